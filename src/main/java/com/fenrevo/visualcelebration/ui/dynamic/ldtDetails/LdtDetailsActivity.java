/*
 * Detail screen for an article, mostly a looping short video with like, collect, forward, comment
 * and follow controls. The entity arrives through a static field and is copied into an instance
 * field when the object is created. initListener sets up the player and content text once.
 * initData repaints every count and toggle from itemData and is called again after each change.
 * onResume fetches the article from the server, replaces itemData, repaints, and posts a view
 * count. Like and collect go through the presenter, which calls setDianzhan or setShouCang back;
 * follow is handled here.
 */
package com.fenrevo.visualcelebration.ui.dynamic.ldtDetails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.editText.TopicEditText;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.DynamicSharePopup;
import com.fenrevo.visualcelebration.ui.live.tvPlay.JZMediaIjk;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

@YContentView(R.layout.activity_ldt_details)
public class LdtDetailsActivity extends BaseActivity<LdtDetailsPresenter> implements LdtDetailsView, View.OnClickListener {

    /**
     * Same static handoff as startActivity; each instance keeps its own copy when created, which
     * onResume replaces with the entity fetched from the server.
     */
    private static ArticleEntity pendingItemData;
    /**
     * A field initializer runs when the object is constructed, so pendingItemData must already be
     * set by then. When it is null, initListener closes the screen.
     */
    private ArticleEntity itemData = pendingItemData;

    protected JzvdStd jzVideo;
    protected TextView tvDianzhan;
    protected LinearLayout llBts;
    protected TextView tvInfo;
    protected TextView tvPinlun;
    protected TextView tvZfNum;
    protected TextView tvShoucang;
    protected LinearLayout llVideo;
    protected TextView tvGz;
    protected RelativeLayout rlGz;

    /**
     * Local like and collect state, read from itemData in initData. It is sent to the presenter as
     * the current state and flipped in setDianzhan and setShouCang.
     */
    private boolean dianZhan;
    private boolean shouCang;

    public static void startActivity(Context context, ArticleEntity data) {
        pendingItemData = data;
        context.startActivity(new Intent(context, LdtDetailsActivity.class));
    }

