/*
 * Shows each ServiceTypeEntity as a row with its name, a fixed "咨询" label and a price/album line.
 * Tapping the label first sends a count-update request for the stored id, ignoring its result,
 * then starts a phone call to the stored number. The phone and id come from setPhone and are
 * shared by every row, so each tap uses the last pair set rather than anything from the tapped
 * item.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.adapter;

import android.content.Context;
import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.renvaren.base.utils.IntentUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseAdapter;
import com.fenrevo.visualcelebration.base.BaseHolder;
import com.fenrevo.visualcelebration.model.ServiceTypeEntity;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

import java.util.List;

public class MyLifeDetialAdapter extends BaseAdapter<ServiceTypeEntity> {
    List<ServiceTypeEntity> data;
    private Context context;

    String phone;
    String id;
    public MyLifeDetialAdapter(Context context, List<ServiceTypeEntity> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    public void setPhone(String number,String id) {
        this.phone = number;
        this.id = id;
    }

    @Override
    protected Integer initLayout(byte viewType) {
        return R.layout.item_mylifedetial;
    }

    @Override
    protected void convert(BaseHolder holder, ServiceTypeEntity o, int position) {
        // Only a non-null price gets the "元" suffix; a null price goes to TextviewEmpty.dateStr as
        // null, and the album text follows a "/" separator.
        holder
                .setText(R.id.tv_name, o.getName())
                .setText(R.id.tv_type, "咨询")
                .setText(R.id.tv_money, TextviewEmpty.dateStr(o.getPrice() == null ? null : o.getPrice()+"元")+"/"+TextviewEmpty.dateStr(o.getAblum()));
        holder.getView(R.id.tv_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api api = BaseApi.createApi_1(Api.class);
                // The call below is not chained to this request, so dialing starts without waiting
                // for the server's reply.
                BaseApi.request(api.serviceUpdateNum(id), new ObserverPack());
                IntentUtils.callPhone(mContext,phone);

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // All rows use view type 0, so initLayout always gets the same type and returns one
        // layout.
        return 0;
    }
}
