/*
 * Wraps one image path so the rich text editor library can receive it as an
 * IBlockImageSpanObtainObject. The path is set at construction and can be replaced later.
 */
package com.fenrevo.visualcelebration.model.dynamic;

import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

/**
 * 富文本里的一张图片
 */
public class EditImageEntity implements IBlockImageSpanObtainObject {
    private String path;

    public EditImageEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
