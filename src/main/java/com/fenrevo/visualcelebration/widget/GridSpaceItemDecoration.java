/*
 * Sets per-item spacing in a RecyclerView grid: edges on the grid's outside get twice the width
 * and inner edges one width, so two neighbours together leave two widths between them and each
 * inner gap matches the border. The column is position modulo spanCount; the row is found by
 * comparing position with the first and last rows. Positions below skip get no offsets and are
 * subtracted from both position and count.
 */
package com.fenrevo.visualcelebration.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int width;
    /**
     * Number of leading adapter positions that get no spacing; 0 unless setSkip is called.
     */
    private int skip;

    public GridSpaceItemDecoration(int spanCount, int width) {
        this.spanCount = spanCount;
        this.width = width;
        this.skip = 0;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // count and position leave the skipped positions out below. The adapter must be set, or
        // this dereferences null.
        int count = parent.getAdapter().getItemCount();
        int position = parent.getChildLayoutPosition(view);
        if (position < skip) {
            return;
        }

        position -= skip;
        count -= skip;
        // Example with spanCount 3 and count 7: (7-1)/3*3 = 6 is where the last row starts, so
        // position 6 is column 0 and gets left 2w, right w, top w, bottom 2w. With spanCount 1
        // each position takes this branch, so the right edge stays single.
        if (position % spanCount == 0) {
            //左边界, 右边都是1
            outRect.left = width*2;
            outRect.right = width;

            // The first-row test runs before the last-row test, so a grid with a single row gets
            // top 2w and bottom w.
            if (position < spanCount) {
                outRect.bottom = width;
                outRect.top = width*2;
            } else if (position >= (count-1)/spanCount*spanCount) {
                outRect.bottom = width*2;
                outRect.top = width;
            } else {
                outRect.bottom = width;
                outRect.top = width;
            }
        } else if (position % spanCount == spanCount-1) {
            //右边界, 左边都是1
            outRect.left = width;
            outRect.right = width*2;

            if (position < spanCount) {
                outRect.bottom = width;
                outRect.top = width*2;
            } else if (position >= (count-1)/spanCount*spanCount) {
                outRect.bottom = width*2;
                outRect.top = width;
            } else {
                outRect.bottom = width;
                outRect.top = width;
            }
        } else {
            //中间的都是1
            outRect.left = width;
            outRect.right = width;

            if (position < spanCount) {
                outRect.bottom = width;
                outRect.top = width*2;
            } else if (position >= (count-1)/spanCount*spanCount) {
                outRect.bottom = width*2;
                outRect.top = width;
            } else {
                outRect.bottom = width;
                outRect.top = width;
            }
        }
    }
}
