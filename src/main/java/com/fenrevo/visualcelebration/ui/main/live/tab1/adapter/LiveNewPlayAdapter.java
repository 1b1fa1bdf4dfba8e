/*
 * Adapts a list of LivePlayEntity to an AdapterView, reusing recycled row views and laying out
 * each row as a half-width live card. getView sizes the cover image from the screen width, shows
 * the left or right spacer by column parity, and fills image, name and play status from the
 * entity.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.glide.GlideUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.utils.LiveTimeUtils;

import java.util.List;

public class LiveNewPlayAdapter extends BaseAdapter {

    private Context context;
    private List<LivePlayEntity> list;//所有数据

    public LiveNewPlayAdapter(Context context, List<LivePlayEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the AdapterView asks for no items or views.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is passed in; a reused view still shows the
            // previous row's image and text until they are overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_live_tab1_live_zb_item, null);
        }
        ImageView iv_logo = convertView.findViewById(R.id.iv_logo);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_time = convertView.findViewById(R.id.tv_time);

        View view_left = convertView.findViewById(R.id.view_left);
        View view_right = convertView.findViewById(R.id.view_right);
        // Even positions are the left column and odd ones the right, so row 0 shows view_left and
        // row 1 shows view_right.
        if (position % 2 == 0) {
            view_left.setVisibility(View.VISIBLE);
            view_right.setVisibility(View.GONE);
        } else {
            view_left.setVisibility(View.GONE);
            view_right.setVisibility(View.VISIBLE);
        }
        // Half the screen width after 42dp of margins: a 1080px screen at density 3 gives (1080 -
        // 126) / 2 = 477px. The height is derived from that width by getMapHeight with 168 and 92.
        int w = (int) (YScreenUtils.getScreenWidth(context) - YScreenUtils.dip2px(context, 42)) / 2;
        int h = (int) NumberUtils.getMapHeight(w, 168, 92);
        ViewSizeUtils.setSize(iv_logo, 0, h, w);

        LivePlayEntity item = list.get(position);
        // A null entry leaves the image and text as the recycled row left them.
        if (item != null) {
            GlideUtils.loadTopRoundImage(item.getImage(), iv_logo, R.mipmap.bg_live_default, (int) YScreenUtils.dip2px(context, 5));
            tv_name.setText(item.getShowName());
            if (item.isPlay()) {
                // startTime is parsed with the millisecond pattern, and LiveTimeUtils turns the
                // result into the duration text shown after the label.
                tv_time.setText("开播时长：" + LiveTimeUtils.getPlayTime(MyTime.getDateToLong("yyyy-MM-dd HH:mm:ss.SSS", item.getStartTime())));
            } else {
                tv_time.setText("未开播");
            }
        }
        return convertView;
    }
}
