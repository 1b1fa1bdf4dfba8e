/*
 * Adds nothing to YPageController; it only limits the constructor argument to
 * YRecyclerViewHorizontal.
 */
package com.renvaren.base.view.yRecyclerView;

/**
 * 横向列表的分页控制
 */
public class YPageControllerHorizontal extends YPageController {

    public YPageControllerHorizontal(YRecyclerViewHorizontal yRecyclerView) {
        super(yRecyclerView);
    }
}
