/*
 * Keeps the chat conversation list for the message screens. It reads every conversation that has
 * messages from the EMClient chat manager, splits them into a home list (friend single chats and
 * group chats) and a greeting list (all other single chats), and orders them using
 * per-conversation settings from MessageSettingUtils. The single instance registers an EaseUI
 * profile provider and an HXNewUtils user-info listener, and both read names and avatars from
 * those settings. initNetState refreshes data from the server: the in-memory follow list, pin
 * flags and user details are written into the settings cache, and group ids are handed to
 * MessageStateUtils. Each loader runs the initNetState callback itself, so that callback can run
 * several times. The follow list is guarded by lock, which the filters, the friend checks and the
 * response handlers all take.
 */
package com.fenrevo.visualcelebration.utils.message;

import android.text.TextUtils;
import android.util.Pair;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.utils.HXNewUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.message.FollowUserEntity;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息管理工具，主要管理消息列表数据
 */
public class MessageConcersationUtils {
    /**
     * Built when the class loads, so the constructor's registrations happen on first use of the
     * class, and every caller shares the same follow list and lock.
     */
    private static MessageConcersationUtils instance = new MessageConcersationUtils();
    /**
     * Guards followUserEntityList and the settings writes made from network responses. It is
     * separate from the map monitor used in loadConversationList.
     */
    private Object lock = new Object();

    // 获取按最后消息时间倒序排列的非空会话
    public List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iteration holds the SDK map's own monitor; sorting and copying then happen outside it,
        // on the local pair list.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, so every pair takes its key from an
                // existing last message.
                if (conversation.getAllMessages().size() != 0) {
                    // The last message time is captured once as the sort key, so later messages do
                    // not change the order during the sort.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort failure is only printed, and the list is still returned in whatever order it
        // holds after the failed sort.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the time keys and keeps the newest-first order.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        return list;
    }

