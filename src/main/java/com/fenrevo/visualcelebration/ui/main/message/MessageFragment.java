package com.fenrevo.visualcelebration.ui.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefault2Holder;
import com.renvaren.utils.EMListenerRefreshUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.event.MsgNumEvent;
import com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.MyGroupActivity;
import com.fenrevo.visualcelebration.ui.message.commentMessage.CommentMessageActivity;
import com.fenrevo.visualcelebration.ui.message.greetMessage.GreetMessageActivity;
import com.fenrevo.visualcelebration.ui.message.greetMessage.holder.GreetMessageHolder;
import com.fenrevo.visualcelebration.ui.message.groupMessage.GroupMessageActivity;
import com.fenrevo.visualcelebration.ui.message.liveMessage.LiveMessageActivity;
import com.fenrevo.visualcelebration.ui.message.orderMessage.OrderMessageActivity;
import com.fenrevo.visualcelebration.ui.message.praiseMessage.PraiseMessageActivity;
import com.fenrevo.visualcelebration.ui.message.systemMessage.SystemMessageActivity;
import com.fenrevo.visualcelebration.utils.message.MessageConcersationUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页消息：各类通知的入口和未读数，以及会话列表
 */
@YContentView(R.layout.fragment_main_message)
public class MessageFragment extends BaseV4Fragment implements View.OnClickListener {
    /**
     * Notice rows in the order of the server's message types: 1 system, 2 order, 3 live, 5 comment,
     * 6 praise.
     */
    private static final String[] TYPES = {"1", "2", "3", "5", "6"};
    private static final int[] TYPE_VIEWS = {R.id.tv_system, R.id.tv_order, R.id.tv_live, R.id.tv_comment, R.id.tv_praise};
    private static final String[] TYPE_NAMES = {"系统消息", "订单服务", "开播提醒", "评论", "赞"};

    private YRecyclerView yRecyclerView;
    private View rootView;

    private final EMListenerRefreshUtils.EMListenerRefresh listenerRefresh = new EMListenerRefreshUtils.EMListenerRefresh() {
        @Override
        public void onRefresh() {
            showConversations();
        }
    };

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rootView = view;
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
        for (int id : new int[]{R.id.tv_system, R.id.tv_order, R.id.tv_live, R.id.tv_comment, R.id.tv_praise,
                R.id.tv_greet, R.id.tv_group, R.id.tv_my_group}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new GreetMessageHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder(R.mipmap.pic_wushuju, "还没有会话"));
        yRecyclerView.getSmartRefreshLayout().setOnRefreshListener(refreshLayout -> {
            loadConversations();
            loadMsgNum();
            refreshLayout.finishRefresh(1500);
        });
        EMListenerRefreshUtils.addListener(listenerRefresh);
    }

    @Override
    protected void initData() {
        loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        showConversations();
        loadMsgNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMListenerRefreshUtils.removeListener(listenerRefresh);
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
        }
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

    private void showConversations() {
        AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
            @Override
            public void work() {
                if (yRecyclerView != null) {
                    yRecyclerView.getAdapter().setData(0, MessageConcersationUtils.getInstance().getConversationListByHome());
                }
            }
        });
    }

    /**
     * Unread notices per type: each row shows its count, and the main tab's badge the total.
     */
    private void loadMsgNum() {
        BaseApi.request(BaseApi.createApi_1(Api.class).msgNum(), new ObserverPack<CommonJEntity<List<HashMap<String, Object>>>>() {
            @Override
            public void onNext(CommonJEntity<List<HashMap<String, Object>>> entity) {
                if (rootView == null || entity.getData() == null) {
                    return;
                }
                int total = 0;
                for (int i = 0; i < TYPES.length; i++) {
                    int num = 0;
                    for (HashMap<String, Object> row : entity.getData()) {
                        if (TYPES[i].equals(String.valueOf(row.get("type")))) {
                            num = NumberUtils.getIntFromString(String.valueOf(row.get("num")), 0);
                        }
                    }
                    total += num;
                    ((TextView) rootView.findViewById(TYPE_VIEWS[i])).setText(num > 0 ? TYPE_NAMES[i] + "(" + num + ")" : TYPE_NAMES[i]);
                }
                EventBus.getDefault().post(new MsgNumEvent(entity.getData(), total));
            }
        });
    }
}
