package com.yuruiyin.richeditor.callback;

import com.yuruiyin.richeditor.span.BlockImageSpan;

/** Stand-in for the rich editor's image tap listener. */
public interface OnImageClickListener {
    void onClick(BlockImageSpan blockImageSpan);
}
