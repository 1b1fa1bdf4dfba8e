/*
 * Renders one article entry as a looping video with its poster, text with an optional highlighted
 * topic, the author name, counters for comments, forwards, likes and collects, and a follow
 * button. onBindData splits the item's describe string into a poster URL and a video URL, loads
 * the poster through Glide, sets up the player, and then calls initNumState to fill the counters
 * and icons from itemData. onClick sends like, collect and follow toggles through
 * DynamicStateUtils. On success, each callback changes itemData, writes it back into the adapter's
 * list and calls initNumState again, so the entity stays the single source for what is shown.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.movie.holder;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.editText.TopicEditText;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.DynamicSharePopup;
import com.fenrevo.visualcelebration.ui.live.tvPlay.JZMediaIjk;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicCacheStateUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

/**
 * Pairs the movie item layout with the holder that is created for each inflated view.
 */
public class DynamicMovieHolder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.dynamic_movie_item;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Relies on itemData, mContext and adapter inherited from YViewHolder; itemData is the entity
     * of the row currently bound.
     */
    private class ViewHolder extends YViewHolder<ArticleEntity> implements View.OnClickListener {

        protected JzvdStd jzVideo;
        protected LinearLayout llVideo, llBts;
        protected TextView tvDianzhan, tvPinlun, tvZfNum, tvShoucang, tvInfo, tvName, tvGz;
        protected RelativeLayout rlGz;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * The four counters and the follow area all use this holder as their listener, and onClick
         * tells them apart by view id.
         */
        @Override
        protected void initView(View itemView) {
            jzVideo = (JzvdStd) itemView.findViewById(R.id.jz_video);
            llVideo = itemView.findViewById(R.id.ll_video);
            tvDianzhan = itemView.findViewById(R.id.tv_dianzhan);
            tvDianzhan.setOnClickListener(this);
            tvPinlun = itemView.findViewById(R.id.tv_pinlun);
            tvPinlun.setOnClickListener(this);
            tvZfNum = itemView.findViewById(R.id.tv_zf_num);
            tvZfNum.setOnClickListener(this);
            tvShoucang = itemView.findViewById(R.id.tv_shoucang);
            tvShoucang.setOnClickListener(this);
            llBts = itemView.findViewById(R.id.ll_bts);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGz = itemView.findViewById(R.id.tv_gz);
            rlGz = itemView.findViewById(R.id.rl_gz);
            rlGz.setOnClickListener(this);
        }

        @Override
        protected void onBindData(ArticleEntity itemData) {
            // describe holds "posterUrl,videoUrl"
            String[] data = MyString.SplitByStringBuilder(itemData.getDescribe(), ",");
            // The video part is set up only when describe splits into exactly two parts; a value
            // with three comma parts, for example, skips it entirely.
            if (!EmptyUtils.isEmpty(data) && data.length == 2) {
                // These Jzvd settings are assigned through the class, so they apply to every
                // player, not only this row.
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 3;
                // CENTER is only the scale type until the bitmap arrives; onResourceReady then
                // picks the final type and size.
                jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER);
                jzVideo.setTag(itemData.getId());
                // Loading asBitmap gives the callback a Bitmap whose width and height choose the
                // layout; every variant is kept in the disk cache, and a size multiplier of 1
                // keeps the full requested size.
                Glide.with(jzVideo.posterImageView).asBitmap().load(data[0])
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .sizeMultiplier(1f))
                        .into(new CustomViewTarget<ImageView, Bitmap>(jzVideo.posterImageView) {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {

                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                jzVideo.posterImageView.setImageBitmap(resource);
                                // A landscape poster fills the parent and is fit inside it. A
                                // portrait or square poster falls through to the else branch
                                // instead.
                                if (resource.getWidth() > resource.getHeight()) {
                                    jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    ViewGroup.LayoutParams layoutParams = jzVideo.posterImageView.getLayoutParams();
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    jzVideo.posterImageView.setLayoutParams(layoutParams);
                                } else {
                                    jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER);
                                    // Scales the poster so its width equals the screen width. For
                                    // example, a 1080-wide screen and a 540x960 bitmap give dd =
                                    // 2.0, dw = 1080 and dh = 1920, so the aspect ratio is kept.
                                    float dd = (float) YScreenUtils.getScreenWidth(X.app()) / resource.getWidth();
                                    int dw = (int) (resource.getWidth() * dd);
                                    int dh = (int) (resource.getHeight() * dd);
                                    ViewGroup.LayoutParams layoutParams = jzVideo.posterImageView.getLayoutParams();
                                    layoutParams.width = dw;
                                    layoutParams.height = dh;

                                    jzVideo.posterImageView.setLayoutParams(layoutParams);
                                }
                            }

                            @Override
                            protected void onResourceCleared(Drawable placeholder) {

                            }
                        });
                // The second part is the video URL, passed with an empty title. looping makes
                // playback restart at the end, and JZMediaIjk is the media engine class handed to
                // the player.
                JZDataSource jzDataSource = new JZDataSource(data[1], "");
                jzDataSource.looping = true;
                jzVideo.setUp(jzDataSource, 0, JZMediaIjk.class);
            }
            // With a topic, the marked topic text from TopicEntity and the topic's colour are
            // passed with the content to setColorStart. Without one, the plain content is shown.
            if (!TextUtils.isEmpty(itemData.getTopicName())) {
                TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                topicEntity.setTopic(itemData.getTopicName());
                String contentStr = itemData.getContent();
                String contentOne = topicEntity.getMarkTopic();
                SpannableStringBuilder style = TextViewUtils.setColorStart(topicEntity.getTextColor(), contentStr, contentOne);
                tvInfo.setText(style);
            } else {
                tvInfo.setText(itemData.getContent());
            }
            tvName.setText(itemData.getUserName());
            // Counters are filled last from the same itemData, which is the same path the click
            // callbacks use to refresh.
            initNumState();

        }

        /**
         * Also runs from request callbacks that may fire after the row is rebound, so a null
         * itemData is skipped. Counts go through getLongFromString with 0 as the fallback before
         * being shown as text.
         */
        private void initNumState() {
            if (itemData == null)
                return;
            tvPinlun.setText("" + NumberUtils.getLongFromString(itemData.getReply(), 0));
            tvZfNum.setText("" + NumberUtils.getLongFromString(itemData.getRorward(), 0));
            // Only the exact string "1" counts as liked; null, "0" or any other value shows the
            // inactive icon.
            if (TextUtils.equals(itemData.getPraiseStatus(), "1")) {
                tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_spdianzan_1, 0, 0, 0);
            } else {
                tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_spdianzan, 0, 0, 0);
            }
            tvDianzhan.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0));
            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(TextUtils.equals(itemData.getCollectStatus(), "1") ? R.mipmap.ic_spshoucang_en : R.mipmap.ic_spshoucang, 0, 0, 0);
            tvShoucang.setText("" + NumberUtils.getLongFromString(itemData.getCollect(), 0));
            if (TextUtils.equals(itemData.getInFocus(), "1"))
                tvGz.setText("已关注");
            else
                tvGz.setText("关注");

            // The follow area is hidden for the current user's own posts and for items without an
            // author id, since there is no one to follow.
            if (TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid()) || TextUtils.isEmpty(itemData.getUserId())) {
                rlGz.setVisibility(View.GONE);
            } else {
                rlGz.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dianzhan) {
                // The current state is captured before the request, so the callback flips from the
                // value that was sent, not from whatever itemData holds by then.
                final boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
                DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(), dianZhan, new RunnablePack() {
                    @Override
                    public void work() {
                        // Flips the status and moves the count by one, clamping at zero. For
                        // example, status "1" with praise "0" ends as status "0" and praise "0",
                        // not "-1".
                        itemData.setPraiseStatus(dianZhan ? "0" : "1");
                        long l = NumberUtils.getLongFromString(itemData.getPraise(), 0);
                        l += dianZhan ? -1 : +1;
                        if (l < 0L)
                            l = 0L;
                        itemData.setPraise("" + l);
                        // Writes the changed entity into the adapter's first data list so that
                        // later rebinds show the new state.
                        DynamicCacheStateUtils.updateItemAndReadToList(itemData, adapter.getData(0));
                        initNumState();
                    }
                });

            } else if (v.getId() == R.id.tv_pinlun) {
                // Opens the comment list screen for this article.
                DynamicCommentOneListActivity.startActivity(mContext, itemData);
            } else if (v.getId() == R.id.tv_zf_num) {
                // The popup hands back the new forward count as text, which is put straight into
                // the counter.
                new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                    @Override
                    public void callBack(String forwardNum) {
                        tvZfNum.setText(forwardNum);
                    }
                }).setData(itemData).showSelect(v);
            } else if (v.getId() == R.id.tv_shoucang) {
                // Collecting follows the same capture, flip, clamp and write-back steps as liking,
                // using the collect fields.
                final boolean shouCang = TextUtils.equals(itemData.getCollectStatus(), "1");
                DynamicStateUtils.shouCangDynamic(mContext, itemData.getId(), shouCang, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setCollectStatus(shouCang ? "0" : "1");
                        long l = NumberUtils.getLongFromString(itemData.getCollect(), 0);
                        l += shouCang ? -1 : +1;
                        if (l < 0L)
                            l = 0L;
                        itemData.setCollect("" + l);
                        DynamicCacheStateUtils.updateItemAndReadToList(itemData, adapter.getData(0));
                        initNumState();
                    }
                });

            } else if (v.getId() == R.id.rl_gz) {
                // Following targets the author's user id rather than the article id, and only the
                // status flips because no follow count is kept here.
                final boolean guanZhu = TextUtils.equals(itemData.getInFocus(), "1");
                DynamicStateUtils.guanZhuUser(mContext, itemData.getUserId(), guanZhu, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setInFocus(guanZhu ? "0" : "1");
                        // Saved to the list before the refresh, so other rows or rebinds reading
                        // the list see the same follow state.
                        DynamicCacheStateUtils.updateItemAndReadToList(itemData, adapter.getData(0));
                        initNumState();
                    }
                });

            }

        }
    }
}
