/*
 * Turns rich-editor blocks into one HTML string wrapped in a div, filling in uploaded image URLs
 * in block order and adding a line break between adjacent text blocks.
 */
package com.fenrevo.visualcelebration.utils.dynamic;

import android.text.TextUtils;

import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.fenrevo.visualcelebration.model.dynamic.EditImageEntity;
import com.yuruiyin.richeditor.model.RichEditorBlock;

import java.util.List;

public class DynamicHtmlUtils {

    /**
     * img_urls is consumed from the front, one URL for each EditImageEntity block, so it must hold
     * at least that many URLs or get(0) throws, and the caller's list ends up shorter. Example:
     * text A, text B, image, text C with urls [u1] gives <div>AB</br><img src='u1'  alt="图"
     * />C</div>.
     */
    public static String getHtml(List<RichEditorBlock> blocks, List<String> img_urls){
        StringBuilder sb=new StringBuilder();
        sb.append("<div>");
        if (!EmptyUtils.isEmpty(blocks)){
            // flag is true when the last emitted block was text, so </br> follows the second of
            // two adjacent text blocks. An emitted image resets it, while an image block without
            // an EditImageEntity emits nothing and leaves it unchanged.
            boolean flag=false;
            for (int i = 0; i < blocks.size(); i++) {
                RichEditorBlock block=blocks.get(i);
                if (TextUtils.equals(block.getBlockType(),"image")){
                    Object obj=block.getBlockImageSpanObtainObject();
                    if (obj instanceof EditImageEntity){
                        sb.append("<img src='").append(img_urls.get(0)).append("'  alt=\"图\" />");
                        img_urls.remove(0);
                        flag=false;
                    }
                }else {
                    sb.append(MyString.replaceAll_sqlToHtml(block.getText()));
                    if (flag)
                        sb.append("</br>");
                    flag=true;
                }
            }
        }
        sb.append("</div>");
        return sb.toString();
    }
}
