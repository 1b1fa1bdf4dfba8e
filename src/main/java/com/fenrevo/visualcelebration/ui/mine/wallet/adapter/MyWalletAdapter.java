/*
 * Binds each wallet record to a list row, showing its title, creation time, a status label and a
 * signed amount.
 */
package com.fenrevo.visualcelebration.ui.mine.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.MyWalletEntry;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter<MyWalletEntry.RecordsBean, BaseViewHolder> {
    Context context;
    public MyWalletAdapter(int layoutResId, List<MyWalletEntry.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletEntry.RecordsBean item) {
        // The amount set here is always replaced by the model branch below, which either blanks it
        // or adds a sign.
        helper.setText(R.id.tv_tilte,item.getTitle())
                .setText(R.id.tv_time,item.getCreateTime())
                .setText(R.id.tv_money,
                        NumberUtils.getNewDoubleString(item.getMoney(),2));

        // A null or empty status leaves the label blank.
        if (TextUtils.isEmpty(item.getStatus())){
            helper.setText(R.id.tv_sture,"");
        }else {
            // Status codes map to labels: 0 is processing, 1 completed, 2 cancelled and 3 failed;
            // any other code leaves the label blank.
            if (item.getStatus().equals("0")){//处理中
                helper.setText(R.id.tv_sture,"处理中 ");
            }else if (item.getStatus().equals("1")){
                helper.setText(R.id.tv_sture,"已完成 ");
            }else if (item.getStatus().equals("2")){
                helper.setText(R.id.tv_sture,"已取消 ");
            }else if (item.getStatus().equals("3")){//已失败
                helper.setText(R.id.tv_sture,"已失败 ");
            }else{
                helper.setText(R.id.tv_sture,"");
            }
        }

        // Model "2" gets a minus sign and any other non-empty model gets a plus, so money 12.5
        // with model 2 shows a minus before its two-decimal value; an empty model blanks the
        // amount.
        if (TextUtils.isEmpty(item.getModel())){
            helper.setText(R.id.tv_money,"");
        }else {
            if (item.getModel().equals("2")){
                helper.setText(R.id.tv_money,"-"+NumberUtils.getNewDoubleString(item.getMoney(),2));

            }else {
                helper.setText(R.id.tv_money,"+"+NumberUtils.getNewDoubleString(item.getMoney(),2));

            }
        }
    }
}
