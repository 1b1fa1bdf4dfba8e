/*
 * Renders one help-center group: a header with a type name and a nested two-column grid of
 * entries. onBindData takes the group's whole list of entries and reads the header text from its
 * first entry. It then binds a HelpCenterChildHolder to the inner YRecyclerView's adapter and
 * hands that adapter the same list, so each entry becomes a child row. getItems separately
 * requests records for one entry by its title, stores them on that entry and refreshes the outer
 * adapter.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.HelpCenterEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

import java.util.List;

public class HelpCenterHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View rootView, YRecyclerViewAdapter adapter) {
        return new HelpCenterHolder.ViewHolder(rootView, adapter);
    }

    /**
     * Bound to a list rather than a single entry, since one row of the outer list holds a whole
     * group.
     */
    private class ViewHolder extends YViewHolder<List<HelpCenterEntry>> implements View.OnClickListener {

        protected View rootView;

        protected TextView tvName;
        protected YRecyclerView rvParent;

        public ViewHolder(View rootView, YRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvName = rootView.findViewById(R.id.tv_name);
            rvParent = rootView.findViewById(R.id.rv_parent);
        }

        @Override
        protected void onBindData(List<HelpCenterEntry> item) {
            if (item != null) {
                // The header uses the first entry's type name, so every entry in the list appears
                // under that one name.
                HelpCenterEntry dMSCallsignEntry = item.get(0);
                tvName.setText(TextviewEmpty.dateStr(dMSCallsignEntry.getTypeName()));

                Log.i("名称", "---" + dMSCallsignEntry.getTypeName());


                if (EmptyUtils.isEmpty(item)) {
                    return;
                }
                // the entries of this group are shown in a two-column grid
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                // A new layout manager and holder pack are set on every bind, replacing whatever a
                // reused row had before.
                rvParent.getRecyclerView().setLayoutManager(layoutManager);
                YViewHolderPack pack = new HelpCenterChildHolder();
                rvParent.getAdapter().bindHolder(pack);
                rvParent.getAdapter().setData(0, item);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Sends the entry's title along with the arguments "1" and "1000". On success, the returned
     * records replace the entry's records; on failure, the exception message is shown as a toast.
     */
    private void getItems(HelpCenterEntry item) {
        BaseApi.request(BaseApi.createApi_1(Api.class).pageHelpList2("1", "1000", item.getTitle()), new ObserverPack<CommonJEntity<PageEntity2<HelpCenterEntry.RecordsBean>>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CommonJEntity<PageEntity2<HelpCenterEntry.RecordsBean>> entity) {
                // A null response or null data leaves the entry unchanged and skips the refresh.
                if (entity != null && entity.getData() != null) {
                    item.setRecords(entity.getData().getData());
                    // Refreshes the whole outer list so the rows rebind with the new records.
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_helpcenter;
    }
}
