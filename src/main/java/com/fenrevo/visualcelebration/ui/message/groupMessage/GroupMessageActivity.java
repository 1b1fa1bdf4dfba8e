/*
 * Shows the current user's requests to join groups in a list, with a pending request showing its
 * buttons and a handled one showing its result. initListener makes GroupMessageHolder build each
 * row. It also gives a YPageController a request that fetches the requests, flattens them and
 * passes them to the list. initData then starts the first load. After each load, the hx ids of the
 * listed users go in one batch to MessageStateUtils, and the adapter is redrawn once that call
 * reports back.
 */
package com.fenrevo.visualcelebration.ui.message.groupMessage;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.GroupMsgEntity;
import com.fenrevo.visualcelebration.ui.message.groupMessage.holder.GroupMessageHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_group_message_list)
public class GroupMessageActivity extends BaseActivity<GroupMessagePresenter> implements GroupMessageView, View.OnClickListener {

    /**
     * 列表数据
     */
    protected YRecyclerView yRecyclerView;

    @Override
    protected GroupMessagePresenter createPresenter() {
        return new GroupMessagePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // Each row is built by GroupMessageHolder. The request set on the controller below is what
        // autoRefresh and any later refresh run.
        yRecyclerView.getAdapter().bindHolder(new GroupMessageHolder());
        (new YPageController(yRecyclerView)).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int rows, final Observer observer) {
                // Asks the server for the group requests of the logged-in user's hx username. The
                // subscription, errors and completion are all passed on to the controller's
                // observer so that it follows this load.
                BaseApi.request(BaseApi.createApi_1(Api.class).hxGroupInList(UserInfoUtils.getUserInfo().getHxUsername())
                        , new ObserverPack<CommonJEntity<List<List<GroupMsgEntity>>>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                observer.onSubscribe(d);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The wrapper's own error handling runs first, and then the same
                                // error is passed on to the controller.
                                super.onError(e);
                                observer.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                observer.onComplete();
                            }

                            @Override
                            public void onNext(CommonJEntity<List<List<GroupMsgEntity>>> entity) {
                                // The server returns requests grouped in nested lists. They are
                                // flattened in order, and inner lists that EmptyUtils reports
                                // empty are skipped, so [[a,b],[],[c]] becomes [a,b,c]. An empty
                                // outer list gives an empty result.
                                List<List<GroupMsgEntity>> entityList = entity.getData();
                                List<GroupMsgEntity> list = new ArrayList<>();
                                if (!EmptyUtils.isEmpty(entityList)) {
                                    for (List<GroupMsgEntity> twoList : entityList) {
                                        if (!EmptyUtils.isEmpty(twoList)) {
                                            list.addAll(twoList);
                                        }
                                    }
                                }

                                // The flat list is wrapped in a CommonEntity, which is the form
                                // the controller's observer is handed.
                                CommonEntity commonEntity = new CommonEntity();
                                commonEntity.setData(list);
                                observer.onNext(commonEntity);

                                // Joins every row's hx id with commas. For rows u1 and u2 this
                                // builds "u1,u2,", and the trailing comma is then cut to give
                                // "u1,u2".
                                StringBuilder hxUserId = new StringBuilder();
                                for (GroupMsgEntity groupMsgEntity : list) {
                                    hxUserId.append(groupMsgEntity.getHxUserId());
                                    hxUserId.append(",");
                                }
                                // With no rows there are no ids to send, so the batch call and the
                                // redraw are both skipped.
                                if (hxUserId.length() > 0) {
                                    hxUserId.deleteCharAt(hxUserId.length() - 1);
                                    MessageStateUtils.hxMoreUser(mContext, hxUserId.toString(), new RunnablePack() {
                                        @Override
                                        public void work() {
                                            // Redraws every row so that onBindData runs again and
                                            // reads the user settings after hxMoreUser has
                                            // finished.
                                            yRecyclerView.getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
            }
        });

    }

    @Override
    protected void initData() {
        // Starts the first load through the request that initListener set on the controller.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {

    }
}
