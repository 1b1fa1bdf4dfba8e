/*
 * Binds each BaseBean into one item view, showing its name and switching the icon and background
 * colour on its isSelect flag. As a BaseQuickAdapter subclass, the base class calls convert for
 * each position it renders.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;

import java.util.List;

public class QianDaoAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {
    Context context;
    List<BaseBean> list;
    int runday = 0;

    // 通过构造器 将 参数传进来
    public QianDaoAdapter(int layoutResId, List<BaseBean> list, Context context) {
        super(layoutResId, list);
        this.context = context;
        this.list = list;
    }

    //item 的组件来源  一个 是 BaseViewHolder helper 形参 还有一个是item 的数据 形参 item

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        TextView tvDay = helper.getView(R.id.tv_day);
        ImageView  picSelect = helper.getView(R.id.pic_select);
        LinearLayout root = helper.getView(R.id.root);

        XDateUtil.getCurrentDate("MM-dd");
        // Both branches set the image and the background, so a recycled view never keeps the look
        // of the other state.
        if (item.isSelect) {
            picSelect.setImageResource(R.mipmap.ic_mrqa_2);
            root.setBackgroundColor(mContext.getResources().getColor(R.color.f31));
        }else{
            root.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            picSelect.setImageResource(R.mipmap.ic_mrqa_1);
        }
        tvDay.setText(item.getName());
    }
}
