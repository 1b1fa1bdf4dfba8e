/*
 * Event article detail screen showing author, date, title, HTML body, an image banner, sign-up
 * count, address, capacity and time span. From it the user can sign up, follow, open replies,
 * like, share and collect. startActivity parks the article in a static field, and each new
 * instance copies it into itemData. initView binds views and sets up the banner. initListener
 * rejects a missing article and fills the fixed parts, and initData paints counts and toggle
 * states. Every refresh or successful toggle updates itemData and calls initData again, and
 * onResume reloads the article on each return.
 */
package com.fenrevo.visualcelebration.ui.dynamic.jchdDetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.noScrollview.NoScrollWebView;
import com.renvaren.base.ui.showImageDetails.ShowImageDetailsActivity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.live.ADBannerEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.DynamicSharePopup;
import com.fenrevo.visualcelebration.ui.dynamic.jchdEnroll.JchdEnrollActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description：活动详情
 */
@YContentView(R.layout.activity_dynamic_jchd_details)
public class JchdDetailsActivity extends BaseActivity<JchdDetailsPresenter> implements JchdDetailsView, View.OnClickListener {

    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvTime;
    protected TextView tvNum;
    protected TextView tvTitle;
    protected TextView tvAddress;
    protected TextView tvNumMax;
    protected TextView tvTimeActivity;
    protected TextView tvJoin;
    protected NoScrollWebView mWebView;
    private MyWebViewUtils myWebViewUtils;
    /**
     * The article is handed over through a static field, not Intent extras, and each instance
     * keeps its own copy when created. After a process restart it is null, and initListener then
     * closes the screen.
     */
    private static ArticleEntity pendingItemData;
    private ArticleEntity itemData = pendingItemData;
    protected TextView tvHfNum;
    protected TextView tvDzNum;
    protected TextView tvZfNum;
    protected TextView tvShoucang;
    protected TextView tvGz;
    protected Banner banner;
    /**
     * Image URLs split from the article's describe, kept so a banner tap can open the whole set at
     * the tapped position.
     */
    private String[] urls;
    protected RelativeLayout rlGz;

    /**
     * The article is stored before the screen starts, because the new instance reads
     * pendingItemData while it is being constructed; the Intent carries no extras.
     */
    public static void startActivity(Context context, ArticleEntity it) {
        pendingItemData = it;
        context.startActivity(new Intent(context, JchdDetailsActivity.class));
    }

    @Override
    protected JchdDetailsPresenter createPresenter() {
        return new JchdDetailsPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvNum = findViewById(R.id.tv_num);
        tvTitle = findViewById(R.id.tv_title);
        banner = findViewById(R.id.banner);
        mWebView = findViewById(R.id.mWebView);
        tvAddress = findViewById(R.id.tv_address);
        tvNumMax = findViewById(R.id.tv_num_max);
        tvTimeActivity = findViewById(R.id.tv_time_activity);
        tvJoin = findViewById(R.id.tv_join);
        tvJoin.setOnClickListener(this);

        ViewSizeUtils.resetSize(mContext, banner, 0,
                163, 300, R.dimen.margin_default_20dp);
        // initBanner sets the loader, timing and click handling before initListener hands images
        // to the banner.
        initBanner();

        tvGz = findViewById(R.id.tv_gz);
        tvGz.setOnClickListener(this);
        tvHfNum = findViewById(R.id.tv_hf_num);
        tvHfNum.setOnClickListener(this);
        tvDzNum = findViewById(R.id.tv_dz_num);
        tvDzNum.setOnClickListener(this);
        tvZfNum = findViewById(R.id.tv_zf_num);
        tvZfNum.setOnClickListener(this);
        tvShoucang = findViewById(R.id.tv_shoucang);
        tvShoucang.setOnClickListener(this);
        rlGz = findViewById(R.id.rl_gz);
    }

    @Override
    protected void initListener() {
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }

