/*
 * Full-screen image viewer. startActivity packs a URL array and a start position into the intent,
 * and initData builds an adapter that creates one ImageView per page. A page listener keeps the
 * "n/total" counter in step with swipes, and tapping any image finishes the activity. urls is read
 * once in initData and shared by the adapter and showIndex.
 */
package com.renvaren.base.ui.showImageDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;

/**
 * 全屏查看图片，左右滑动切换，点击图片关闭
 */
@YContentView(R.layout.fw_b_activity_show_image)
public class ShowImageDetailsActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    private String[] urls;

    public static void startActivity(Context context, String[] urls, int position) {
        Intent intent = new Intent(context, ShowImageDetailsActivity.class)
                .putExtra("urls", urls)
                .putExtra("position", position);
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without it the
        // platform refuses to start the activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.fw_b_view_pager);
        tvIndex = findViewById(R.id.fw_b_tv_index);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    protected void initData() {
        urls = getIntent().getStringArrayExtra("urls");
        if (urls == null) {
            // An empty array keeps getCount and showIndex working when the extra is missing: the
            // pager then has no pages and the counter stays blank.
            urls = new String[0];
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made on each instantiation and removed again in destroyItem,
                // so no view is reused.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                X.image().loadFitImage(urls[position], imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // Called directly so the counter is set without waiting for a page-selected callback. For
        // example, 3 URLs at position 1 show "2/3".
        showIndex(position);
    }

    private void showIndex(int position) {
        // A single image, or none, shows no counter.
        tvIndex.setText(urls.length > 1 ? (position + 1) + "/" + urls.length : "");
    }
}
