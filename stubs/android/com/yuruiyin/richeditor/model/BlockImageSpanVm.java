package com.yuruiyin.richeditor.model;

/** Stand-in for the rich editor's image block model: the app's payload for one image block. */
public class BlockImageSpanVm<T extends IBlockImageSpanObtainObject> {
    private final T spanObject;

    public BlockImageSpanVm(T spanObject) {
        this.spanObject = spanObject;
    }

    public T getSpanObject() {
        return spanObject;
    }

    /** Marks an image restored from a draft; the stand-in keeps no drafts, so it changes nothing. */
    public void setFromDraft(boolean fromDraft) {
    }
}
