package com.yuruiyin.richeditor.model;

/** Stand-in for the rich editor's image block payload type: whatever the app attaches to an image block. */
public interface IBlockImageSpanObtainObject {
}
