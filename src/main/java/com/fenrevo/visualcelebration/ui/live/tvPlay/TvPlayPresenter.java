/*
 * Presenter for the TV screen; its one method fires the viewTv request.
 */
package com.fenrevo.visualcelebration.ui.live.tvPlay;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.fenrevo.visualcelebration.Api;

public class TvPlayPresenter extends BasePresenter<TvPlayView>
{
    public void add(){
        // The result goes to a default ObserverPack and is not passed to the view here.
        BaseApi.request(BaseApi.createApi_1(Api.class).viewTv(), new ObserverPack());
    }
}
