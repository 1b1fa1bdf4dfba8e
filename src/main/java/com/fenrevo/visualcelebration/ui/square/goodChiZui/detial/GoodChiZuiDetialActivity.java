/*
 * Shows one article's details, looked up by the "id" intent extra, as a banner, text fields and
 * counts, a web view and praise/collect icons. Each onResume asks the presenter to reload the
 * article, and the presenter answers with DetialSuccess. DetialSuccess stores the entity in bean
 * and resets isDz and isCare from it. Click handlers read bean and those flags to choose between
 * paired presenter calls (inCare/canelCare, dz/OutDz), and the success callbacks flip the flags
 * back. Until the first load returns, bean is null: the follow, reply, praise, collect and address
 * handlers do nothing, and the phone handler shows a toast.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.detial;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.noScrollview.NoScrollWebView;
import com.renvaren.base.popup.map.MapJumpPopup;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.DynamicSharePopup;
import com.fenrevo.visualcelebration.utils.GlideImageLoader;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

@YContentView(R.layout.activity_goodchizhuidetial)
public class GoodChiZuiDetialActivity extends BaseActivity<GoodChiZuiDetialPresenter> implements GoodChiZuiDetialView, View.OnClickListener {
    protected Banner banner;
    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvGzTemp;
    protected TextView tvCare;
    protected TextView tvHfNum;
    protected TextView tvDzNum;
    protected TextView tvZfNum;
    protected TextView tvShoucang;
    protected TextView tvAddr;
    protected TextView tvPhone;
    protected TextView tvTitle;
    protected NoScrollWebView web;
    private MyWebViewUtils myWebViewUtils;
    private RelativeLayout rl_gz;
    /**
     * Read once in initListener and passed unchanged to every goodsDetial reload, including those
     * after praise and collect changes.
     */
    String goodID;
    /**
     * True only when the loaded praiseStatus is exactly "1". It decides whether the next tap on
     * the praise count sends dz or OutDz.
     */
    boolean isDz = false;
    /**
     * True only when inFocus is exactly "1". It decides whether a follow tap sends inCare or
     * canelCare.
     */
    boolean isCare = false;


    @Override
    protected GoodChiZuiDetialPresenter createPresenter() {
        return new GoodChiZuiDetialPresenter();
    }

    @Override
    protected void initView() {
        banner = findViewById(R.id.banner);
        ivHead = findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
        tvName = findViewById(R.id.tv_name);
        tvGzTemp = findViewById(R.id.tv_gz_temp);
        tvCare = findViewById(R.id.tv_care);
        tvHfNum = findViewById(R.id.tv_hf_num);
        tvHfNum.setOnClickListener(this);
        tvDzNum = findViewById(R.id.tv_dz_num);
        tvDzNum.setOnClickListener(this);
        tvZfNum = findViewById(R.id.tv_zf_num);
        tvZfNum.setOnClickListener(this);
        tvShoucang = findViewById(R.id.tv_shoucang);
        tvShoucang.setOnClickListener(this);
        tvAddr = findViewById(R.id.tv_addr);
        tvAddr.setOnClickListener(this);
        tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        web = findViewById(R.id.web);
        rl_gz = findViewById(R.id.rl_gz);
        rl_gz.setOnClickListener(this);
        // Hidden at start so the follow label appears only after DetialSuccess has checked that
        // the author is someone else.
        tvCare.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        myWebViewUtils = new MyWebViewUtils(this, web);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);
        // onResume passes this id to goodsDetial, so it must be read before the first onResume.
        goodID = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts and states after returning from screens
        // opened here, such as the comment list.
        mPresenter.goodsDetial(goodID);
    }

    /**
     * The latest entity from DetialSuccess, replaced on every reload; it is null until the first
     * load succeeds.
     */
    private ArticleEntity bean;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_baseleft) {
            finish();
        } else if (v.getId() == R.id.iv_head) {
        } else if (v.getId() == R.id.tv_care || v.getId() == R.id.rl_gz) {
            // A true visitor check or a missing article stops here, so no follow request is sent.
            if (UserInfoUtils.isVisitorStateAndShowDialog() || bean == null) {
                return;
            }
            if (!isCare) {
                // The author's user id is the target; CareSuccess or OutCareSuccess flips isCare
                // only after the server accepts the request.
                mPresenter.inCare(bean.getUserId());
            } else {
                mPresenter.canelCare(bean.getUserId());
            }

        } else if (v.getId() == R.id.tv_hf_num) {
            if (bean != null) {
                DynamicCommentOneListActivity.startActivity(mContext, bean);
            }
        } else if (v.getId() == R.id.tv_dz_num) {
            if (UserInfoUtils.isVisitorStateAndShowDialog() || bean == null) {
                return;
            }
            if (!isDz) {
                // Type "1" goes to the praise endpoint; OutDz below sends "0" to the same
                // endpoint.
                mPresenter.dz(bean.getId(), "1");
            } else {
                mPresenter.OutDz(bean.getId(), "0");
            }
        } else if (v.getId() == R.id.tv_zf_num) {
            new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                @Override
                public void callBack(String backDate) {
                    // The share popup reports a new forward count as text, which replaces the
                    // label directly.
                    tvZfNum .setText(backDate);
                }
            }).setData(bean).showSelect(v);

        } else if (v.getId() == R.id.tv_shoucang) {
            if (bean == null) {
                return;
            }
            // Captures the state before the tap, where "1" means collected, so the request toggles
            // it.
            final boolean shouCang = TextUtils.equals(bean.getCollectStatus(), "1");

            //1表示收藏
            DynamicStateUtils.shouCangDynamic(mContext, bean.getId(), shouCang, new RunnablePack() {
                @Override
                public void work() {
                    // Flips the status and moves the count by one, clamped at zero. For example, a
                    // count "0" with shouCang true gives -1, which is stored as "0". The reload
                    // then replaces bean with server data.
                    bean.setCollectStatus(shouCang ? "0" : "1");
                    long addI = NumberUtils.getLongFromString(bean.getCollect(), 0);
                    addI = addI + (shouCang ? -1 : 1);
                    addI = addI >= 0 ? addI : 0;
                    bean.setCollect(String.valueOf(addI));
                    mPresenter.goodsDetial(goodID);
                }
            });
        } else if (v.getId() == R.id.tv_addr) {
            if (bean != null) {
                // The map popup opens only when location is non-empty. The same coordinates and
                // address fill both argument groups of setData.
                if (!TextUtils.isEmpty(bean.getLocation())) {
                    new MapJumpPopup(mContext, null)
                            .setData(bean.getPointsX(), bean.getPointsY(), bean.getAddress()
                                    , bean.getAddress(), bean.getPointsX(), bean.getPointsY()).showSelect(v);
                }
            }
        } else if (v.getId() == R.id.tv_phone) {
            if (bean != null) {
                TextviewEmpty.callPhone(bean.getThephone(), GoodChiZuiDetialActivity.this);
            } else {
                XToastUtil.showToast("无数据");
            }

        }
    }

    private void getBanner(String text) {
        // An empty list from the describe text hides the banner; otherwise the banner is
        // configured and started with these image strings.
        List<String> listBanner = TextviewEmpty.BannerImg(text);
        if (listBanner.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            //设置banner样式
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader(mContext));
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置轮播时间
            banner.setDelayTime(3000);
            // 是否自动轮播
            banner.isAutoPlay(true);
            //设置指示器位置
            banner.setIndicatorGravity(6);
            // 图片
            banner.setImages(listBanner);
            // 开始
            banner.start();
            // 设置点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            });
        }
        Log.i("好吃嘴", "---" + text);
    }

    @Override
    public void DetialSuccess(ArticleEntity data) {
        // Assigned first because the follow check below reads bean.getUserId().
        this.bean = data;
        getBanner(data.getDescribe());
        tvTitle.setText(TextviewEmpty.dateStr(data.getTitle()));
        tvName.setText(TextviewEmpty.dateStr(data.getUserName()));
        tvAddr.setText(TextviewEmpty.dateStr(data.getAddress()));
        tvPhone.setText(TextviewEmpty.dateStr(data.getThephone()));
        // Each count is parsed with 0 as the fallback and shown as a plain number.
        tvHfNum.setText(NumberUtils.getLongFromString(data.getReply(), 0) + "");
        tvDzNum.setText(NumberUtils.getLongFromString(data.getPraise(), 0) + "");
        tvZfNum.setText(NumberUtils.getLongFromString(data.getRorward(), 0) + "");
        tvShoucang.setText(NumberUtils.getLongFromString(data.getCollect(), 0) + "");
        // 不是自己的发布内容，才能让关注
        if (!TextUtils.equals(data.getUserId(), X.user().getUserInfo().getUid())&&!TextUtils.isEmpty(bean.getUserId())) {
            tvCare.setVisibility(View.VISIBLE);
            // A null or "0" inFocus shows the unfollowed text; any other value shows the followed
            // text, while isCare below treats only "1" as followed.
            tvCare.setText(data.getInFocus() == null || "0".equals(data.getInFocus()) ? "关注" : "已关注");
        } else {
            tvCare.setVisibility(View.INVISIBLE);
        }

        // Resetting from server values on each load makes the next tap choose the request that
        // matches the current state.
        if (!"1".equals(data.getPraiseStatus())) {
            isDz = false;
        } else {
            isDz = true;
        }
        if (!"1".equals(data.getInFocus())) {
            isCare = false;
        } else {
            isCare = true;
        }
        if (!TextUtils.isEmpty(data.getContent())) {
            // Empty content skips loading, so the web view keeps whatever it showed before.
            myWebViewUtils.loadDataOrUrl(data.getContent(), null);
        }

        X.image().loadCircleImage(data.getHeadImg(), ivHead, R.mipmap.default_head);
        //点赞
        boolean isDian = TextUtils.equals(data.getPraiseStatus(), "1");
        // The praise and collect icons follow the same "1" status values that the click handlers
        // test.
        tvDzNum.setCompoundDrawablesWithIntrinsicBounds(isDian ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
        //收藏
        boolean isShou = TextUtils.equals(data.getCollectStatus(), "1");
        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(isShou ? R.drawable.ic_shoucang_en : R.mipmap.ic_shoucang, 0, 0, 0);

    }

    @Override
    public void CareSuccess() {
        // Follow changes only the flag and label without a reload, so other fields stay as they
        // are until the next resume.
        isCare = true;
        tvCare.setText("已关注");
    }

    @Override
    public void OutCareSuccess() {
        isCare = false;
        tvCare.setText("关注");
    }


    @Override
    public void dzsuccess() {
        isDz = true;
        // Reloading fetches the server's praise count, and the icon is switched at once without
        // waiting for it.
        mPresenter.goodsDetial(goodID);
        tvDzNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan_1, 0, 0, 0);
    }

    @Override
    public void Outdzsuccess() {
        isDz = false;
        // Same as dzsuccess, with the unpraised icon and a false flag.
        mPresenter.goodsDetial(goodID);
        tvDzNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dianzan, 0, 0, 0);
    }
}
