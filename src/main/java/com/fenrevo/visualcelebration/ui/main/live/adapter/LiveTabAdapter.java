/*
 * Draws each BaseItemData as one tab of the live screen's strip, using one layout for every view
 * type. The selected tab's name is shown at size 22 with the v_classificationChecked view visible,
 * and the others at size 14 with it hidden. Position 0 shows view_left and hides view_right, and
 * every other position does the opposite.
 */
package com.fenrevo.visualcelebration.ui.main.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvaren.base.entity.BaseItemData;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseAdapter;
import com.fenrevo.visualcelebration.base.BaseHolder;

import java.util.List;

public class LiveTabAdapter extends BaseAdapter<BaseItemData> {

    public LiveTabAdapter(Context context, List<BaseItemData> list) {
        super(context, list);
    }

    @Override
    protected Integer initLayout(byte viewType) {
        return R.layout.tab_main_live_tab_item;
    }

    @Override
    protected void convert(BaseHolder holder, BaseItemData data, int position) {
        TextView tv_classificationName = (TextView) holder.getView(R.id.tv_classificationName);
        tv_classificationName.setText(data.getBaseName());
        if (data.isBaseSelect()) {
            // setTextSize with one argument uses sp units, so 22 and 14 scale with the user's font
            // setting.
            tv_classificationName.setTextSize(22);
            holder.setVisibility(R.id.v_classificationChecked, View.VISIBLE);
        } else {
            tv_classificationName.setTextSize(14);
            holder.setVisibility(R.id.v_classificationChecked, View.GONE);
        }

        View view_left = holder.getView(R.id.view_left);
        View view_right = holder.getView(R.id.view_right);
        // Both branches set both views because holders are reused. Without that, a recycled holder
        // would keep the visibility left over from its last position.
        if (position == 0) {
            view_left.setVisibility(View.VISIBLE);
            view_right.setVisibility(View.GONE);
        } else {
            view_left.setVisibility(View.GONE);
            view_right.setVisibility(View.VISIBLE);
        }
    }

}