        myWebViewUtils = new MyWebViewUtils(mContext, mWebView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(true);

        X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
        tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "未知"));
        // createTime is shown as year-month-day only.
        tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));
        tvTitle.setText(itemData.getTitle());
        myWebViewUtils.loadDataOrUrl(itemData.getContent(), null);
        // The image-click hook is attached on the UI thread 2000 ms after loadDataOrUrl was called
        // for the body.
        AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
            @Override
            public void work() {
                myWebViewUtils.setImgClickListener(new RunnablePack() {
                    @Override
                    public void work() {
                        // The callback's data is the tapped image's URL; it opens as a one-image
                        // gallery at index 0.
                        String data = (String) getData();
                        ShowImageDetailsActivity.startActivity(mContext, new String[]{data}, 0);
                    }
                });
            }
        }, 2000L);

        // describe is a comma-separated image list. For example, "a.jpg,b.jpg" gives two banner
        // pages, while an empty result hides the banner instead.
        urls = MyString.SplitByStringBuilder(itemData.getDescribe(), ",");
        if (!EmptyUtils.isEmpty(urls)) {
            List<String> images = new ArrayList<>(Arrays.asList(urls));
            banner.setImages(images);
            banner.start();
        } else {
            this.banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Counts parse with 0 as the fallback: joins "12" shows 12人报名, and a missing or
        // non-numeric value shows 0.
        tvNum.setText(NumberUtils.getIntFromString(itemData.getJoins(), 0) + "人报名");
        tvAddress.setText(itemData.getAddress());
        tvNumMax.setText(itemData.getPersons() + "人");
        tvTimeActivity.setText(itemData.getStartTime() + " 至 " + itemData.getEndTime());

        tvHfNum.setText(NumberUtils.getLongFromString(itemData.getReply(), 0) + "");
        tvDzNum.setText(NumberUtils.getLongFromString(itemData.getPraise(), 0) + "");
        tvZfNum.setText(NumberUtils.getLongFromString(itemData.getRorward(), 0) + "");
        tvShoucang.setText(NumberUtils.getLongFromString(itemData.getCollect(), 0) + "");

        // Only the exact status "1" counts as liked, collected or followed; any other value,
        // including null, shows the inactive state.
        boolean b = TextUtils.equals(itemData.getPraiseStatus(), "1");
        tvDzNum.setCompoundDrawablesWithIntrinsicBounds(b ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
        boolean b3 = TextUtils.equals(itemData.getCollectStatus(), "1");
        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(b3 ? R.drawable.ic_shoucang_en : R.mipmap.ic_shoucang, 0, 0, 0);
        if (TextUtils.equals(itemData.getInFocus(), "1")) {
            tvGz.setText("已关注");
        } else {
            tvGz.setText("关注");
        }

        // The follow row is hidden on the user's own article and when the author id is empty.
        if (TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid()) ||
                TextUtils.isEmpty(itemData.getUserId())) {
            rlGz.setVisibility(View.GONE);
        } else {
            rlGz.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_join) {
            // A visitor session returns here, before any request is made.
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            // Sign-up first reloads the article behind a wait dialog, so the checks below use the
            // server's current status and counts rather than the copy on screen.
            DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
                @Override
                public void work() {
                    itemData = (ArticleEntity) getData();
                    initData();

                    if (TextUtils.equals("1", itemData.getActivityStatus())) {
                        XToastUtil.showToast("已报名");
                        return;
                    }
                    // The event counts as full once joins reaches persons: joins "30" with persons
                    // "30" stops here. If persons can't be parsed it becomes 0, so every attempt
                    // is reported full.
                    if (NumberUtils.getIntFromString(itemData.getJoins(), 0) >=
                            NumberUtils.getIntFromString(itemData.getPersons(), 0)) {
                        XToastUtil.showToast("活动已报满");
                        return;
                    }
                    JchdEnrollActivity.startActivity(mContext, itemData);
                }
            }, DialogUtils.getWait(mContext));
        } else if (v.getId() == R.id.tv_gz) {    // 关注
            // The state before the request is captured, so the success callback flips exactly that
            // value; for example, "1" becomes "0" on unfollow.
            final boolean b = TextUtils.equals(itemData.getInFocus(), "1");
            DynamicStateUtils.guanZhuUser(mContext, itemData.getUserId(), b, new RunnablePack() {
                @Override
                public void work() {
                    itemData.setInFocus(b ? "0" : "1");
                    initData();
                }
            });
        } else if (v.getId() == R.id.tv_hf_num) {    // 回复列表
            DynamicCommentOneListActivity.startActivity(mContext, itemData);
        } else if (v.getId() == R.id.tv_dz_num) {    // 点赞
            final boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
            DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(), dianZhan, new RunnablePack() {
                @Override
                public void work() {
                    itemData.setPraiseStatus(dianZhan ? "0" : "1");
                    // The like count moves by one against the old state and never drops below
                    // zero: unliking at "0" gives -1, which is clamped to 0.
                    long praise = NumberUtils.getLongFromString(itemData.getPraise(), 0) + (dianZhan ? -1 : 1);
                    praise = praise >= 0 ? praise : 0;
                    itemData.setPraise(String.valueOf(praise));
                    initData();
                }
            });
        } else if (v.getId() == R.id.tv_zf_num) {    // 转发
            // setData must come before showSelect, which reads the article to request the share
            // link.
            DynamicSharePopup popup = new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                @Override
                public void callBack(String num) {
                    // The server's count goes straight to the label without changing itemData. The
                    // next initData therefore shows the stored value until onResume reloads the
                    // article.
                    tvZfNum.setText(num);
                }
            });
            popup.setData(itemData);
            popup.showSelect(v);
        } else if (v.getId() == R.id.tv_shoucang) {    // 收藏
            final boolean shouCang = TextUtils.equals(itemData.getCollectStatus(), "1");
            DynamicStateUtils.shouCangDynamic(mContext, itemData.getId(), shouCang, new RunnablePack() {
                @Override
                public void work() {
                    itemData.setCollectStatus(shouCang ? "0" : "1");
                    // Same one-step, zero-clamped update as for likes, applied to the collect
                    // count.
                    long collect = NumberUtils.getLongFromString(itemData.getCollect(), 0) + (shouCang ? -1 : 1);
                    collect = collect >= 0 ? collect : 0;
                    itemData.setCollect(String.valueOf(collect));
                    initData();
                }
            });
        }
    }

    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.setDelayTime(3000); // 设置轮播时间
        // Pages advance automatically every 3000 ms.
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Errors from opening the gallery are caught and printed, so they don't propagate
                // out of the click handler.
                try {
                    ShowImageDetailsActivity.startActivity(mContext, urls, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Accepts a plain URL string, which is what this screen supplies, or an ADBannerEntity;
     * anything else shows the placeholder image.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object url, ImageView imageView) {
            if (url instanceof String) {
                X.image().loadCenterImage((String) url, imageView, R.mipmap.pic_tv1);
            } else if (url instanceof ADBannerEntity) {
                ADBannerEntity entity = (ADBannerEntity) url;
                X.image().loadCenterImage(entity.getImageUrl(), imageView, R.mipmap.pic_tv1);
            } else {
                imageView.setImageResource(R.mipmap.pic_tv1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from sign-up or comments shows
        // fresh counts. The view count is posted only after the details load, with no observer.
        DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
            @Override
            public void work() {
                itemData = (ArticleEntity) getData();
                initData();
                BaseApi.request(BaseApi.createApi(Api.class).addViewCount(itemData.getId()), null);
            }
        });
    }
}
