/*
 * Sends the network requests behind the coin screen and reports the results back to its view. Each
 * method checks that a view is attached before sending, and checks again in its callbacks, so a
 * response that arrives after the view is gone is dropped. Sign-in is a chain: sign succeeds, the
 * view calls receives, and getRecive calls toReceive for each claimable entry, which ends in the
 * view's sign2. Request errors are shown as a toast of the exception message.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.ui.loadWeb.LoadWebActivity;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.QianDaoEntry;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.me.JiFenEntry;

import java.util.HashMap;
import java.util.List;

public class CalculusPresenter extends BasePresenter<CalculusView> {
    public void sign() {
        if (getView() != null) {
            // A wait dialog from DialogUtils is passed here, as in toReceive and getHelp;
            // signInLog, receives and getUserInfo pass none.
            BaseApi.request(BaseApi.createApi_1(Api.class).sign(),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {

                        @Override
                        public void onMyNext(CommonJEntity data) {
                            // Success only notifies the view, and the view then starts the reward
                            // fetch through receives.
                            if (getView() != null) {
                                getView().sign();
                            }

                        }

                        @Override
                        public void onMyError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    public void signInLog(String date) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).signInLog(date),
                    new ObserverPackMyCheck<CommonJEntity<QianDaoEntry>>(mContext) {

                        @Override
                        public void onMyNext(CommonJEntity<QianDaoEntry> data) {
                            if (getView() != null) {
                                // Only the payload reaches the view, which uses it to rebuild the
                                // sign-in grid and the streak texts.
                                getView().getSigns(data.getData());
                            }

                        }

                        @Override
                        public void onMyError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
        }
    }

    public void receives() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).receives(),
                    new ObserverPackMyCheck<CommonJEntity<List<JiFenEntry>>>(mContext) {

                        @Override
                        public void onMyNext(CommonJEntity<List<JiFenEntry>> data) {
                            if (getView() != null) {
                                // The list may be null; the view skips claiming in that case.
                                getView().getRecive(data.getData());
                            }

                        }

                        @Override
                        public void onMyError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
        }
    }

    public void toReceive(final JiFenEntry itemData, final TextView tvGet) {
        if (getView() != null) {
            // Claims one reward by its rid. itemData and tvGet are captured so the success
            // callback can hand them to sign2 unchanged.
            BaseApi.request(BaseApi.createApi_1(Api.class).toReceive(itemData.getRid()),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {

                        @Override
                        public void onMyNext(CommonJEntity data) {
                            if (getView() != null) {
                                getView().sign2(tvGet, itemData);
                            }

                        }

                        @Override
                        public void onMyError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    public void getUserInfo() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).personIndex(),
                    new ObserverPack<CommonJEntity<UserInfoEntity>>() {

                        @Override
                        public void onNext(CommonJEntity<UserInfoEntity> data) {
                            if (getView() != null) {
                                // The new user info is stored before refersh, so initData reads
                                // the updated name, coin count and avatar.
                                X.user().setUserInfo(data.getData());
                                getView().refersh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
        }
    }

    public void getHelp(){
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).getAgreement("4"),
                    new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {

                        @Override
                        public void onNext(CommonJEntity<HashMap<String, Object>> data) {
                            if (getView() != null) {
                                // The response's success flag decides between opening the rules
                                // page and toasting the server's message.
                                if(data.isSuccess()) {
                                    String title = HashMapUtils.getString(data.getData(),
                                            "title");
                                    String content = HashMapUtils.getString(data.getData(),
                                            "content");
                                    // If either field is non-empty, the page opens. The fetched
                                    // title only decides whether it opens; the page gets a fixed
                                    // title plus the fetched content.
                                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                                        mContext.startActivity(new Intent(mContext,
                                                LoadWebActivity.class)
                                                .putExtra("title", "金币规则")
                                                .putExtra("content", content));
                                    }
                                }else{
                                    XToastUtil.showToast(data.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

}
