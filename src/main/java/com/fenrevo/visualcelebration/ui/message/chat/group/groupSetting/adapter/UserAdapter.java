/*
 * Feeds the member preview on the group settings screen. The constructor builds the item list
 * once. It holds a few members and, when MessageGroupUtils reports manager rights for the given
 * account, two action entries at the end. getView draws the last two positions as delete and add
 * buttons in that case. Every other position shows a member's head and display name, looked up by
 * account name through MessageSettingUtils.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSetting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.message.MessageGroupUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends BaseAdapter {

    private List<BaseItemData> userList = new ArrayList<>();
    private Context context;
    private boolean groupManager;//是否是群主或管理员

    public boolean isGroupManager() {
        return groupManager;
    }

    /**
     * Takes at most four members, or two for a manager, so the two action entries keep the total
     * at four. For example, with ten members a manager sees members 0 and 1 plus add and delete,
     * while anyone else sees members 0 to 3.
     */
    public UserAdapter(Activity context, String hxUsername, List<BaseItemData> baseName2) {
        this.context = context;
        this.groupManager = MessageGroupUtils.isGroupManager(hxUsername, baseName2);
        // A null or empty member list adds no members, but a manager still gets the two action
        // entries.
        if (!EmptyUtils.isEmpty(baseName2)) {
            int num = 4;
            if (groupManager) {
                num = 2;
            }
            for (int i = 0; i < baseName2.size(); i++) {
                if (i < num) {
                    BaseItemData baseItemData = baseName2.get(i);
                    userList.add(baseItemData);
                } else {
                    break;
                }
            }
        }
        if (groupManager) {
            //有管理权限
            userList.add(new BaseItemData("添加", -1));
            userList.add(new BaseItemData("删除", -1));
        }
    }

    @Override
    public int getCount() {
        // userList is never reassigned, so the null branch is only defensive.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_group_set_user, parent, false);

        ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        //清除背景
        ivHead.setBackground(null);
        BaseItemData user = userList.get(position);
        // For a manager, the last position is the delete button and the second to last is the add
        // button. Every earlier position is a member.
        if (groupManager) {
            //有管理权限
            if (position == getCount() - 1) {
                //删除
                ivHead.setBackgroundResource(R.drawable.bg_group_set_add);
                ivHead.setImageResource(R.mipmap.ic_group_set_sc);
                tvName.setText("删除群成员");
            } else if (position == getCount() - 2) {
                //添加
                ivHead.setBackgroundResource(R.drawable.bg_group_set_add);
                ivHead.setImageResource(R.mipmap.ic_lttianjai);
                tvName.setText("添加群成员");
            } else {
                // Member data comes from message settings keyed by account name, with the default
                // head used as the image placeholder.
                MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(user.getBaseName());
                //加载图片
                X.image().loadCircleImage(messageTypeSettingEntity.getHead(), ivHead, R.mipmap.default_head);
                tvName.setText(messageTypeSettingEntity.getShowName());
            }
        } else {
            //无管理权限
            MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(user.getBaseName());
            //加载图片
            X.image().loadCircleImage(messageTypeSettingEntity.getHead(), ivHead, R.mipmap.default_head);
            // Without manager rights there are no action entries, so every position is drawn as a
            // member.
            tvName.setText(messageTypeSettingEntity.getShowName());
        }
        return convertView;
    }
}
