/*
 * Text-only empty-state row: passing 0 and null hides the icon and shows the default message.
 */
package com.renvaren.base.view.yRecyclerView.holder;

/**
 * 只显示"暂无数据"文字（不显示图片、加载、出错状态）
 */
public class NoDataDefaultHolder extends NoDataDefault2Holder {

    public NoDataDefaultHolder() {
        super(0, null);
    }
}
