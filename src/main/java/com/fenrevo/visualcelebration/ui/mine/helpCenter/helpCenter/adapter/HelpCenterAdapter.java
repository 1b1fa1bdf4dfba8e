/*
 * Fills each row of a help-center list with a record's title. The title passes through
 * TextviewEmpty.dateStr before it is set on tv_name, and the base class supplies the rows and
 * data.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.HelpBean;

import java.util.List;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpBean.ResultBean.RecordsBean, BaseViewHolder> {
    Context context;

    public HelpCenterAdapter(int layoutResId, List<HelpBean.ResultBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Runs for each row being bound; only the title is shown, so no other field of the record
     * reaches the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, HelpBean.ResultBean.RecordsBean item) {
        helper.setText(R.id.tv_name, TextviewEmpty.dateStr(item.getTitle()));
    }
}
