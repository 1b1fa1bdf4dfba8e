/*
 * Shows one video article. The static startActivity hands over an ArticleEntity. Its describe
 * field feeds the poster and the stream to the Jzvd player, and the screen also shows the
 * article's text, author and counters. initListener draws everything from itemData. initData
 * fetches the server copy, runs initListener again on it, and then posts a view count. The follow,
 * like and collect clicks send a request through DynamicStateUtils and change the local entity and
 * counters only inside the success callback. The lifecycle overrides pause, resume and release the
 * player.
 */
package com.fenrevo.visualcelebration.ui.dynamic.movieDetails;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

@YContentView(R.layout.activity_movie_details)
public class MovieDetailsActivity extends BaseActivity<MovieDetailsPresenter> implements MovieDetailsView, View.OnClickListener {
    /**
     * Static so startActivity can pass the entity without an Intent extra; each instance takes its
     * own copy when it is created.
     */
    private static ArticleEntity pendingItemData;

    /**
     * This screen's entity; initData replaces it with the server copy.
     */
    private ArticleEntity itemData = pendingItemData;

    /**
     * The entity is parked in the static field before the Intent is sent, so the new instance's
     * field initializer picks it up. A second call before that instance is built overwrites the
     * first value.
     */
    public static void startActivity(Context context, ArticleEntity itemData) {
        pendingItemData = itemData;
        Intent intent = new Intent(context, MovieDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MovieDetailsPresenter createPresenter() {
        return new MovieDetailsPresenter();
    }

    protected JzvdStd jzVideo;
    protected TextView tvDianzhan;
    protected TextView tvPinlun;
    protected TextView tvZfNum;
    protected TextView tvShoucang;
    protected LinearLayout llBts;
    protected TextView tvInfo;
    protected TextView tvName;
    protected TextView tvGz;
    protected RelativeLayout rlGz;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusIconDark(this, false);
        jzVideo = (JzvdStd) findViewById(R.id.jz_video);
        tvDianzhan = (TextView) findViewById(R.id.tv_dianzhan);
        tvDianzhan.setOnClickListener(this);
        tvPinlun = (TextView) findViewById(R.id.tv_pinlun);
        tvPinlun.setOnClickListener(this);
        tvZfNum = (TextView) findViewById(R.id.tv_zf_num);
        tvZfNum.setOnClickListener(this);
        tvShoucang = (TextView) findViewById(R.id.tv_shoucang);
        tvShoucang.setOnClickListener(this);
        llBts = (LinearLayout) findViewById(R.id.ll_bts);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGz = (TextView) findViewById(R.id.tv_gz);
        rlGz = (RelativeLayout) findViewById(R.id.rl_gz);
        rlGz.setOnClickListener(this);
    }

    /**
     * Runs as the BaseActivity hook and again from initData's callback with the server copy, so
     * each step here redraws from whatever itemData holds at that moment.
     */
    @Override
    protected void initListener() {
        // With no entity there is nothing to show, so a toast appears and the activity closes
        // before any field of itemData is read.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        // Only the "video" type sets a title; other types keep the default one.
        if (TextUtils.equals("video", itemData.getType())) {
            setTitle("小视频");
        }

        // describe holds "poster,videoUrl"
        String[] v = MyString.SplitByStringBuilder(itemData.getDescribe(), ",");
        // The player is started only when the split gives exactly two parts. For example,
        // "a.jpg,b.mp4" gives poster a.jpg and stream b.mp4; any other count leaves the player
        // unset.
        if (!EmptyUtils.isEmpty(v) && v.length == 2) {
            // 竖屏是1，横屏是0
            Jzvd.FULLSCREEN_ORIENTATION = 0;
            Jzvd.NORMAL_ORIENTATION = 1;
            // 视频比例
            Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
            // 视频截图方式优化
            jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 播放之前先展示一帧
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).sizeMultiplier(1f);
            // The first part is loaded as a bitmap into the player's poster, cached on disk and
            // kept at full size (multiplier 1).
            Glide.with(jzVideo.posterImageView).asBitmap().load(v[0]).apply(myOptions.fitCenter()).into(jzVideo.posterImageView);
            // The second part is the stream. Looping replays it, and JZMediaIjk is the media
            // engine class handed to setUp.
            JZDataSource jzDataSource = new JZDataSource(v[1]);
            jzDataSource.looping = true;
            jzVideo.setUp(jzDataSource, 0, JZMediaIjk.class);
            // 自动播放
            jzVideo.startVideo();
        }

        // With a topic name, TopicEntity builds the marked topic text, and setColorStart receives
        // the topic color, the content and that marked topic; the spannable it returns is shown.
        // Without a topic, the plain content is shown.
        if (!TextUtils.isEmpty(itemData.getTopicName())) {
            TopicEditText.TopicEntity text = new TopicEditText.TopicEntity();
            text.setTopic(itemData.getTopicName());
            String info = itemData.getContent();
            String lastTopic = text.getMarkTopic();
            SpannableStringBuilder builder = TextViewUtils.setColorStart(text.getTextColor(), info, lastTopic);
            tvInfo.setText(builder);
        } else {
            tvInfo.setText(itemData.getContent());
        }
        tvName.setText(itemData.getUserName());
        initNumState();
    }

