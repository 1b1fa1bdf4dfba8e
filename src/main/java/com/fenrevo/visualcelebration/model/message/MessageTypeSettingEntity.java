/*
 * Describes one message conversation or category: names, head, last message, times, unread count
 * and pin and shield flags. getShowName and getQueryName build names from remarkName, name and id,
 * and contains filters on the joined query name. clearMessage passes MessageSettingUtils a fresh
 * entity, with only its id set, for each of the seven category ids.
 */
package com.fenrevo.visualcelebration.model.message;

import android.text.TextUtils;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.YStringUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

public class MessageTypeSettingEntity extends BaseItemData {

    public final static String Type_kaibotixing = "开播提醒";//开播提醒
    public final static String Type_zan = "赞";//赞
    public final static String Type_pinglun = "评论";//评论
    public final static String Type_dazhaohu = "打招呼";//打招呼
    public final static String Type_quntongzhi = "群通知";//群通知

    public final static String Type_xitongxiaoxi = "系统消息";//系统消息
    public final static String Type_dingdanfuwu = "订单服务";//订单服务


    /**
     * Five of the seven category names; the system and order-service categories are not in this
     * array, so clearMessage saves those two after its loop.
     */
    public final static String[] types = {Type_kaibotixing, Type_dazhaohu, Type_pinglun, Type_zan, Type_quntongzhi};

    private String id;
    private String name;
    private String head;

    private String remarkName;
    private String lastMsg;
    private long lastTime;
    private long delMsgTime;
    private int unreadMsgNum;
    private boolean stickTop;
    private boolean shield;

    //会话显示名
    public String getShowName() {
        return YStringUtils.getReplaceNullStrs(remarkName, name, id);
    }


    //查询条件的名字
    public String getQueryName() {
        // The three parts are joined with no separator, so a term can match across a boundary:
        // with remarkName "Al", name "Bo" and id "7" returned unchanged, the query name is "AlBo7"
        // and "lB" matches.
        return YStringUtils.getReplaceNullStr(remarkName, "") + YStringUtils.getReplaceNullStr(name, "") + YStringUtils.getReplaceNullStr(id, "");
    }


    /**
     * 名称是否包含 子字符串
     */
    public boolean contains(String s) {

        // A null or zero-length term matches every entry, so a blank filter keeps everything;
        // otherwise the check is String.contains, which is case-sensitive.
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        //名字是否包含
        return getQueryName().contains(s);
    }

    //清除消息记录
    public static void clearMessage() {
        // One instance is reused for all seven saves, with only its id changed between calls; its
        // other fields stay at their defaults (null strings, zero times and count, false flags).
        MessageTypeSettingEntity entity = new MessageTypeSettingEntity();
        for (String s : types) {
            entity.setId(s);
            MessageSettingUtils.saveMessageTypeSettingEntity(entity);
        }

        entity.setId(MessageTypeSettingEntity.Type_xitongxiaoxi);
        MessageSettingUtils.saveMessageTypeSettingEntity(entity);

        entity.setId(MessageTypeSettingEntity.Type_dingdanfuwu);
        MessageSettingUtils.saveMessageTypeSettingEntity(entity);

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getDelMsgTime() {
        return delMsgTime;
    }

    public void setDelMsgTime(long delMsgTime) {
        this.delMsgTime = delMsgTime;
    }

    public int getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public void setUnreadMsgNum(int unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }

    public boolean isStickTop() {
        return stickTop;
    }

    public void setStickTop(boolean stickTop) {
        this.stickTop = stickTop;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }
}
