/*
 * Shows a goods item's HTML description in a WebView and opens any tapped image full-screen.
 * initListener builds and configures the MyWebViewUtils wrapper, so setDate works only after that
 * has run. setDate loads desInfo together with a style-clearing script. One second later, on the
 * UI thread, it installs an image-click listener that opens ShowImageDetailsActivity. When the
 * description is empty, nothing is loaded and no listener is installed.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.goodDetial;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.ui.showImageDetails.ShowImageDetailsActivity;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.webView.MyJsUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;

@YContentView(R.layout.fragment_goods_detila)
public class DetilaFragment extends BaseFragment {

    protected WebView ivImg;
    protected View rootView;
    private MyWebViewUtils myWebViewUtils;
    /**
     * Holds the last constructor argument.
     */
    String goodid;

    public DetilaFragment() {
    }

    public DetilaFragment(Context mContext, String mname, String[] subMissions,String name) {
        goodid=name;
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ivImg = view.findViewById(R.id.iv_img);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        myWebViewUtils=new MyWebViewUtils(mContext,ivImg);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDate(ShopGoodEntry bean) {

        if (!TextUtils.isEmpty(bean.getDesInfo())) {
            // No URL is passed, so the description string itself goes to loadUrlOrData along with
            // the script from MyJsUtils.getClearAllStyleJs().
            myWebViewUtils.loadUrlOrData(null,bean.getDesInfo(), MyJsUtils.getClearAllStyleJs());
            // The click listener is registered after a 1000 ms delay, posted through
            // AppThreadUtils with the fragment's context, so it is installed after the content
            // load has begun.
            AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
                @Override
                public void work() {
                    //增加点击事件，如果是img
                    myWebViewUtils.setImgClickListener(new RunnablePack() {
                        @Override
                        public void work() {
                            // The RunnablePack's data holds the tapped image's URL. It is opened
                            // as a one-element array starting at index 0.
                            String imgUrl= (String) getData();
                            ShowImageDetailsActivity.startActivity(DetilaFragment.this.mContext,new String[]{imgUrl},0);
                        }
                    });
                }
            }, 1000L);
        }
    }

}
