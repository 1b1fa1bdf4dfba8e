/*
 * Compound row view that inflates layout_edit_view into itself and binds a title text, an
 * editable-looking text field and a divider. It exposes getters and setters for the title and the
 * field's text, the field's hint, whether the field is enabled, and the divider's visibility.
 */
package com.fenrevo.visualcelebration.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;

//EditView
public class MyEditView extends RelativeLayout{

    private TextView textView;
    private TextView clearEditText;
    private View view;

    private ImageView icon;
    /**
     * Inflates nothing and leaves the child fields null, so the accessors are usable only on
     * instances created with an AttributeSet.
     */
    public MyEditView(Context context) {
        super(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_view, this,true);
        clearEditText = (TextView) findViewById(R.id.ed_name);
        textView=(TextView)findViewById(R.id.tv_title);
        view=findViewById(R.id.view);
    }

    public void setText(String t){
        textView.setText(t);
    }
    public CharSequence getText(){
        return textView.getText();
    }
    public void setEdittext(String t){
        clearEditText.setText(t);
    }
    public void setEdittextHint(String t){
        clearEditText.setHint(t);
    }
    /**
     * Has the same effect as setEdittext.
     */
    public void setEdittextText(String t){
        clearEditText.setText(t);
    }
    public CharSequence getEdittextText(){
        return clearEditText.getText();
    }
    public void isShowLine(boolean isb){
        view.setVisibility(isb?VISIBLE:GONE);
    }
    /**
     * Enables or disables only the text field; the title and the row itself are unaffected.
     */
    public void setEnable(boolean enable){
        clearEditText.setEnabled(enable);
    }
}
