/*
 * Binds JiFenEntry rows into the item_calcushead layout, showing title, signed amount, remark and
 * creation time. create wraps the given view in the inner ViewHolder, whose initView looks up the
 * four text views that onBindData then fills.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab2.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.JiFenEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

public class CalcusConsumeHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_calcushead;
    }

    private class ViewHolder extends YViewHolder<JiFenEntry> implements View.OnClickListener {
        protected View rootView;
        protected TextView tvName;
        protected TextView tvMoney;
        protected TextView tvCarenum;
        protected TextView tvTime;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            tvName = convertView.findViewById(R.id.tv_name);
            tvMoney = convertView.findViewById(R.id.tv_money);
            tvCarenum = convertView.findViewById(R.id.tv_carenum);
            tvTime = convertView.findViewById(R.id.tv_time);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        protected void onBindData(JiFenEntry data) {
            // A null entry skips binding, so the row keeps whatever text it showed before.
            if (data != null) {
                tvName.setText(TextviewEmpty.dateStr(data.getTitle()));
                // The sign depends only on model: "1" shows plus, and anything else, empty or null
                // shows minus; for example, number 50 with model "2" shows -50.
                if(TextUtils.isEmpty(data.getModel())){
                    tvMoney.setText("-"+data.getNumber());
                }else {
                    if(data.getModel().equals("1")){
                        tvMoney.setText("+"+data.getNumber());
                    }else {
                        tvMoney.setText("-"+data.getNumber());
                    }
                }
                // The remark is set as it is, unlike title and creation time, which pass through
                // TextviewEmpty.dateStr.
                tvCarenum.setText(data.getRemark());
                tvTime.setText(TextviewEmpty.dateStr(data.getCreateTime()));
            }
        }
    }
}
