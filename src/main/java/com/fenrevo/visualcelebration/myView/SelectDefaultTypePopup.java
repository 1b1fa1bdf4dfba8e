/*
 * Bottom popup that shows a single-select list of BaseItemData rows. setDataList stores the
 * caller's list, marks one entry selected and calls refersh, which rebuilds one inflated row per
 * item inside llParent. Tapping a row moves the selection flag, reports the item to
 * ItemClickListener and rebuilds the rows. The OK button passes each selected item to Listener;
 * afterwards the popup dismisses, as it does for cancel and for taps on the root or the list
 * container. The selection flags are written into the caller's own item objects, so call
 * setDataList before showing the popup.
 */
package com.fenrevo.visualcelebration.myView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.fenrevo.visualcelebration.R;

import java.util.List;

public class SelectDefaultTypePopup extends PopupWindow implements View.OnClickListener{

    protected TextView tvTitle;
    protected RelativeLayout rlTop;
    protected LinearLayout llParent;
    protected TextView tvCancel;
    protected TextView tvOk;
    protected ScrollView scBottom;

    /**
     * Notified on every row tap, before the popup is confirmed.
     */
    private ItemClickListener itemClickListener;

    public SelectDefaultTypePopup setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface ItemClickListener {
        void click(BaseItemData data, int position);
    }

    private Activity activity;
    private View rootView;

    public interface Listener{
        void callBack(BaseItemData data);
    }

    /**
     * Notified only when OK is pressed.
     */
    private Listener listener;

    public SelectDefaultTypePopup(Activity activity, Listener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_select_default_type_parent, null);
        initView(rootView);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ARGB black at alpha 0xa0 (160 of 255, about 63% opaque).
        setBackgroundDrawable(new ColorDrawable(0xa0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // Being focusable lets the popup take key input, so the back key dismisses it.
        this.setFocusable(true);
    }

    private void initView(View view) {
        // The root, rlTop, llParent, scBottom and both buttons all route to onClick. The top bar
        // and the scroll area return early, so tapping them keeps the popup open, while the root
        // and llParent fall through to dismiss.
        view.setOnClickListener(this);
        rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
        rlTop.setOnClickListener(this);
        llParent = (LinearLayout) view.findViewById(R.id.ll_parent);
        llParent.setOnClickListener(this);
        scBottom = (ScrollView) view.findViewById(R.id.sc_bottom);
        scBottom.setOnClickListener(this);

        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_top || v.getId() == R.id.sc_bottom) {
            return;
        } else if (v.getId() == R.id.tv_cancel) {
        } else if (v.getId() == R.id.tv_ok) {
            // Cancel has an empty branch, but it still reaches dismiss below. Both setDataList and
            // itemClick leave exactly one item selected unless outside code changes the flags, so
            // this normally produces one callback.
            if(!EmptyUtils.isEmpty(dataList)){
                for (final BaseItemData data : dataList) {
                    if (data.isBaseSelect()) {
                        if(listener!=null){
                            listener.callBack(data);
                        }
                    }
                }
            }
        }

        dismiss();

    }

    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag()==null||!(v.getTag() instanceof BaseItemData)||EmptyUtils.isEmpty(dataList)){
                return;
            }
            // Clears every flag first so that only the tapped item ends up selected.
            for (BaseItemData data : dataList) {
                data.setBaseSelect(false);
            }
            BaseItemData tag=null;
            if(v.getTag() instanceof BaseItemData){
                tag = (BaseItemData) v.getTag();
                tag.setBaseSelect(true);
                if(itemClickListener!=null){
                    // indexOf uses equals, so if the list holds equal items it reports the first
                    // matching position.
                    itemClickListener.click(tag,dataList.indexOf(tag));
                }
            }

            // Rebuilds the rows so the text colours reflect the new selection.
            SelectDefaultTypePopup.this.refersh();
        }
    };
    /**
     * The same list reference the caller passed in, not a copy.
     */
    private List<BaseItemData> dataList;

    public SelectDefaultTypePopup setDataList(List<BaseItemData> list,int cpuSelect) {
        this.dataList = list;
        // On an empty list, dataList is replaced but refersh is skipped, so rows from an earlier
        // list remain on screen.
        if(EmptyUtils.isEmpty(list)){
            return this;
        }
        for (BaseItemData data : list) {
            data.setBaseSelect(false);
        }
        // cpuSelect must be a valid index, or get throws IndexOutOfBoundsException.
        list.get(cpuSelect).setBaseSelect(true);

        refersh();
        return this;
    }
    /**
     * Returns before assigning anything when the list is empty, so the previous dataList is kept.
     */
    public SelectDefaultTypePopup setDataList(List<BaseItemData> list,BaseItemData item) {
        if(EmptyUtils.isEmpty(list)){
            return this;
        }
        int index=0;
        for (int i = 0; i < list.size(); i++) {
            // Items are matched by identity (==), not equals. If item is not in the list, index
            // stays 0 and the first entry is selected.
            if(list.get(i)==item){
                index=i;
                break;
            }
        }
        setDataList(list,index);
        return this;
    }

    private void refersh() {
        // Clears the old rows so repeated refreshes do not stack duplicates.
        llParent.removeAllViews();
        if(EmptyUtils.isEmpty(dataList)){
            return;
        }
        for (BaseItemData data : dataList) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popup_select_default_type_child, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            tvName.setText(data.getBaseName());
            if (data.isBaseSelect()) {
                // The selected row uses dark grey 0xff333333 and the others lighter grey
                // 0xff999999.
                tvName.setTextColor(0xff333333);
            } else {
                tvName.setTextColor(0xff999999);
            }
            // The tag carries the item so that itemClick can tell which entry was tapped.
            view.setTag(data);
            view.setOnClickListener(itemClick);

            llParent.addView(view);
        }
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showSelect(View parent) {

        // Anchors the popup to the bottom of the window; setWidth makes it full-width.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
    public void showSelect2(View parent) {
        // measure(0,0) passes UNSPECIFIED specs, so the height is the content's own desired
        // height. The popup then opens at the parent's screen x, just below its bottom edge: a
        // parent at y=300 measuring 120 places the popup at y=420.
        parent.measure(0,0);
        int mHeight=parent.getMeasuredHeight();


        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]+mHeight);
    }

}
