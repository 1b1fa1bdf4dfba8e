/*
 * Message home tab that shows unread counts for five server notice types, a greeting count and the
 * chat conversation list, and posts the combined unread total as a MsgNumEvent. Notice counts come
 * from loadMsgNum and are cached in noticeNums and noticeTotal. showConversations reads that
 * cache, adds the chat unread counts and posts the event. Conversations are reloaded on
 * pull-to-refresh, on resume, on chat-listener refresh and on the refresh event, while the first
 * network-backed load runs from initData's chat-login callback.
 */
package com.fenrevo.visualcelebration.ui.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.hyphenate.chat.EMConversation;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefault2Holder;
import com.renvaren.utils.EMListenerRefreshUtils;
import com.renvaren.utils.HXNewUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.event.MsgNumEvent;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.ui.main.message.holder.MessageConversationHolder;
import com.fenrevo.visualcelebration.ui.message.chat.group.createGroup.CreateGroupActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.MyGroupActivity;
import com.fenrevo.visualcelebration.ui.message.commentMessage.CommentMessageActivity;
import com.fenrevo.visualcelebration.ui.message.greetMessage.GreetMessageActivity;
import com.fenrevo.visualcelebration.ui.message.groupMessage.GroupMessageActivity;
import com.fenrevo.visualcelebration.ui.message.liveMessage.LiveMessageActivity;
import com.fenrevo.visualcelebration.ui.message.orderMessage.OrderMessageActivity;
import com.fenrevo.visualcelebration.ui.message.praiseMessage.PraiseMessageActivity;
import com.fenrevo.visualcelebration.ui.message.systemMessage.SystemMessageActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageConcersationUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 首页消息：各类通知的入口和未读数，以及好友和群的会话列表
 */
@YContentView(R.layout.fragment_main_message)
public class MessageFragment extends BaseV4Fragment implements View.OnClickListener {
    /**
     * Notice rows in the order of the server's message types: 1 system, 2 order, 3 live, 5 comment,
     * 6 praise.
     */
    private static final String[] TYPES = {"1", "2", "3", "5", "6"};
    /**
     * Parallel to TYPES and TYPE_NAMES: entry i of all three arrays describes the same row, so all
     * three need equal length and order.
     */
    private static final int[] TYPE_VIEWS = {R.id.tv_system, R.id.tv_order, R.id.tv_live, R.id.tv_comment, R.id.tv_praise};
    /**
     * These are the labels setNum writes, with the count appended when it is above zero.
     */
    private static final String[] TYPE_NAMES = {MessageTypeSettingEntity.Type_xitongxiaoxi, MessageTypeSettingEntity.Type_dingdanfuwu,
            MessageTypeSettingEntity.Type_kaibotixing, MessageTypeSettingEntity.Type_pinglun, MessageTypeSettingEntity.Type_zan};

    private YRecyclerView yRecyclerView;
    private View rootView;
    /**
     * Server rows from the last successful count request, passed as-is in MsgNumEvent; null until
     * the first such reply.
     */
    private List<HashMap<String, Object>> noticeNums;
    /**
     * Sum of the five tracked notice counts; 0 until the first count reply arrives.
     */
    private int noticeTotal;

