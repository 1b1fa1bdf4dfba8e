package com.yuruiyin.richeditor.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;

/** Stand-in for the rich editor's image span: shows one image block and knows its model and tap listener. */
public class BlockImageSpan extends ImageSpan {
    private final BlockImageSpanVm<?> blockImageSpanVm;
    private final OnImageClickListener listener;

    public BlockImageSpan(Drawable drawable, BlockImageSpanVm<?> blockImageSpanVm, OnImageClickListener listener) {
        super(drawable);
        this.blockImageSpanVm = blockImageSpanVm;
        this.listener = listener;
    }

    public BlockImageSpanVm<?> getBlockImageSpanVm() {
        return blockImageSpanVm;
    }

    public void onClick() {
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
