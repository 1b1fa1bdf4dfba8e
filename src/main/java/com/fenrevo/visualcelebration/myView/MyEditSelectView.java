/*
 * Compound row view that inflates layout_edit_view2 into itself and binds a title text, a second
 * text field and a divider. Its setters change the title, the field's text and hint, and the
 * divider's visibility.
 */
package com.fenrevo.visualcelebration.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;

//EditView2
public class MyEditSelectView extends RelativeLayout{

    private TextView textView;
    private TextView clearEditText;
    private View view;
    /**
     * Inflates nothing and leaves the child fields null, so the setters are usable only on
     * instances built through the attribute-set constructor.
     */
    public MyEditSelectView(Context context) {
        super(context);
    }

    public MyEditSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot=true places the inflated children directly under this layout, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_edit_view2, this,true);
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
     * true shows the divider; false sets it to GONE, so it takes no space.
     */
    public void isShowLine(boolean isb){
        view.setVisibility(isb?VISIBLE:GONE);
    }
}
