/*
 * Draws a top-level service type row. If the row has no child list yet, the holder fetches one and
 * stores it on the item. If it has one, a wrapping nested list of MyLifeChildHolder labels shows
 * it. The fetch and the display meet through the item's records: a successful fetch fills them and
 * calls notifyDataSetChanged, and the next bind then takes the display branch.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.selectList.holder;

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

/**
 * 我的生活一级
 */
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
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(ServerTypeEntity itemData) {
            if (itemData != null){
                tvName.setText(itemData.getName());
                // If the records are empty, the nested list is hidden and a fetch starts. While
                // the records stay empty, each later bind of this item starts another fetch.
                if (EmptyUtils.isEmpty(itemData.getRecords())) {
                    rvParent.setVisibility(View.GONE);
                    getItems(itemData);
                } else {
                    rvParent.setVisibility(View.VISIBLE);
                    // A new flex layout manager is made on each bind. Labels are placed in rows
                    // and wrap onto new lines when a row is full.
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                    flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
                    rvParent.getRecyclerView().setLayoutManager(flexboxLayoutManager);
                    rvParent.getAdapter().bindHolder(new MyLifeChildHolder());
                    rvParent.getAdapter().setData(0, itemData.getRecords());
                }
            }
        }

        private void getItems(ServerTypeEntity itemData) {
            // The fetch asks for page "1" with size "1000", filtered by this type's id, so all
            // children come back in one request.
            BaseApi.request(BaseApi.createApi_1(Api.class).serviceTypeList2("1", "1000",itemData.getId()), new ObserverPack<CommonJEntity<PageEntity2<ServerTypeEntity.RecordsBean>>>() {
                @Override
                public void onNext(CommonJEntity<PageEntity2<ServerTypeEntity.RecordsBean>> entity) {
                    if (entity != null && entity.getData() != null) {
                        // The records are stored on the captured item, not on the row, so they
                        // reach the right item even if the row was reused in the meantime. A
                        // non-empty result tells the outer list adapter to redraw, and the rebind
                        // then shows the labels. An empty result triggers no redraw, so the nested
                        // list stays hidden.
                        itemData.setRecords(entity.getData().getData());
                        if (!EmptyUtils.isEmpty(itemData.getRecords())) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the error message is shown in a toast, and the records stay
                    // empty.
                    XToastUtil.showToast(e.getMessage());
                }
            });
        }
    }

}
