/*
 * Grid adapter that fills one cell per gift from a list it holds by reference. Each cell gets the
 * gift's image, its title, and a second line whose content depends on which tab built the adapter.
 */
package com.fenrevo.visualcelebration.ui.live.live.gift.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LiveGiftEntity;

import java.util.List;

/**
 * 礼物格子：图片、名称，礼物页显示价格，背包页显示数量
 */
public class GiftItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<LiveGiftEntity> list;
    /**
     * Tab selector fixed at construction: 0 shows the price line, and any other value shows the
     * quantity line.
     */
    private final int index;

    public GiftItemAdapter(Context context, List<LiveGiftEntity> list, int index) {
        this.context = context;
        this.list = list;
        this.index = index;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered; a reused cell keeps its layout and is
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_grid, parent, false);
        }
        LiveGiftEntity entity = list.get(position);
        X.image().loadFitImage(entity.getImage(), (ImageView) convertView.findViewById(R.id.iv_logo));
        // A null title falls back to the gift name. For the second line, index 0 with integral 10
        // shows "10钻", while index 1 with num 3 shows "x3".
        String name = entity.getTitle() != null ? entity.getTitle() : entity.getGiftName();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(index == 0 ? entity.getIntegral() + "钻" : "x" + entity.getNum());
        return convertView;
    }
}
