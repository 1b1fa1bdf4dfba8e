/*
 * A grid of picked images, or of one video shown by its cover, that rebuilds its child cells from
 * pathList whenever the list, the mode or the enabled state changes. refresh() turns the list into
 * image cells plus an optional "+" cell. Tapping "+" calls clickAdd, whose callbacks write back
 * into pathList and refresh again, and each cell's × removes its entry. onMeasure sizes every
 * child as a square cell from the width and column count, and onLayout places the children row by
 * row. initParams must be called first, because clickAdd does nothing without an Activity.
 */
package com.renvaren.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.renvaren.base.ui.showImageDetails.ShowImageDetailsActivity;
import com.renvaren.base.utils.YScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片（或一个视频）的九宫格：显示已选的图片和"添加"格，点添加打开相册，点 × 删除。
 * setEnabled(false) 时只显示；选视频时 getPathList() 为 [封面图, 视频]
 */
public class SelectImageView extends ViewGroup {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private Activity activity;
    private int maxCount = 9;
    private int columns = 4;
    /**
     * TYPE_IMAGE or TYPE_VIDEO. In video mode pathList holds [cover, video] and at most one cell
     * is shown.
     */
    private int selectType = TYPE_IMAGE;
    private int videoSecond = 30;
    private boolean showBigImage;
    /**
     * Gap in pixels between cells, both across and down, fixed at construction as 5dp.
     */
    private final int spacing;
    /**
     * Source of every cell: each change goes through refresh(), which discards and recreates all
     * cells from this list.
     */
    private final List<String> pathList = new ArrayList<>();