    /**
     * Redraws every counter and toggle from itemData's string fields. getLongFromString is given 0
     * as its default, and a status counts as on only when it is exactly "1". Every click callback
     * calls this after editing itemData, so the screen follows the entity.
     */
    private void initNumState() {
        if (itemData == null)
            return;

        // 评论数量
        {
            long number = NumberUtils.getLongFromString(itemData.getReply(), 0);
            tvPinlun.setText(number + "");
        }
        // 转发数量
        {
            long number = NumberUtils.getLongFromString(itemData.getRorward(), 0);
            tvZfNum.setText(number + "");
        }
        // 是否点赞
        {
            boolean b = TextUtils.equals(itemData.getPraiseStatus(), "1");
            tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(b ? R.mipmap.ic_spdianzan_1 : R.mipmap.ic_spdianzan, 0, 0, 0);
            long number = NumberUtils.getLongFromString(itemData.getPraise(), 0);
            tvDianzhan.setText(number + "");
        }
        // 是否收藏
        {
            boolean b = TextUtils.equals(itemData.getCollectStatus(), "1");
            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(b ? R.mipmap.ic_spshoucang_en : R.mipmap.ic_spshoucang, 0, 0, 0);
            long number = NumberUtils.getLongFromString(itemData.getCollect(), 0);
            tvShoucang.setText(number + "");
        }
        // 关注状态
        if (TextUtils.equals(itemData.getInFocus(), "1")) {
            tvGz.setText("已关注");
        } else {
            tvGz.setText("关注");
        }
        // The follow control is hidden when the author id equals the current user's uid, so it
        // never appears on one's own article.
        if (TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid())) {
            rlGz.setVisibility(View.GONE);
        } else {
            rlGz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the article by the handed-over id. The callback replaces itemData with the returned
     * object and redraws through initListener; only after that is addViewCount sent for the same
     * id.
     */
    @Override
    protected void initData() {
        DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
            @Override
            public void work() {
                itemData = (ArticleEntity) getData();
                initListener();
                // 访问量
                BaseApi.request(BaseApi.createApi(Api.class).addViewCount(itemData.getId()), null);
            }
        });
    }

    /**
     * Each toggle reads its state at click time and passes it to the request. The success callback
     * flips exactly that captured value, so a reply changes the entity only once per click.
     */
    @Override
    public void onClick(View v) {
        RunnablePack runnable;
        switch (v.getId()) {
            // guanZhu is true when the author is already followed; on success inFocus becomes "0"
            // for an unfollow or "1" for a follow.
            case R.id.rl_gz: {
                boolean guanZhu = TextUtils.equals(itemData.getInFocus(), "1");
                runnable = new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setInFocus(guanZhu ? "0" : "1");
                        initNumState();
                    }
                };
                DynamicStateUtils.guanZhuUser(mContext, itemData.getUserId(), guanZhu, runnable);
                break;
            }
            // For example, status "1" with praise "5" becomes status "0" and praise "4". The clamp
            // stops a count of "0" from turning into -1.
            case R.id.tv_dianzhan: {
                boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
                runnable = new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setPraiseStatus(dianZhan ? "0" : "1");
                        long number = NumberUtils.getLongFromString(itemData.getPraise(), 0) + (dianZhan ? -1 : 1);
                        number = (number >= 0) ? number : 0;
                        itemData.setPraise(String.valueOf(number));
                        initNumState();
                    }
                };
                DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(), dianZhan, runnable);
                break;
            }
            // The comment list receives the whole entity rather than just its id.
            case R.id.tv_pinlun: {
                DynamicCommentOneListActivity.startActivity(mContext, itemData);
                break;
            }
            // Same pattern as likes. For example, status "0" with collect "0" becomes status "1"
            // and collect "1".
            case R.id.tv_shoucang: {
                boolean shouCang = TextUtils.equals(itemData.getCollectStatus(), "1");
                runnable = new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setCollectStatus(shouCang ? "0" : "1");
                        long number = NumberUtils.getLongFromString(itemData.getCollect(), 0) + (shouCang ? -1 : 1);
                        number = (number >= 0) ? number : 0;
                        itemData.setCollect(String.valueOf(number));
                        initNumState();
                    }
                };
                DynamicStateUtils.shouCangDynamic(mContext, itemData.getId(), shouCang, runnable);
                break;
            }
            // The popup is anchored at the tapped view. Its callback writes the returned string
            // straight into the forward count text without touching itemData, so the next
            // initNumState call redraws the stored count.
            case R.id.tv_zf_num: {
                DynamicSharePopup popup = new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                    @Override
                    public void callBack(String shareState) {
                        tvZfNum.setText(shareState);
                    }
                });
                popup.setData(itemData);
                popup.showSelect(v);
                break;
            }
        }
    }

    /**
     * When the player reports that it handled back, the press is consumed and the activity stays
     * open.
     */
    @Override
    public void onBackPressed() {
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Forwarding to the static Jzvd helpers makes playback follow the activity's pause and resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * Releases every Jzvd player once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
