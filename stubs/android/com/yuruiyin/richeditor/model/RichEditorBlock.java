package com.yuruiyin.richeditor.model;

/** Stand-in for the rich editor's content block: a run of text ("normal") or one image ("image"). */
public class RichEditorBlock {
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_IMAGE = "image";

    private final String blockType;
    private final String text;
    private final IBlockImageSpanObtainObject blockImageSpanObtainObject;

    public RichEditorBlock(String blockType, String text, IBlockImageSpanObtainObject blockImageSpanObtainObject) {
        this.blockType = blockType;
        this.text = text;
        this.blockImageSpanObtainObject = blockImageSpanObtainObject;
    }

    public String getBlockType() {
        return blockType;
    }

    public String getText() {
        return text;
    }

    public IBlockImageSpanObtainObject getBlockImageSpanObtainObject() {
        return blockImageSpanObtainObject;
    }
}