    public SelectImageView(Context context) {
        this(context, null);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) YScreenUtils.dip2px(context, 5);
        // Builds the initial "+" cell so the view shows something before initParams; until an
        // Activity is set, tapping it does nothing.
        refresh();
    }

    /**
     * @param maxCount 最多张数
     * @param columns  每行个数
     */
    public void initParams(Activity activity, int maxCount, int columns) {
        this.activity = activity;
        this.maxCount = maxCount;
        // Clamped to at least 1 because onMeasure and onLayout divide by columns.
        this.columns = Math.max(1, columns);
        refresh();
    }

    /**
     * 1 选图片，2 选视频
     */
    public void setEnableSelectType(int type) {
        this.selectType = type;
        refresh();
    }

    public void setVideoSecond(int videoSecond) {
        this.videoSecond = videoSecond;
    }

    /**
     * 点图片时打开大图
     */
    public void openShowBigImage() {
        showBigImage = true;
    }

    public List<String> getPathList() {
        // Returns a copy, so callers cannot change the grid except through setPathList.
        return new ArrayList<>(pathList);
    }

    public void setPathList(List<String> paths) {
        // Clear-then-add means null or an empty list empties the grid; refresh then shows only the
        // "+" cell when enabled.
        pathList.clear();
        if (paths != null) {
            pathList.addAll(paths);
        }
        refresh();
    }

    public void setUrlList(String[] urls) {
        setPathList(urls == null ? null : Arrays.asList(urls));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Cells are rebuilt because the enabled state decides whether the "+" cell and the ×
        // buttons exist at all.
        refresh();
    }

    /**
     * 相当于点击"添加"格：打开相册
     */
    public void clickAdd() {
        if (activity == null) {
            return;
        }
        // X 写全名：在View子类中 X 指的是 View.X
        if (selectType == TYPE_VIDEO) {
            // The callback keeps only the first returned path and replaces the whole list with
            // [cover, video], so picking again swaps the previous video instead of adding one.
            com.elvatra.mvpframework.X.rx().setRxCallback(paths -> {
                String video = paths.get(0);
                setPathList(Arrays.asList(createVideoThumbnail(getContext(), video), video));
            });
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofVideo())
                    .isCamera(false)
                    .maxSelectNum(1)
                    .videoMaxSecond(videoSecond)
                    .recordVideoSecond(videoSecond)
                    // 带动画参数的重载：单参数的 forResult 编译时还需要 androidx.activity 1.2 的 ActivityResultLauncher
                    .forResult(188, 0, 0);
        } else {
            // Asks only for the free slots. For example, maxCount 9 with 7 chosen requests 2, and
            // a full grid opens nothing.
            int count = maxCount - pathList.size();
            if (count <= 0) {
                return;
            }
            com.elvatra.mvpframework.X.rx().selectMultiple(activity, count, paths -> {
                for (String path : paths) {
                    // Checked again inside the callback so the list never grows past maxCount,
                    // even if more paths come back than were requested.
                    if (pathList.size() < maxCount) {
                        pathList.add(path);
                    }
                }
                refresh();
            });
        }
    }

    /**
     * 从视频生成封面图，返回图片路径
     */
    public static String createVideoThumbnail(Context context, String videoPath) {
        return com.elvatra.mvpframework.X.rx().getVideoThumbnails(videoPath);
    }

    /**
     * 按当前数据重建所有格子
     */
    private void refresh() {
        // All cells are thrown away and rebuilt, which keeps each cell's captured index equal to
        // its position in pathList.
        removeAllViews();
        // 视频只显示封面
        List<String> shown = selectType == TYPE_VIDEO && !pathList.isEmpty()
                ? pathList.subList(0, 1) : pathList;
        for (int i = 0; i < shown.size(); i++) {
            addView(createImageCell(shown.get(i), i));
        }
        // In video mode the cap is one cell, so no "+" appears once a cover is shown. In image
        // mode, 9 paths with maxCount 9 hide "+", and a disabled view never shows it.
        int max = selectType == TYPE_VIDEO ? 1 : maxCount;
        if (isEnabled() && shown.size() < max) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setTextColor(0xFF999999);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundResource(R.drawable.fw_b_bg_image_cell);
            add.setOnClickListener(v -> clickAdd());
            addView(add);
        }
    }

    /**
     * index is captured per cell. It stays correct only because every removal calls refresh() and
     * rebuilds the cells with fresh indexes.
     */
    private View createImageCell(String path, final int index) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.elvatra.mvpframework.X.image().loadCenterImage(path, imageView, R.drawable.fw_b_bg_image_cell);
        imageView.setOnClickListener(v -> {
            if (showBigImage) {
                // Opens the viewer on the full pathList at this cell's position; without
                // openShowBigImage the tap does nothing.
                ShowImageDetailsActivity.startActivity(getContext(), pathList.toArray(new String[0]), index);
            }
        });
        cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The × button exists only when enabled, which is what makes setEnabled(false)
        // display-only.
        if (isEnabled()) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextSize(14);
            delete.setTextColor(0xFFFFFFFF);
            delete.setBackgroundColor(0x88000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(v -> {
                // A video entry is the [cover, video] pair, so deleting its single cell clears
                // both. In image mode only this cell's path is removed.
                if (selectType == TYPE_VIDEO) {
                    pathList.clear();
                } else {
                    pathList.remove(index);
                }
                refresh();
            });
            int size = (int) YScreenUtils.dip2px(getContext(), 20);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        return cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cell side = (width − horizontal padding − gaps) / columns, floored at 0. For example,
        // width 400, no padding, spacing 10 and 4 columns give (400 − 30) / 4 = 92.
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (columns - 1)) / columns);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Ceiling division for rows. For example, 5 children in 4 columns give (5 + 3) / 4 = 2
        // rows and a height of 2·92 + 10 = 194. Zero children give height 0 instead of a negative
        // gap.
        int rows = (getChildCount() + columns - 1) / columns;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        // Width is taken from the spec as given. Height is the grid plus padding, limited by
        // resolveSize to what the parent allows.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i sits in column i % columns and row i / columns. For example, child 5 with 4
            // columns, 92 px cells and spacing 10 lands at left 102, top 102 past the padding.
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
