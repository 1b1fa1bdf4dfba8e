/*
 * Renders one saved address per list row and handles the actions on that row. Binding shows the
 * consignee with the phone, and the region with the street address. An entry whose isDefault
 * equals "1" gets the default badge and the checked icon. The check button makes the address the
 * default, the edit button opens AddressEditActivity with the entry, and the delete button asks
 * for confirmation before deleting. Both server calls show a wait dialog and toast the reply or
 * error message, and on success they ask the adapter to refresh so the whole list reloads. In
 * select mode, any other click posts the entry in an Addr_Date event.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adreeList.holder;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.myView.CommomDialog;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.mine.adress.addressEdit.AddressEditActivity;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class AddrHolder extends YViewHolderPack {

    /**
     * Passed in by the list screen; only when true do taps outside the three buttons post the
     * entry.
     */
    private boolean isSelect;//选择模式

    public AddrHolder(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * 删除地址
     */
    private void delet(final AddressListEntry itemData) {
        // Only a confirmed dialog sends the delete request; cancelling leaves the list unchanged.
        final CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "确定要删除该地址？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    addressDelet(itemData);
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setHide(true);
        commomDialog.show();
    }
    /**
     * 删除地址
     */
    public void addressDelet(final AddressListEntry entry) {
        Api api = BaseApi.createApi_1(Api.class);
        // On success the server's message is shown and callRefresh reloads the list, so the
        // deleted row disappears; on failure only the error text is shown and the list stays as it
        // was.
        BaseApi.request(api.addressDelet(entry.getId()), new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity commonJEntity) {
                XToastUtil.showToast(commonJEntity.getMessage());
                adapter.callRefresh();
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

        }, DialogUtils.getWait(mContext));
    }
    /**
     * 默认地址
     */
    public void addressDefult(final AddressListEntry entry) {
        Api api = BaseApi.createApi_1(Api.class);
        // A success refreshes every row, so the badge and the check icons follow whatever default
        // the server now reports.
        BaseApi.request(api.addressDef(entry.getId()), new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity commonJEntity) {
                XToastUtil.showToast(commonJEntity.getMessage());
                adapter.callRefresh();
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

        }, DialogUtils.getWait(mContext));
    }
    @Override
    public int getLayout() {
        return R.layout.item_address;
    }

    private class ViewHolder extends YViewHolder<AddressListEntry> implements View.OnClickListener{

        protected TextView tvName;
        protected TextView tvPhone;
        protected TextView tvMoren;
        protected ImageView ivAddr;
        protected TextView tvAddr;
        protected TextView cbCheck;
        protected TextView tvEdit;
        protected TextView tvDelet;
        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvMoren = (TextView) view.findViewById(R.id.tv_moren);
            ivAddr = (ImageView) view.findViewById(R.id.iv_addr);
            tvAddr = (TextView) view.findViewById(R.id.tv_addr);
            cbCheck = (TextView) view.findViewById(R.id.cb_check);
            // Only these three views are wired to this listener here, and any other click that
            // reaches onClick is treated as picking the row.
            cbCheck.setOnClickListener(this);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            tvEdit.setOnClickListener(this);
            tvDelet = (TextView) view.findViewById(R.id.tv_delet);
            tvDelet.setOnClickListener(this);
        }

        @Override
        protected void onBindData(AddressListEntry itemData) {
            // A null item leaves the row's views as they were.
            if (itemData != null) {
                tvPhone.setText(TextviewEmpty.dateStr(itemData.getConsignee()) + " " + TextviewEmpty.dateStr(itemData.getTel()));
                tvAddr.setText(TextviewEmpty.dateStr(itemData.getAddressNames()) + " " + TextviewEmpty.dateStr(itemData.getAddress()));
                // The default flag is the string "1"; any other value, including null, hides the
                // badge and shows the unchecked icon.
                if (TextUtils.equals("1", itemData.getIsDefault())) {
                    tvMoren.setVisibility(View.VISIBLE);
                    cbCheck.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_xz1, 0, 0, 0);
                } else {
                    tvMoren.setVisibility(View.GONE);
                    cbCheck.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_weigouxuan2, 0, 0, 0);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cb_check) {//设为默认
                // Tapping the check on the current default does nothing, so no request repeats the
                // existing choice.
                if (!TextUtils.equals("1", itemData.getIsDefault())) {
                    addressDefult(itemData);
                }
            } else if (v.getId() == R.id.tv_edit) {
                // The entry is passed under "bean" through a Serializable cast, so
                // AddressListEntry must implement Serializable or this line throws
                // ClassCastException.
                mContext.startActivity(new Intent(mContext, AddressEditActivity.class)
                        .putExtra("bean", (Serializable) itemData));
            } else if (v.getId() == R.id.tv_delet) {
                delet(itemData);
            } else {
                // Outside select mode a plain row tap does nothing; in select mode the list screen
                // receives Addr_Date and closes.
                if (isSelect) {
                    MyEventEntity entity = new MyEventEntity(AppMyEventType.Addr_Date);
                    entity.setData(itemData);
                    EventBus.getDefault().post(entity);
                }
            }


        }
    }

}