    @Override
    protected LdtDetailsPresenter createPresenter() {
        return new LdtDetailsPresenter();
    }


    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        jzVideo = findViewById(R.id.jz_video);
        tvDianzhan = findViewById(R.id.tv_dianzhan);
        tvDianzhan.setOnClickListener(this);
        llBts = findViewById(R.id.ll_bts);
        tvInfo = findViewById(R.id.tv_info);
        tvPinlun = findViewById(R.id.tv_pinlun);
        tvPinlun.setOnClickListener(this);
        tvZfNum = findViewById(R.id.tv_zf_num);
        tvZfNum.setOnClickListener(this);
        tvShoucang = findViewById(R.id.tv_shoucang);
        tvShoucang.setOnClickListener(this);
        llVideo = findViewById(R.id.ll_video);
        // Makes the video area two fifths of the screen height. For example, a 2400 px tall screen
        // gives 960 px, and the screen width is passed as well.
        int vh = YScreenUtils.getScreenHeight(mContext) * 2 / 5;
        ViewSizeUtils.setSize(llVideo, 0, vh, YScreenUtils.getScreenWidth(mContext));
        tvGz = findViewById(R.id.tv_gz);
        rlGz = findViewById(R.id.rl_gz);
        rlGz.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            // finish() does not stop this method. Without the return, the code below would
            // dereference the null itemData.
            return;
        }
        if (TextUtils.equals("video", itemData.getType())) {
            setTitle("小视频");
        }
        String view_video = itemData.getDescribe();
        // describe is expected to be "poster,videoUrl". For "a.jpg,b.mp4", a.jpg becomes the
        // poster and b.mp4 the stream. Any other part count leaves the player unset.
        String[] imgvideo = MyString.SplitByStringBuilder(view_video, ",");
        if (!EmptyUtils.isEmpty(imgvideo) && imgvideo.length == 2) {
            // These are static Jzvd settings, so they apply to every player in the process, not
            // only this one.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER;
            jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            X.image().loadFitImage(imgvideo[0], jzVideo.posterImageView);
            JZDataSource jzDataSource = new JZDataSource(imgvideo[1]);
            // Looping makes the short video repeat instead of stopping at the end.
            jzDataSource.looping = true;
            jzVideo.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            jzVideo.startVideo();
        }
        if (!TextUtils.isEmpty(itemData.getTopicName())) {
            // When a topic is set, the marked topic, its color and the content go to
            // TextViewUtils.setColorStart to build the styled text. Otherwise the plain content is
            // shown.
            TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
            topicEntity.setTopic(itemData.getTopicName());
            String article = itemData.getContent();
            String topic = topicEntity.getMarkTopic();
            SpannableStringBuilder content = TextViewUtils.setColorStart(topicEntity.getTextColor(), article, topic);
            tvInfo.setText(content);
        } else {
            tvInfo.setText(itemData.getContent());
        }
    }

    @Override
    protected void initData() {
        // Counts that are missing or not numeric show as 0, and "" + long turns the number into
        // text.
        tvPinlun.setText("" + NumberUtils.getLongFromString(itemData.getReply(), 0));
        tvZfNum.setText("" + NumberUtils.getLongFromString(itemData.getRorward(), 0));
        dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
        shouCang = TextUtils.equals(itemData.getCollectStatus(), "1");
        if (dianZhan) {
            tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_spdianzan_1, 0, 0, 0);
        } else {
            tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_spdianzan, 0, 0, 0);
        }
        tvDianzhan.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0));
        // This repeats the shouCang computation only for the icon. The field, not this local,
        // drives clicks.
        boolean shoucang = TextUtils.equals(itemData.getCollectStatus(), "1");
        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(shoucang ? R.mipmap.ic_spshoucang_en : R.mipmap.ic_spshoucang,
                0, 0, 0);
        tvShoucang.setText("" + NumberUtils.getLongFromString(itemData.getCollect(), 0));
        if (TextUtils.equals(itemData.getInFocus(), "1")) {
            tvGz.setText("已关注");
        } else {
            tvGz.setText("关注");
        }
        // Hides follow for the user's own article and when the author id is empty.
        if (TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid())
                || TextUtils.isEmpty(itemData.getUserId())) {
            rlGz.setVisibility(View.GONE);
        } else {
            rlGz.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dianzhan) {
            mPresenter.dianZhan(itemData.getId(), dianZhan);
        } else if (v.getId() == R.id.tv_pinlun) {
            DynamicCommentOneListActivity.startActivity(mContext, itemData);
        } else if (v.getId() == R.id.tv_zf_num) {
            new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                @Override
                public void callBack(String data) {
                    // The popup returns the new forward count as text, and it is written straight
                    // into the view without updating itemData.
                    tvZfNum.setText(data);
                }
            }).setData(itemData).showSelect(v);
        } else if (v.getId() == R.id.tv_shoucang) {
            mPresenter.shouCang(itemData.getId(), shouCang);
        } else if (v.getId() == R.id.rl_gz) {
            // b is the follow state before the tap. The callback flips it locally and repaints
            // without refetching.
            boolean b = TextUtils.equals(itemData.getInFocus(), "1");
            DynamicStateUtils.guanZhuUser(mContext, itemData.getUserId(), b, new RunnablePack() {
                @Override
                public void work() {
                    itemData.setInFocus(b ? "0" : "1");
                    initData();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with goOnPlayOnResume in onResume, so playback pauses and resumes with the screen.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusIconDark(this, false);
        // Runs on every resume, including the first one, so counts changed on other screens, such
        // as comments, are refreshed. The callback replaces itemData with the fetched object, so
        // initData re-reads the like and collect flags. It then posts addViewCount with a null
        // observer, so that result is ignored.
        DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
            @Override
            public void work() {
                itemData = (ArticleEntity) getData();
                initData();

                Api api = BaseApi.createApi(Api.class);
                BaseApi.request(api.addViewCount(itemData.getId()), null);
            }
        });
        // Playback resumes right away, without waiting for the fetch.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player in the process, not only jzVideo.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void setDianzhan() {
        // The status is written from the old flag before the flag flips, and initData then reads
        // the new status back. The count changes by one and is clamped at zero: praise "0" with
        // dianZhan true gives -1, which becomes 0.
        itemData.setPraiseStatus(dianZhan ? "0" : "1");
        long num = NumberUtils.getLongFromString(itemData.getPraise(), 0) + (dianZhan ? -1 : 1);
        if (num < 0) {
            num = 0;
        }
        itemData.setPraise(String.valueOf(num));
        dianZhan = !dianZhan;
        initData();
    }

    @Override
    public void setShouCang() {
        // Same toggle as setDianzhan, applied to the collect status and count.
        itemData.setCollectStatus(shouCang ? "0" : "1");
        long num = NumberUtils.getLongFromString(itemData.getCollect(), 0) + (shouCang ? -1 : 1);
        if (num < 0) {
            num = 0;
        }
        itemData.setCollect(String.valueOf(num));
        shouCang = !shouCang;
        initData();
    }
}
