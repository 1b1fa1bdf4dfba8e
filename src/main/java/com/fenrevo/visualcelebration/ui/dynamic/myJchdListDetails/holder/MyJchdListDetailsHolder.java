/*
 * Draws one record row on the records screen from a HashMap with string keys, read through
 * HashMapUtils. The pack supplies the row layout and creates a ViewHolder. onBindData fills the
 * avatar, name and date. It then joins the contact name, phone, WeChat/QQ, participant count and
 * remark into one multi-line text, with one labelled field per line.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdListDetails.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;

import java.util.HashMap;

public class MyJchdListDetailsHolder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_my_jchd_list_details;
    }

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    private class ViewHolder extends YViewHolder<HashMap<String, Object>> implements View.OnClickListener {

        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvInfo;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            tvInfo = convertView.findViewById(R.id.tv_info);
            ivHead = convertView.findViewById(R.id.iv_head);
            tvName = convertView.findViewById(R.id.tv_name);
            tvTime = convertView.findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(HashMap<String, Object> data) {
            // The header uses the acUserName and acUserImg keys, which are separate from the
            // userName and userPhone keys in the info block; a missing name shows the fallback
            // label.
            tvName.setText(YStringUtils.getReplaceNullStr(HashMapUtils.getString(data, "acUserName"), "未知"));
            X.image().loadCircleImage(HashMapUtils.getString(data, "acUserImg"), ivHead, R.mipmap.default_head);
            // createTime is formatted as a year-month-day date.
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, HashMapUtils.getString(data, "createTime")));
            // Each value follows its label on its own line, in the order contact, phone,
            // WeChat/QQ, participant count, remark, so the row shows five labelled lines even when
            // values are empty.
            tvInfo.setText("联系人：" + HashMapUtils.getString(data, "userName")
                    + "\n联系电话：" + HashMapUtils.getString(data, "userPhone")
                    + "\n微信/QQ：" + HashMapUtils.getString(data, "wxQq")
                    + "\n参加人数：" + HashMapUtils.getString(data, "peopleNum")
                    + "\n备注：" + HashMapUtils.getString(data, "remark"));
        }

        @Override
        public void onClick(View v) {

        }
    }
}