    /**
     * Kept in a field so that onDestroy removes the same instance that initListener added.
     */
    private final EMListenerRefreshUtils.EMListenerRefresh listenerRefresh = new EMListenerRefreshUtils.EMListenerRefresh() {
        @Override
        public void onRefresh() {
            showConversations();
        }
    };

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Saved as the fragment's root; showConversations and loadMsgNum's reply return early
        // while it is null.
        rootView = view;
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
        // The first five ids are the notice rows of TYPE_VIEWS, and the other four open greeting
        // and group screens; onClick maps each of them to an activity.
        for (int id : new int[]{R.id.tv_system, R.id.tv_order, R.id.tv_live, R.id.tv_comment, R.id.tv_praise,
                R.id.tv_greet, R.id.tv_group, R.id.tv_my_group, R.id.tv_create_group}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new MessageConversationHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder(R.mipmap.pic_wushuju, "还没有会话"));
        yRecyclerView.getSmartRefreshLayout().setOnRefreshListener(refreshLayout -> {
            loadConversations();
            loadMsgNum();
            // Closes the spinner after a fixed 1500 ms, without waiting for either load to finish.
            refreshLayout.finishRefresh(1500);
        });
        // This addListener is paired with removeListener in onDestroy.
        EMListenerRefreshUtils.addListener(listenerRefresh);
    }

    /**
     * 登录聊天账号，成功后加载会话
     */
    @Override
    protected void initData() {
        // user[0] and user[1] go to loginFrist as its third and fourth arguments, so the array
        // must hold at least two entries.
        String[] user = UserInfoUtils.getHxUserPwd();
        HXNewUtils.loginFrist(new Runnable() {
            @Override
            public void run() {
                loadConversations();
            }
        }, null, user[0], user[1]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows cached data first; loadMsgNum's reply then calls showConversations again with the
        // new notice total.
        showConversations();
        loadMsgNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMListenerRefreshUtils.removeListener(listenerRefresh);
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        // 会话置顶后刷新
        if (event.getType() == AppMyEventType.CALL_Refresh_Message_Conversation_List) {
            showConversations();
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> target = null;
        int id = v.getId();
        if (id == R.id.tv_system) {
            target = SystemMessageActivity.class;
        } else if (id == R.id.tv_order) {
            target = OrderMessageActivity.class;
        } else if (id == R.id.tv_live) {
            target = LiveMessageActivity.class;
        } else if (id == R.id.tv_comment) {
            target = CommentMessageActivity.class;
        } else if (id == R.id.tv_praise) {
            target = PraiseMessageActivity.class;
        } else if (id == R.id.tv_greet) {
            target = GreetMessageActivity.class;
        } else if (id == R.id.tv_group) {
            target = GroupMessageActivity.class;
        } else if (id == R.id.tv_my_group) {
            target = MyGroupActivity.class;
        } else if (id == R.id.tv_create_group) {
            target = CreateGroupActivity.class;
        }
        // Any id outside the nine mapped ones leaves target null, and nothing starts.
        if (target != null) {
            startActivity(new Intent(mContext, target));
        }
    }

    /**
     * Shows the local conversations at once, then again when the users' names and pins arrive.
     */
    private void loadConversations() {
        showConversations();
        MessageConcersationUtils.getInstance().initNetState(new RunnablePack(mContext) {
            @Override
            public void work() {
                showConversations();
            }
        });
    }

    /**
     * 会话列表、打招呼的未读数和底部红点（通知未读 + 聊天未读）
     */
    private void showConversations() {
        // Posted to the UI thread because it writes views and is reached from listener, event and
        // network callbacks.
        AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
            @Override
            public void work() {
                // Skips the work until initView has stored the root view.
                if (rootView == null) {
                    return;
                }
                List<EMConversation> list = MessageConcersationUtils.getInstance().getConversationListByHome();
                yRecyclerView.getAdapter().setData(0, list);
                MessageConcersationUtils.getInstance().getConversationListBySayHello();
                int greetNum = MessageSettingUtils.getMessageTypeSettingEntity(MessageTypeSettingEntity.Type_dazhaohu).getUnreadMsgNum();
                setNum(R.id.tv_greet, MessageTypeSettingEntity.Type_dazhaohu, greetNum);
                // Greeting unread counts toward the chat unread total. For example, greetNum 1 and
                // two conversations with 4 and 0 unread give chatNum 5; with noticeTotal 5, the
                // event carries 10.
                int chatNum = greetNum;
                for (EMConversation conversation : list) {
                    chatNum += conversation.getUnreadMsgCount();
                }
                // noticeNums may still be null here if the count reply has not arrived yet.
                EventBus.getDefault().post(new MsgNumEvent(noticeNums, noticeTotal + chatNum));
            }
        });
    }

    /**
     * Shows "name(num)" only when num is above zero and otherwise the bare name; rootView must
     * already be set.
     */
    private void setNum(int viewId, String name, int num) {
        ((TextView) rootView.findViewById(viewId)).setText(num > 0 ? name + "(" + num + ")" : name);
    }

    /**
     * Unread notices per type: each row shows its count, and the main tab's badge the total.
     */
    private void loadMsgNum() {
        BaseApi.request(BaseApi.createApi_1(Api.class).msgNum(), new ObserverPack<CommonJEntity<List<HashMap<String, Object>>>>() {
            @Override
            public void onNext(CommonJEntity<List<HashMap<String, Object>>> entity) {
                // A reply with no data keeps the previous counts and posts no new event.
                if (rootView == null || entity.getData() == null) {
                    return;
                }
                int total = 0;
                // For each tracked type the whole reply is scanned. A type with no matching row
                // counts 0, and when several rows share a type, the last row wins.
                for (int i = 0; i < TYPES.length; i++) {
                    int num = 0;
                    for (HashMap<String, Object> row : entity.getData()) {
                        if (TYPES[i].equals(String.valueOf(row.get("type")))) {
                            num = NumberUtils.getIntFromString(String.valueOf(row.get("num")), 0);
                        }
                    }
                    total += num;
                    setNum(TYPE_VIEWS[i], TYPE_NAMES[i], num);
                }
                // All rows are kept, including types outside TYPES, but only the five tracked
                // types add to noticeTotal; for example, rows for type 1 with num 3 and type 2
                // with num 2 give a total of 5.
                noticeNums = entity.getData();
                noticeTotal = total;
                // Re-posts the badge total with the new notice count.
                showConversations();
            }
        });
    }
}