    // 排序会话
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by descending time: for keys 100 and 250, compare(100, 250) returns 1, so the 250
        // entry comes first.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {

            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Boxed Long keys are compared with equals, because == would compare references
                // rather than values.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    public static MessageConcersationUtils getInstance() {
        return instance;
    }

    // 为 EaseUI 提供用户昵称和头像
    private EaseUI.EaseUserProfileProvider easeUserProfileProvider = new EaseUI.EaseUserProfileProvider() {
        @Override
        public EaseUser getUser(String username) {
            // The lookup never returns null, because a default entity is created when nothing is
            // cached.
            MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(username);
            // The nickname falls back to the username when the cached show name is empty. The
            // avatar is set only when a head value is cached; otherwise EaseUser keeps its
            // default.
            EaseUser easeUser = new EaseUser(username);
            // 用户昵称
            easeUser.setNickname(TextUtils.isEmpty(entity.getShowName()) ? username : entity.getShowName());
            // 用户头像
            if (!TextUtils.isEmpty(entity.getHead())) {
                easeUser.setAvatar(entity.getHead());
            }
            return easeUser;
        }
    };

    private MessageConcersationUtils() {
        // Registered here on construction and again in initNetState.
        EaseUI.getInstance().setUserProfileProvider(easeUserProfileProvider);
        // 设置提供获取用户信息方法
        HXNewUtils.setGetUserInfoListener(new HXNewUtils.GetUserInfoListener() {
            @Override
            public void getUserInfo(final String hxId, final RunnablePack runnablePackBack) {
                // Passes null as the first argument. Once MessageStateUtils.hxMoreUser runs the
                // callback, the cached entry for hxId is read again and its show name is handed
                // back, even if it is empty.
                MessageStateUtils.hxMoreUser(null, hxId, new RunnablePack() {
                    @Override
                    public void work() {
                        MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(hxId);
                        runnablePackBack.run(entity.getShowName());
                    }
                });
            }
        });
    }

    /**
     * 初始化网络状态
     */
    public void initNetState(final RunnablePack runnablePackBack) {
        // 重新设置 EaseUI 提供缓存方法
        EaseUI.getInstance().setUserProfileProvider(easeUserProfileProvider);
        // 获取关注列表
        getFollowUserList(runnablePackBack);
        // 获取置顶列表
        hxUpwardList(runnablePackBack);
        // 获取历史单聊用户信息
        hxMoreUser(runnablePackBack);
        // 获取所有历史群信息
        hxMoreGroup(runnablePackBack);
    }

    /**
     * Replaced wholesale by each successful follow-list response that carries data, and read only
     * while holding lock.
     */
    private List<FollowUserEntity> followUserEntityList = new ArrayList<>();

    /**
     * 是否是好友
     */
    public boolean isFriend(String objId) {
        // The first entry whose hx username matches decides the answer; an id with no entry counts
        // as not a friend.
        synchronized (lock) {
            for (FollowUserEntity followUserEntity : followUserEntityList) {
                if (TextUtils.equals(followUserEntity.getHxUsername(), objId)) {
                    return followUserEntity.isFriend();
                }
            }
            return false;
        }
    }

    /**
     * 是否有关注该用户
     */
    public boolean isFollow(String objId) {
        // Any matching entry counts as followed, whether or not it is marked as a friend.
        synchronized (lock) {
            for (FollowUserEntity followUserEntity : followUserEntityList) {
                if (TextUtils.equals(followUserEntity.getHxUsername(), objId)) {
                    return true;
                }
            }
            return false;
        }
    }

    // 获取关注列表
    private void getFollowUserList(final RunnablePack runnablePack) {
        // runnablePack is run after a response has been handled and also on error, so waiting code
        // is released either way.
        BaseApi.request(BaseApi.<Api>createApi_1(Api.class).myFollowUserList("1", "1000"),
                new ObserverPack<CommonJEntity<PageEntity2<FollowUserEntity>>>() {
                    @Override
                    public void onNext(CommonJEntity<PageEntity2<FollowUserEntity>> commonJEntity) {
                        // A response without data keeps the previous follow list, while data
                        // holding an empty list clears it.
                        if (commonJEntity.getData() != null) {
                            List<FollowUserEntity> list = commonJEntity.getData().getData();
                            synchronized (lock) {
                                followUserEntityList.clear();
                                if (!EmptyUtils.isEmpty(list)) {
                                    followUserEntityList.addAll(list);
                                    // 保存昵称和头像
                                    for (FollowUserEntity followUserEntity : followUserEntityList) {
                                        MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(followUserEntity.getHxUsername());
                                        // Only non-empty nickname and head values overwrite the
                                        // cached entry, so a blank field in the response keeps the
                                        // cached name or head.
                                        if (!TextUtils.isEmpty(followUserEntity.getHxNickname())) {
                                            entity.setName(followUserEntity.getHxNickname());
                                        }
                                        if (!TextUtils.isEmpty(followUserEntity.getHeadImg())) {
                                            entity.setHead(followUserEntity.getHeadImg());
                                        }
                                        MessageSettingUtils.saveMessageTypeSettingEntity(entity);
                                    }
                                }
                            }
                        }
                        if (runnablePack != null) {
                            runnablePack.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the callback.
                        super.onError(e);
                        if (runnablePack != null) {
                            runnablePack.run();
                        }
                    }
                });
    }

    // 获取置顶列表并保存置顶状态
    private void hxUpwardList(final RunnablePack runnablePack) {
        BaseApi.request(BaseApi.<Api>createApi_1(Api.class).hxUpwardList(),
                new ObserverPack<CommonJEntity<List<HashMap<String, Object>>>>() {
                    @Override
                    public void onNext(CommonJEntity<List<HashMap<String, Object>>> listCommonJEntity) {
                        // If data is null, no pin flag changes. An empty list still runs the
                        // unpinning loop, so every local conversation ends up unpinned.
                        if (listCommonJEntity.getData() != null) {
                            List<HashMap<String, Object>> list = listCommonJEntity.getData();
                            synchronized (lock) {
                                // loadConversationList is called here while lock is held, and each
                                // conversation is saved only when its flag actually changes.
                                for (EMConversation conversation : loadConversationList()) {
                                    MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(conversation.conversationId());
                                    if (entity.isStickTop()) {
                                        entity.setStickTop(false);
                                        MessageSettingUtils.saveMessageTypeSettingEntity(entity);
                                    }
                                }
                                if (!EmptyUtils.isEmpty(list)) {
                                    for (HashMap<String, Object> hashMap : list) {
                                        // An id with no cached entry gets a new entity, so a pin
                                        // can be stored for a conversation that is not yet in the
                                        // local list.
                                        MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(HashMapUtils.getString(hashMap, "fgName"));
                                        // Cached pins of listed conversations are cleared above, so
                                        // ids missing from the response end up unpinned.
                                        entity.setStickTop(true);
                                        MessageSettingUtils.saveMessageTypeSettingEntity(entity);
                                    }
                                }
                            }
                        }
                        if (runnablePack != null) {
                            runnablePack.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (runnablePack != null) {
                            runnablePack.run();
                        }
                    }
                });
    }

    /**
     * Sends one request covering the signed-in user and every single-chat conversation: own id
     * "u1" with chats "a" and "b" gives the query "u1,a,b".
     */
    private void hxMoreUser(final RunnablePack runnablePack) {
        // 拼接hxId查询用户详情
        List<EMConversation> conversationList = loadConversationList();
        StringBuilder stringBuilder = new StringBuilder();
        String userHxId = UserInfoUtils.getHxUserPwd()[0];
        // The own id is left out when it is empty.
        if (!TextUtils.isEmpty(userHxId)) {
            stringBuilder.append(userHxId);
            stringBuilder.append(",");
        }
        for (EMConversation conversation : conversationList) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                String userNam = conversation.conversationId();
                stringBuilder.append(userNam);
                stringBuilder.append(",");
            }
        }
        // With no own id and no single chats the builder stays empty, so no request is sent and
        // runnablePack is never run.
        if (stringBuilder.length() > 0) {
            // Removes the trailing comma added after the last id.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String hxIds = stringBuilder.toString();
            BaseApi.request(BaseApi.<Api>createApi_1(Api.class).hxMoreUser(hxIds),
                    new ObserverPack<CommonJEntity<List<HashMap<String, Object>>>>() {
                        @Override
                        public void onNext(CommonJEntity<List<HashMap<String, Object>>> entity) {
                            if (entity.getData() != null) {
                                List<HashMap<String, Object>> list = entity.getData();
                                synchronized (lock) {
                                    if (!EmptyUtils.isEmpty(list)) {
                                        for (HashMap<String, Object> item : list) {
                                            // Each item is stored under its hxUsername. nickname,
                                            // headImg and remarkName overwrite cached values only
                                            // when they are non-empty.
                                            String hxId = HashMapUtils.getString(item, "hxUsername");
                                            String hxNickname = HashMapUtils.getString(item, "nickname");
                                            String headImg = HashMapUtils.getString(item, "headImg");
                                            String remarkName = HashMapUtils.getString(item, "remarkName");
                                            MessageTypeSettingEntity settingEntity = MessageSettingUtils.getMessageTypeSettingEntity(hxId);
                                            if (!TextUtils.isEmpty(hxNickname)) {
                                                settingEntity.setName(hxNickname);
                                            }
                                            if (!TextUtils.isEmpty(headImg)) {
                                                settingEntity.setHead(headImg);
                                            }
                                            if (!TextUtils.isEmpty(remarkName)) {
                                                settingEntity.setRemarkName(remarkName);
                                            }
                                            // 保存设置
                                            MessageSettingUtils.saveMessageTypeSettingEntity(settingEntity);
                                        }
                                    }
                                }
                            }
                            if (runnablePack != null) {
                                runnablePack.run();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (runnablePack != null) {
                                runnablePack.run();
                            }
                        }
                    });
        }
    }

    // 拼接groupId查询群详情
    private void hxMoreGroup(final RunnablePack runnablePack) {
        // Joins ids the same way as hxMoreUser, but over group chats and with the signed-in user's
        // id placed first. The joined string and runnablePack go to
        // MessageStateUtils.getSysGroupInfo.
        List<EMConversation> conversationList = loadConversationList();
        StringBuilder stringBuilder = new StringBuilder();
        String userHxId = UserInfoUtils.getHxUserPwd()[0];
        if (!TextUtils.isEmpty(userHxId)) {
            stringBuilder.append(userHxId);
            stringBuilder.append(",");
        }
        for (EMConversation conversation : conversationList) {
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                String userNam = conversation.conversationId();
                stringBuilder.append(userNam);
                stringBuilder.append(",");
            }
        }
        // If the string stays empty, getSysGroupInfo is not called and runnablePack is never
        // passed on.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String groupIds = stringBuilder.toString();
            MessageStateUtils.getSysGroupInfo(null, groupIds, runnablePack);
        }
    }


    /**
     * 会话数据
     */
    public List<EMConversation> getConversationListByHome() {
        // Home list: friend single chats and all group chats, pinned ones first.
        return getConversationList(loadConversationList(), true);
    }

    // 获取打招呼会话，并更新打招呼条目的未读数和最后一条消息
    public List<EMConversation> getConversationListBySayHello() {
        // The filtered list is copied before sorting. The returned list keeps the pinned-first
        // order from getConversationList, while the copy, ordered by last message time, supplies
        // the newest message.
        List<EMConversation> allConversationsList = loadConversationList();
        List<EMConversation> sayHelloConversationList = getConversationList(allConversationsList, false);
        int unreadMsgNum = 0;
        EMMessage message = null;
        List<EMConversation> emConversationListNew = new ArrayList<>();
        emConversationListNew.addAll(sayHelloConversationList);
        Collections.sort(emConversationListNew, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation conversation1, EMConversation conversation2) {
                // Sorts newest message first, using each conversation's live last message time
                // rather than the cached lastTime.
                if (conversation1.getLastMessage().getMsgTime() > conversation2.getLastMessage().getMsgTime()) {
                    return -1;
                } else if (conversation1.getLastMessage().getMsgTime() < conversation2.getLastMessage().getMsgTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Sums the unread counts (for example 2 and 3 give 5) and takes the last message of the
        // newest conversation.
        if (!EmptyUtils.isEmpty(emConversationListNew)) {
            for (EMConversation emConversation : emConversationListNew) {
                int num = emConversation.getUnreadMsgCount();
                unreadMsgNum += num;
            }
            message = emConversationListNew.get(0).getLastMessage();
        }
        // The greeting summary is stored under a fixed key. With no greeting conversations it is
        // saved with unread 0, a null digest and time 0.
        MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity("\u6253\u62db\u547c");
        entity.setUnreadMsgNum(unreadMsgNum);
        // EaseCommonUtils.getMessageDigest builds the preview text from the newest message.
        entity.setLastMsg(message != null ? EaseCommonUtils.getMessageDigest(message, X.app()) : null);
        entity.setLastTime(message != null ? message.getMsgTime() : 0L);
        MessageSettingUtils.saveMessageTypeSettingEntity(entity);
        return sayHelloConversationList;
    }

    // 过滤会话：首页为好友单聊和群聊，否则为非好友单聊；置顶优先，再按最后时间排序
    public List<EMConversation> getConversationList(List<EMConversation> allConversationsList, boolean isHome) {
        // Holds lock through filtering and sorting, so a follow-list response cannot replace the
        // list during the read.
        synchronized (lock) {
            List<EMConversation> emConversationListNew = new ArrayList<>();
            if (!EmptyUtils.isEmpty(allConversationsList)) {
                for (EMConversation emConversation : allConversationsList) {
                    // Single chats are matched against the follow list. On the home list only a
                    // followed friend is kept; on the greeting list a followed non-friend or an
                    // unfollowed user is kept. Conversation types other than single and group
                    // chats are dropped from both lists.
                    if (emConversation.getType() == EMConversation.EMConversationType.Chat) {
                        boolean isContainsFollow = false;
                        for (FollowUserEntity followUserEntity : followUserEntityList) {
                            if (TextUtils.equals(followUserEntity.getHxUsername(), emConversation.conversationId())) {
                                isContainsFollow = true;
                                if (isHome && followUserEntity.isFriend()) {
                                    emConversationListNew.add(emConversation);
                                } else if (!isHome && !followUserEntity.isFriend()) {
                                    emConversationListNew.add(emConversation);
                                }
                                // Only the first matching follow entry is considered.
                                break;
                            }
                        }
                        if (!isContainsFollow && !isHome) {
                            emConversationListNew.add(emConversation);
                        }
                    } else if (isHome && emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
                        // Group chats appear only on the home list.
                        emConversationListNew.add(emConversation);
                    }
                }
            }
            // Pinned conversations come before unpinned ones, and within each group the higher
            // cached lastTime comes first. For example, pinned A with lastTime 5 precedes unpinned
            // B with 9, and two unpinned entries with 9 and 5 give 9 first. Settings are read from
            // the cache afresh on every comparison.
            Collections.sort(emConversationListNew, new Comparator<EMConversation>() {
                @Override
                public int compare(EMConversation conversation1, EMConversation conversation2) {
                    MessageTypeSettingEntity entity1 = MessageSettingUtils.getMessageTypeSettingEntity(conversation1.conversationId());
                    MessageTypeSettingEntity entity2 = MessageSettingUtils.getMessageTypeSettingEntity(conversation2.conversationId());
                    if (entity1.isStickTop() && entity2.isStickTop()) {
                        if (entity1.getLastTime() > entity2.getLastTime()) {
                            return -1;
                        } else if (entity1.getLastTime() < entity2.getLastTime()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else if (entity1.isStickTop()) {
                        return -1;
                    } else if (entity2.isStickTop()) {
                        return 1;
                    } else {
                        if (entity1.getLastTime() > entity2.getLastTime()) {
                            return -1;
                        } else if (entity1.getLastTime() < entity2.getLastTime()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            });
            return emConversationListNew;
        }
    }

    /**
     * 全部已读
     */
    public void clearUnreadMsgNumBySayHello() {
        // Building the greeting list also saves its summary entry, with the unread total counted
        // before these conversations are marked read below.
        List<EMConversation> sayHelloConversationList = getConversationListBySayHello();
        for (EMConversation emConversation : sayHelloConversationList) {
            emConversation.markAllMessagesAsRead();
        }
    }

    /**
     * 根据类型清除未读
     */
    public void clearUnreadMsgNumByType(String type) {
        // Every observer callback is empty, so the server result is neither checked nor reported,
        // and nothing is cleared locally.
        BaseApi.request(BaseApi.<Api>createApi_1(Api.class).cleanReadByType(type),
                new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity commonEntity) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
