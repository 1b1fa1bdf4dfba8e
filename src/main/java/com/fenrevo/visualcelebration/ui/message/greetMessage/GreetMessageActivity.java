/*
 * Lists the conversations that MessageConcersationUtils returns from getConversationListBySayHello
 * and reloads them on several triggers. These are onResume, pull-to-refresh, incoming chat
 * messages through an EMClient listener, and an EventBus event of type
 * CALL_Refresh_Message_Conversation_List. Every trigger ends in refresh(), which runs on the UI
 * thread, replaces the adapter data and then posts CALL_Refresh_Main_HotRed. The message listener
 * is added in onCreate and removed in onDestroy, so it lives exactly as long as the activity.
 */
package com.fenrevo.visualcelebration.ui.message.greetMessage;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefault2Holder;
import com.renvaren.utils.EMMessageListenerPackRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.greetMessage.holder.GreetMessageHolder;
import com.fenrevo.visualcelebration.utils.message.MessageConcersationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * Desc： 打招呼
 */
@YContentView(R.layout.activity_greet_message_list)
public class GreetMessageActivity extends BaseActivity<GreetMessagePresenter> implements GreetMessageView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;


    @Override
    protected GreetMessagePresenter createPresenter() {
        return new GreetMessagePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);

    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new GreetMessageHolder());
        // Registers NoDataDefault2Holder as the adapter's default holder, with a placeholder image
        // and the text "还没有打招呼的人".
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder(R.mipmap.pic_wushuju,"还没有打招呼的人"));

        SmartRefreshLayout refreshLayout = yRecyclerView.getSmartRefreshLayout();
        refreshLayout.setEnableRefresh(true); //启用下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The spinner is closed on a fixed 1500 ms timer posted to the UI thread. It is
                // not tied to when the reload finishes.
                refreshFollowUserList();
                AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {

                    @Override
                    public void work() {
                        refreshLayout.finishRefresh();
                    }
                }, 1500);


            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * onResume follows onCreate on every start and every return to the screen. This makes it the
     * first load as well as later reloads, which is why initData is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshFollowUserList();
    }

    /**
     * Refreshes straight away from the current conversation data. It then refreshes again in the
     * callback given to initNetState, so the list can update twice per call.
     */
    private void refreshFollowUserList() {
        refresh();
        MessageConcersationUtils.getInstance().initNetState(new RunnablePack(mContext) {

            @Override
            public void work() {
                refresh();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate. The field below is already set by then, because field
        // initializers run in the constructor.
        EMClient.getInstance().chatManager().addMessageListener(emMessageListenerPackRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate so the chat manager stops calling into this activity once
        // it is destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListenerPackRefresh);
    }

    /**
     * Its onRefresh may be called from outside the UI thread. That is safe here only because
     * refresh() posts its work to the UI thread.
     */
    private EMMessageListenerPackRefresh emMessageListenerPackRefresh = new EMMessageListenerPackRefresh() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    private void refresh() {
        AppThreadUtils.getInstance().runOnUiThread(new RunnablePack() {
            @Override
            public void work() {
                // The listener and EventBus can call refresh() at any point. The work is skipped
                // while the list or presenter is still null.
                if (yRecyclerView != null && mPresenter != null) {
                    List<EMConversation> dataList = MessageConcersationUtils.getInstance().getConversationListBySayHello();
                    // Replaces the adapter's rows with the full conversation list fetched on each
                    // refresh.
                    yRecyclerView.getAdapter().setData(0, dataList);

                    // Every completed refresh posts this event once. Its type differs from the one
                    // handled in onEventBus, so it does not loop back into refresh().
                    MyEventEntity entity = new MyEventEntity(AppMyEventType.CALL_Refresh_Main_HotRed);
                    EventBus.getDefault().post(entity);
                }
            }
        });
    }



    @Override
    protected void onEventBus(MyEventEntity event) {
        // Only CALL_Refresh_Message_Conversation_List triggers a reload. All other event types are
        // ignored.
        switch (event.getType()) {
            case AppMyEventType.CALL_Refresh_Message_Conversation_List:
                refresh();
                break;
        }
    }

    


}
