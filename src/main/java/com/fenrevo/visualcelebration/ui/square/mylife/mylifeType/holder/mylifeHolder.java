/*
 * Holder pack for one service-type row: a name plus a nested YRecyclerView of its sub-types laid
 * out as wrapping chips. When the ServerTypeEntity already has records, the nested list is set up
 * with a Flexbox layout and MyLifeChildHolder and filled with them. When records are empty, the
 * nested list is hidden and getItems fetches sub-types for the item's id. Those records are stored
 * back on the same entity object the outer adapter holds. The outer adapter is then rebound, so
 * this row takes the filled branch. Any other row whose records are still empty at that rebind
 * sends its own request again. Errors only show a toast, and the row stays hidden.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeType.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerTypeEntity;

public class mylifeHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_mylife;
    }

    private class ViewHolder extends YViewHolder<ServerTypeEntity> implements View.OnClickListener {
        protected View rootView;
        protected TextView tvName;
        protected YRecyclerView rvParent;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            rvParent = (YRecyclerView) itemView.findViewById(R.id.rv_parent);
        }

        @Override
        protected void onBindData(ServerTypeEntity itemData) {
            if (itemData != null) {
                tvName.setText(itemData.getName());
                // Records decide the branch: if they are present, the row is drawn at once; if
                // they are empty, a fetch starts.
                if (!EmptyUtils.isEmpty(itemData.getRecords())) {
                    rvParent.setVisibility(View.VISIBLE);
                    // The row lays out its chips left to right and wraps them onto new lines, with
                    // items stretched within each line.
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mylifeHolder.this.mContext);
                    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                    flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);

                    rvParent.getRecyclerView().setLayoutManager(flexboxLayoutManager);
                    // A new layout manager and holder pack are created on every bind, so a
                    // recycled row never keeps a previous item's settings.
                    rvParent.getAdapter().bindHolder(new MyLifeChildHolder());
                    rvParent.getAdapter().setData(0, itemData.getRecords());
                } else {
                    // sub-types not loaded yet: fetch them, then rebind
                    rvParent.setVisibility(View.GONE);
                    getItems(itemData);
                }

            }
        }

        /**
         * Requests page 1 with a size of 1000 for the sub-types of itemData's id, so one call is
         * meant to bring back all children.
         */
        private void getItems(ServerTypeEntity itemData) {
            Api api = BaseApi.createApi_1(Api.class);
            BaseApi.request(api.serviceTypeList2(1+"", 1000+"",  itemData.getId()), new ObserverPack<CommonJEntity< PageEntity2<ServerTypeEntity.RecordsBean>>>() {
                @Override
                public void onNext(CommonJEntity< PageEntity2<ServerTypeEntity.RecordsBean>> pack) {
                    if (pack != null && pack.getData() != null) {
                        // The records are written onto the entity itself, so they survive
                        // recycling and later binds skip the request.
                        itemData.setRecords(pack.getData().getData());
                        // Rebinds all rows when records arrived, and this row now takes the non-empty
                        // branch. If the server returns an empty list, records stay empty and no
                        // rebind is triggered, so only a later bind of this row requests again.
                        if (!EmptyUtils.isEmpty(itemData.getRecords())) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the records stay empty, so the next bind of this row will request
                    // again.
                    XToastUtil.showToast(e.getMessage());
                }
            });
        }

        @Override
        public void onClick(View view) {
        }
    }
}
