/*
 * Shows a carousel of advertisement images at the top of the second live tab. The banner is sized
 * and configured once in initView. Each bind copies the row's list of ADBannerEntity into the
 * banner and starts it. MyLoader turns each entity into an image load, and tapping a slide opens
 * that entity's link in the browser, adding an http scheme when none is detected.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab2.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.IntentUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.ADBannerEntity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图头部
 */

public class Tab2TopHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_main_live_tab2_top;
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected Banner banner;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            banner = view.findViewById(R.id.banner);

            ViewSizeUtils.resetSize(mContext, banner, 0, 208, 375);

            // Configuration runs once per holder, so onBindData only has to supply images and
            // start playback.
            initBanner();
        }

        @Override
        protected void onBindData(BaseItemData itemData) {
            // A null or empty payload yields an empty list, so setImages always receives a
            // non-null list.
            List<ADBannerEntity> bannerEntityList = new ArrayList<>();
            List<ADBannerEntity> baseData = (List<ADBannerEntity>) itemData.getBaseData();
            if (!EmptyUtils.isEmpty(baseData)) {
                bannerEntityList.addAll(baseData);
            }
            banner.setImages(bannerEntityList);
            // start is called after setImages so that the newly supplied list is the one shown.
            banner.start();
        }

        @Override
        public void onClick(View view) {

        }

        private void initBanner() {
            //设置样式
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new MyLoader());
            //设置动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置轮播时间
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    try {
                        // Reads the entity from the holder's current itemData rather than from the
                        // copied list. A missing payload or a mismatched position throws into the
                        // catch below.
                        ADBannerEntity entity = ((List<ADBannerEntity>) itemData.getBaseData()).get(position);
                        if(!TextUtils.isEmpty(entity.getUrl())) {
                            String url = entity.getUrl();
                            if(!FileDownUtils.isHttp(url)) {
                                url = "http://" + url;
                            }

                            IntentUtils.openBrowser(mContext, url);
                        }
                    } catch (Exception e) {
                        // Any failure, such as a null payload or an out-of-range position, is
                        // logged and the tap is ignored.
                        e.printStackTrace();
                    }
                }
            });
        }

        //加载轮播图片
        private class MyLoader extends ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each object passed to setImages arrives here as path. An entity loads its image
                // URL centered with pic_tv1 as the placeholder, and anything else shows pic_tv1
                // directly.
                if(path instanceof ADBannerEntity) {
                    ADBannerEntity entity = (ADBannerEntity) path;
                    X.image().loadCenterImage(entity.getImageUrl(), imageView, R.mipmap.pic_tv1);
                } else {
                    imageView.setImageResource(R.mipmap.pic_tv1);
                }
            }


        }
    }
}
