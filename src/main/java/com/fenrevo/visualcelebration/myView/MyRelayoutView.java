/*
 * Compound row view that inflates layout_view into itself and binds an icon, a title text and a
 * divider. Callers set the title text, set the icon from a drawable resource id, and show or hide
 * the divider.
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

public class MyRelayoutView extends RelativeLayout{

    private TextView textView;

    private View view;

    private ImageView icon;
    /**
     * Inflates nothing, so icon, textView and view stay null; only the attribute-set constructor
     * makes the setters usable.
     */
    public MyRelayoutView(Context context) {
        super(context);
    }

    public MyRelayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_view, this,true);
        icon=(ImageView)findViewById(R.id.pic_yy);
        textView=(TextView)findViewById(R.id.tv_title);
        view=findViewById(R.id.view);
    }

    public void setText(String t){
        textView.setText(t);
    }
    public CharSequence getText(){
        return textView.getText();
    }
    public void setImageResource(int id){
        icon.setImageResource(id);
    }
    public void isShowLine(boolean isb){
        view.setVisibility(isb?VISIBLE:GONE);
    }
}
