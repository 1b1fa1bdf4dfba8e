/*
 * Draws one category title per item and styles it from its checked flag: a checked title gets 22sp
 * text and a visible indicator, and any other title gets 14sp text and a hidden indicator.
 * DynamicFragment flips these flags and calls notifyDataSetChanged to restyle the row.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseAdapter;
import com.fenrevo.visualcelebration.base.BaseHolder;
import com.fenrevo.visualcelebration.model.dynamic.DynamicClassificationBean;

import java.util.List;

public class DynamicClassificationAdapter extends BaseAdapter<DynamicClassificationBean> {

    public DynamicClassificationAdapter(Context context, List<DynamicClassificationBean> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(byte b) {
        // One layout serves every item, so the byte argument is ignored.
        return R.layout.dynamic_classification_item;
    }

    @Override
    protected void convert(BaseHolder baseHolder, DynamicClassificationBean classificationBean, int i) {
        TextView tvTitle = (TextView) baseHolder.getView(R.id.tv_classificationName);
        tvTitle.setText(classificationBean.name);
        // Both branches set the size and the indicator, so a recycled holder never keeps the style
        // of a title it showed before.
        if(classificationBean.checked) {
            tvTitle.setTextSize(22);
            baseHolder.setVisibility(R.id.v_classificationChecked, View.VISIBLE);
        }else {
            tvTitle.setTextSize(14);
            baseHolder.setVisibility(R.id.v_classificationChecked, View.GONE);
        }
    }
}
