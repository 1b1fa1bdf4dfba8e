/*
 * Static helpers for chat conversation and group actions, built on the Hyphenate chat SDK
 * (EMClient) and the app's backend. Each method either sends a backend request through BaseApi
 * with an ObserverPackMyCheck observer, or calls the SDK group manager directly, and reports back
 * through the caller's RunnablePack. Several backend handlers also write into the cached
 * MessageTypeSettingEntity, fetched and saved through MessageSettingUtils and keyed by
 * conversation or group id, so local settings such as stick-top, remark, name and head follow the
 * server. Blocking SDK calls run on a new Thread and return through AppThreadUtils.runOnUiThread
 * before touching dialogs, toasts or the callback.
 */
package com.fenrevo.visualcelebration.utils.message;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息操作工具类
 */
public class MessageStateUtils {
    /**
     * 消息置顶【环信】
     * setTop：当前置顶状态(true已置顶 再点为去置顶操作)
     */
    public static void setTop(Context context, String hxId, String hxUsername, boolean setTop, RunnablePack runnablePack) {

        // onNext is overridden so the cached stick-top flag is written before the response is
        // handed on to the base class with super.onNext, which leads on to onMyNext or onMyError.
        ObserverPackMyCheck<CommonJEntity> observerPack = new ObserverPackMyCheck<CommonJEntity>(context) {
            @Override
            public void onNext(CommonJEntity commonJEntity) {
                //操作本地
                MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(hxId);
                // setTop is the state before the user's action, so its inverse is stored: setTop =
                // true (already pinned) saves false, and setTop = false saves true. This matches
                // the request chosen below.
                messageTypeSettingEntity.setStickTop(!setTop);
                MessageSettingUtils.saveMessageTypeSettingEntity(messageTypeSettingEntity);
                // Without this call the base class never processes the response, so neither
                // onMyNext nor onMyError would run.
                super.onNext(commonJEntity);
            }

            @Override
            public void onMyNext(CommonJEntity commonJEntity) {
                // A null callback is allowed: the request still runs and the cache is still
                // updated.
                if (runnablePack != null) {
                    runnablePack.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        };

        // The wait dialog is not shown here; it is handed to BaseApi.request together with the
        // observer. The request is hxUpward when setTop is false and hxOutUpward when it is true.
        Dialog waitDialog = DialogUtils.getWait(context);
        //未置顶时置顶，已置顶时去掉置顶
        BaseApi.request(!setTop
                        ? BaseApi.createApi_1(Api.class).hxUpward(hxId, hxUsername)
                        : BaseApi.createApi_1(Api.class).hxOutUpward(hxId, hxUsername),
                observerPack, waitDialog);
    }

    /**
     * 消息设置备注【环信】
     */
    public static void hxRemark(Context context, String hxId, String remark, RunnablePack runnablePack) {

        /**
         * 先操作本地
         */
        MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(hxId);
        // The remark is cached before the request is sent, and onMyError only shows a toast, so
        // the local remark stays set even when the server call fails.
        messageTypeSettingEntity.setRemarkName(remark);
        MessageSettingUtils.saveMessageTypeSettingEntity(messageTypeSettingEntity);

        ObserverPackMyCheck<CommonJEntity> observerPack = new ObserverPackMyCheck<CommonJEntity>(context) {
            @Override
            public void onMyNext(CommonJEntity commonJEntity) {
                if (runnablePack != null) {
                    runnablePack.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        };

        // No wait dialog is passed here, unlike setTop.
        BaseApi.request(BaseApi.createApi_1(Api.class).hxRemark(hxId, remark), observerPack);
    }

    /**
     * 只有持有用户的Id去获取用户信息【环信】
     */
    public static void hxMoreUser(Context context, String hxUserIds, RunnablePack runnablePack) {

        // hxUserIds is one string sent unchanged to hxMoreUser. The response is a list of maps,
        // one per user, and each map is merged into that user's cached settings.
        ObserverPackMyCheck<CommonJEntity<List<HashMap<String, Object>>>> observerPack = new ObserverPackMyCheck<CommonJEntity<List<HashMap<String, Object>>>>(context) {
            @Override
            public void onMyNext(CommonJEntity<List<HashMap<String, Object>>> commonJEntity) {

                List<HashMap<String, Object>> data = commonJEntity.getData();
                if (!EmptyUtils.isEmpty(data)) {
                    for (HashMap<String, Object> datum : data) {
                        // hxUsername is the key of the cached settings entry that the other fields
                        // are merged into.
                        String hxUsername = HashMapUtils.getString(datum, "hxUsername");

                        String nickname = HashMapUtils.getString(datum, "nickname");
                        String headImg = HashMapUtils.getString(datum, "headImg");
                        String remarkName = HashMapUtils.getString(datum, "remarkName");
                        //先操作本地缓存的值
                        MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(hxUsername);

                        // Empty values are skipped so a blank field from the server does not wipe
                        // a cached one; for example, nickname "" keeps the stored name while a
                        // non-empty headImg still replaces the head.
                        if (!TextUtils.isEmpty(nickname)) {
                            //同步一下名字
                            messageTypeSettingEntity.setName(nickname);
                        }
                        if (!TextUtils.isEmpty(headImg)) {
                            //同步一下头像
                            messageTypeSettingEntity.setHead(headImg);
                        }
                        if (!TextUtils.isEmpty(remarkName)) {
                            //同步一下备注
                            messageTypeSettingEntity.setRemarkName(remarkName);
                        }

                        MessageSettingUtils.saveMessageTypeSettingEntity(messageTypeSettingEntity);
                    }
                }

                if (runnablePack != null) {
                    // The callback gets the raw response list, so it runs even when the list was
                    // empty and nothing was cached.
                    runnablePack.run(commonJEntity.getData());
                }
            }

            // Failures are silent here: no toast, and the callback is not called.
            @Override
            public void onMyError(Throwable e) {

            }
        };

        BaseApi.request(BaseApi.createApi_1(Api.class).hxMoreUser(hxUserIds), observerPack);
    }

    /**
     * 环信获取群组【环信】
     */
    public static void getHxGroup(Context context, String hxGroupId, RunnablePack runnablePack) {
        //后台处理
        RunnablePack threadRunnablePack = new RunnablePack() {
            // Runs on the thread started below, because both group-manager calls in it block on
            // the network.
            @Override
            public void work() {
                try {
                    // A failure here skips the announcement fetch and the callback, and goes to
                    // the outer catch.
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(hxGroupId);
                    // The announcement fetch has its own try so that its failure is only logged
                    // and the group is still delivered. Its return value is not used here.
                    try {
                        //获取环信群公告
                        EMClient.getInstance().groupManager().fetchGroupAnnouncement(hxGroupId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (runnablePack != null) {
                        // The group is attached with setData, and runnablePack itself is posted to
                        // the UI thread, instead of calling run(group) on this worker thread.
                        runnablePack.setData(group);
                        AppThreadUtils.getInstance().runOnUiThread(runnablePack);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast is posted to the UI thread because this catch runs on the worker
                    // thread. The caller's callback is not called on this path.
                    AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {
                        @Override
                        public void work() {
                            XToastUtil.showToast(e.getMessage());
                        }
                    });
                }
            }
        };
        // A new thread is started on each call; the method returns at once and results arrive
        // later on the UI thread.
        new Thread(threadRunnablePack).start();
    }

    /**
     * 获取群组信息并同步到本地缓存
     */
    public static void getSysGroupInfo(Context context, String hxGroupIds, RunnablePack runnablePack) {

        // Same merge pattern as hxMoreUser but keyed by hxGroupId. onMyError is not overridden, so
        // failures get only the base observer's handling.
        ObserverPackMyCheck<CommonJEntity<List<HashMap<String, Object>>>> observerPack = new ObserverPackMyCheck<CommonJEntity<List<HashMap<String, Object>>>>(context) {
            @Override
            public void onMyNext(CommonJEntity<List<HashMap<String, Object>>> commonJEntity) {

                List<HashMap<String, Object>> data = commonJEntity.getData();
                if (!EmptyUtils.isEmpty(data)) {
                    for (HashMap<String, Object> datum : data) {
                        String hxGroupId = HashMapUtils.getString(datum, "hxGroupId");
                        String hxGroupName = HashMapUtils.getString(datum, "hxGroupName");
                        String hxGroupHeadImg = HashMapUtils.getString(datum, "hxGroupHeadImg");
                        //先操作本地缓存的值
                        MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(hxGroupId);

                        // Blank name or head values from the server leave the cached ones
                        // unchanged.
                        if (!TextUtils.isEmpty(hxGroupName)) {
                            //同步一下名字
                            messageTypeSettingEntity.setName(hxGroupName);
                        }
                        if (!TextUtils.isEmpty(hxGroupHeadImg)) {
                            //同步一下头像
                            messageTypeSettingEntity.setHead(hxGroupHeadImg);
                        }

                        MessageSettingUtils.saveMessageTypeSettingEntity(messageTypeSettingEntity);
                    }
                }

                if (runnablePack != null) {
                    // The callback receives the unmodified response list after all entries have
                    // been saved.
                    runnablePack.run(commonJEntity.getData());
                }
            }
        };

        BaseApi.request(BaseApi.createApi_1(Api.class).hxGroupInfo(hxGroupIds), observerPack);
    }

    /**
     * 环信群消息阻止【针对自己屏蔽】
     */
    public static void changeHxBlockGroupMessage(Context context, String hxGroupId, RunnablePack runnablePack) {
        // The dialog is shown here because this path uses SDK callbacks rather than
        // BaseApi.request, so the code that dismisses it is also here.
        Dialog dialog = DialogUtils.getWait(context);
        dialog.show();
        EMCallBack callBack = new EMCallBack() {
            // The SDK callbacks post their work to the UI thread before touching the dialog,
            // toasts or runnablePack.
            @Override
            public void onSuccess() {
                AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {
                    @Override
                    public void work() {
                        // Checking isShowing means a dialog that is already closed is not
                        // dismissed again.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (runnablePack != null) {
                            runnablePack.run();
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                // Errors dismiss the dialog and show the message; the callback does not run.
                AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {
                    @Override
                    public void work() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        XToastUtil.showToast(s);
                    }
                });
            }

            // Progress reports are ignored; only success and error matter.
            @Override
            public void onProgress(int i, String s) {

            }
        };

        // getGroup reads the SDK's local group copy, so the block state tested below is the last
        // one synced, not a fresh server value.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(hxGroupId);
        // The call toggles the block: a blocked group is unblocked, otherwise it is blocked, and
        // both calls share the same callback.
        if (group.isMsgBlocked()) {
            //消息屏蔽状态为已屏蔽状态 点击为改为 取消屏蔽操作
            EMClient.getInstance().groupManager().asyncUnblockGroupMessage(hxGroupId, callBack);
        } else {
            EMClient.getInstance().groupManager().asyncBlockGroupMessage(hxGroupId, callBack);
        }
    }

    /**
     * 设置/取消环信群管理员【环信群管理接口】
     */
    public static void hxSetAdministratorGroup(Context context, String hxGroupId, String hxUserId, boolean remove, RunnablePack runnablePack) {
        // The current user's chat username is sent as the acting user, next to the group and the
        // target user.
        String hxUsername = UserInfoUtils.getUserInfo().getHxUsername();

        ObserverPackMyCheck<CommonJEntity> observerPack = new ObserverPackMyCheck<CommonJEntity>(context) {
            @Override
            public void onNext(CommonJEntity commonJEntity) {

                // The override only delegates, so the default response handling is kept.
                super.onNext(commonJEntity);
            }

            @Override
            public void onMyNext(CommonJEntity commonJEntity) {
                // On success the server's message is shown to the user before the callback runs.
                XToastUtil.showToast(commonJEntity.getMessage());
                if (runnablePack != null) {
                    runnablePack.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        };
        // The add request is sent when remove is false and the delete request when it is true;
        // both take the same three ids.
        Dialog dialog = DialogUtils.getWait(context);
        //remove为false时设置，为true时取消
        BaseApi.request(!remove
                        ? BaseApi.createApi_1(Api.class).hxAddAdministratorGroup(hxGroupId, hxUsername, hxUserId)
                        : BaseApi.createApi_1(Api.class).hxDeleteAdministratorGroup(hxGroupId, hxUsername, hxUserId),
                observerPack, dialog);
    }

    /**
     * 环信群组转让【环信】
     */
    public static void hxTransferGroup(Context context, String hxGroupId, String hxUserId, RunnablePack runnablePack) {
        // As in hxSetAdministratorGroup, the acting user is the logged-in user's chat username.
        String hxUsername = UserInfoUtils.getUserInfo().getHxUsername();

        ObserverPackMyCheck<CommonJEntity> observerPack = new ObserverPackMyCheck<CommonJEntity>(context) {

            @Override
            public void onMyNext(CommonJEntity commonJEntity) {
                XToastUtil.showToast(commonJEntity.getMessage());
                if (runnablePack != null) {
                    runnablePack.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        };
        Dialog dialog = DialogUtils.getWait(context);
        // The wait dialog is given to BaseApi.request, which receives it with the request and
        // observer.
        BaseApi.request(BaseApi.createApi_1(Api.class).hxTransferGroup(hxGroupId, hxUsername, hxUserId), observerPack, dialog);
    }

    /**
     * 环信获取群组全部人【群主、管理员在前】
     */
    public static void getGroupAllUserList(Context context, String groupId, RunnablePack runnablePack) {
        //后台处理
        RunnablePack threadRunnablePack = new RunnablePack() {

            // Builds the member list on a worker thread: admins first with baseSelect true, then
            // other members with false, then the owner inserted at the front if missing.
            @Override
            public void work() {
                List<BaseItemData> temp = new ArrayList<>();
                List<String> members = new ArrayList<>();
                // result stays null before the first page, so the first request sends "" as the
                // cursor.
                EMCursorResult<String> result = null;
                try {
                    // Members are fetched 20 per page. The loop stops when the cursor is empty or
                    // a page is short; for example, 45 members give pages of 20, 20 and 5, and the
                    // loop ends after the third call.
                    do {
                        result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId,
                                result != null ? result.getCursor() : "", 20);
                        members.addAll(result.getData());
                    } while (!TextUtils.isEmpty(result.getCursor()) && result.getData().size() == 20);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If paging fails, a toast is shown and the callback gets an empty list on the
                    // UI thread, and the return skips the list building below.
                    AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {
                        @Override
                        public void work() {
                            XToastUtil.showToast(e.getMessage());
                            if (runnablePack != null) {
                                runnablePack.run(new ArrayList<BaseItemData>());
                            }
                        }
                    });
                    return;
                }
                try {
                    // The admin and owner data come from the SDK's local group copy, not from the
                    // pages fetched above.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
                    List<String> adminList = group.getAdminList();
                    if (!EmptyUtils.isEmpty(adminList)) {
                        for (String s : adminList) {
                            BaseItemData baseItemData = new BaseItemData();
                            // baseSelect true marks admins; the owner entry added below is marked
                            // the same way.
                            baseItemData.setBaseSelect(true);
                            baseItemData.setBaseName(s);
                            temp.add(baseItemData);
                        }
                    }
                    // Each fetched member is added only when no entry with that name is already in
                    // the list, so an admin returned among the members appears once, still flagged
                    // true.
                    for (String member : members) {
                        boolean isHave = false;
                        for (BaseItemData baseItemData : temp) {
                            if (TextUtils.equals(baseItemData.getBaseName(), member)) {
                                isHave = true;
                            }
                        }
                        if (!isHave) {
                            BaseItemData baseItemData = new BaseItemData();
                            baseItemData.setBaseSelect(false);
                            baseItemData.setBaseName(member);
                            temp.add(baseItemData);
                        }
                    }
                    String owner = group.getOwner();
                    // An owner already in the list keeps its existing entry and position.
                    // Otherwise it is inserted at index 0; for example, admins [a], members [a,
                    // b], owner o give [o(true), a(true), b(false)].
                    boolean isHave = false;
                    for (BaseItemData baseItemData : temp) {
                        if (TextUtils.equals(baseItemData.getBaseName(), owner)) {
                            isHave = true;
                        }
                    }
                    if (!isHave) {
                        BaseItemData baseItemData = new BaseItemData();
                        baseItemData.setBaseSelect(true);
                        baseItemData.setBaseName(owner);
                        temp.add(0, baseItemData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback runs on the UI thread, possibly with an empty or partial list if
                // reading the cached group fails.
                AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {

                    @Override
                    public void work() {
                        if (runnablePack != null) {
                            runnablePack.run(temp);
                        }
                    }
                });
            }
        };
        new Thread(threadRunnablePack).start();
    }

    //===========================系统消息======================================

    /**
     * 获取系统消息详情
     */
    public static void getSysMsgDetail(Context context, String messageId, RunnablePack runnablePack) {
        // The detail comes back as one untyped map, passed unchanged to the callback.
        ObserverPackMyCheck<CommonJEntity<HashMap<String, Object>>> observerPack = new ObserverPackMyCheck<CommonJEntity<HashMap<String, Object>>>(context) {

            @Override
            public void onMyNext(CommonJEntity<HashMap<String, Object>> commonJEntity) {
                if (runnablePack != null) {
                    runnablePack.run(commonJEntity.getData());
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        };
        // No wait dialog is passed for this request.
        BaseApi.request(BaseApi.createApi_1(Api.class).getSysMsgDetail(messageId),observerPack);
    }

    /**
     * 将用户移出环信群组
     */
    public static void hxRemoveUserFromGroup(Context context, String groupId, List<String> hxUserIds, RunnablePack runnablePack) {
        // The dialog is shown on the calling thread before the worker starts, and it is dismissed
        // only in the UI-thread block below.
        Dialog dialog = DialogUtils.getWait(context);
        dialog.show();
        //后台处理
        RunnablePack threadRunnablePack = new RunnablePack() {
            @Override
            public void work() {
                // A null or empty list skips the SDK calls, and the dialog is still dismissed and
                // the callback still run.
                if (!EmptyUtils.isEmpty(hxUserIds)) {
                    for (String hxUserId : hxUserIds) {
                        // Each removal has its own try, so one failure is only logged and the
                        // remaining users are still processed.
                        try {
                            EMClient.getInstance().groupManager().removeUserFromGroup(groupId, hxUserId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The callback runs after all removals have been tried, whatever their results,
                // and it receives no data about which ones failed.
                AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {

                    @Override
                    public void work() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (runnablePack != null) {
                            runnablePack.run();
                        }
                    }
                });
            }
        };
        // The removals run one after another on this single new thread, in the order of hxUserIds.
        new Thread(threadRunnablePack).start();
    }
}
