/*
 * One page of the gift popup: a pager of gift grids with ten gifts per page and a dot indicator,
 * plus a quantity dialog that sends the chosen gift. The index picks the source, 0 for the shop
 * list and 1 for the bag path, and also decides which entity fields are shown and sent. initData
 * starts the load, and the presenter then calls setGift, which builds the pages and the dots.
 * Tapping a gift opens the dialog, and a confirmed count goes to the presenter's send together
 * with the live id.
 */
package com.fenrevo.visualcelebration.ui.live.live.gift.tab;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.editText.BaseEditText;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.tab.base.BaseTab;
import com.renvaren.base.tab.base.ViewPagerAdapter;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LiveGiftEntity;

import java.util.ArrayList;
import java.util.List;

public class GiftTab extends BaseTab<GiftPresenter> implements GiftView {
    private List<String> titles = null;
    private List<View> mDataViews = null;
    private ViewPagerAdapter mAdapter;
    /**
     * Tab position from GiftPopup; 0 means shop gifts, 1 means bag items.
     */
    private int index;
    private String liveId;
    /**
     * The quantity shared by the dialog's handlers; it is reset to 1 each time a dialog opens.
     */
    private int num;

    protected MyViewPager viewPager;
    protected LinearLayout llIndicator;

    public GiftTab(Activity activity, int index, String liveId) {
        super(activity);
        this.index = index;
        this.liveId = liveId;
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.popup_gift_tab;
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        llIndicator = view.findViewById(R.id.ll_indicator);
    }

    @Override
    public void initData() {
        viewPager.setScanScroll(true);
        if (index == 0) {
            mPresenter.giftList();
        } else if (index == 1) {
            mPresenter.mybag();
        }
    }


    /**
     * 更新状态
     */
    private void initState() {
        // Child i of the indicator row stands for page i. With a single page no dots are added, so
        // the loop does nothing.
        for (int i = 0; i < llIndicator.getChildCount(); i++) {
            View view = llIndicator.getChildAt(i).findViewById(R.id.view_indicator);
            if (i ==viewPager.getCurrentItem()) {
                view.setBackgroundResource(R.drawable.indicator_selected);
            } else {
                view.setBackgroundResource(R.drawable.indicator_normal);
            }
        }
    }

    @Override
    public void setGift(List<LiveGiftEntity> list) {
        // A null or empty list leaves any pages already built unchanged.
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        titles = new ArrayList<>();
        mDataViews = new ArrayList<>();
        // The page count is the size divided by ten, rounded up. For 23 gifts, n1 is 2 and n2 is
        // 3, so n is 3; for 20 gifts, n is 2.
        int n1 = list.size() / 10;
        int n2 = list.size() % 10;
        int n = n1 + (n2 == 0 ? 0 : 1);
        for (int i = 0; i < n; i++) {
            titles.add(String.valueOf(i));
        }
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_gift_tab_viewpager, null);
            GridView gridView =  view.findViewById(R.id.gridView);
            List<LiveGiftEntity> list1 = new ArrayList<>();
            // Page i takes items i*10 through i*10+9, cut off at the list end. For 23 gifts, page
            // 2 gets items 20 to 22.
            for (int j = i * 10; j < i * 10 + 10 && j < list.size(); j++) {
                list1.add(list.get(j));
            }
            gridView.setAdapter(new GiftItemAdapter(mContext, list1, index));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped item is read from this page's own adapter, so position is
                    // relative to the page, not to the full list.
                    LiveGiftEntity entity = (LiveGiftEntity) parent.getItemAtPosition(position);
                    showSelectDialog(entity);
                }
            });
            view.setTag(titles.get(i));
            mDataViews.add(i, view);
        }
        mAdapter = new ViewPagerAdapter(mDataViews);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page moves the highlighted dot to that page.
                initState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clearing first keeps exactly one dot per page when setGift runs again.
        llIndicator.removeAllViews();
        // A single page gets no dots at all.
        if (titles.size() > 1) {
            for (int i = 0; i < titles.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popup_gift_indicator_view, null);
                llIndicator.addView(view);
            }
        }
        // Highlights the dot for the pager's current item once the dots exist.
        initState();
    }


    private void showSelectDialog(LiveGiftEntity entity) {
        num = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MSDY_Dialog_Fillet);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gift_select_num, null);
        builder.setView(view);
        // The dialog cannot be cancelled by back or by touching outside, so only close, cancel or
        // OK dismiss it.
        builder.setCancelable(false);
        ImageView ivLogo = view.findViewById(R.id.iv_logo);
        TextView tvNum = view.findViewById(R.id.tv_num);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvDelNum = view.findViewById(R.id.tv_del_num);
        TextView tvAddNum = view.findViewById(R.id.tv_add_num);
        BaseEditText editNum = view.findViewById(R.id.edit_num);
        editNum.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or not a number gives 0, which the OK handler then rejects.
                num = NumberUtils.getIntFromString(editNum.getText().toString(), 0);
            }
        });
        TextView btCancel = view.findViewById(R.id.bt_cancel);
        TextView btOk = view.findViewById(R.id.bt_Ok);
        X.image().loadCenterImage(entity.getImage(), ivLogo, R.mipmap.ic_pdzmb_zb_666);
        if (index == 0) {
            tvNum.setText(NumberUtils.getStringByIntOrDouble(entity.getIntegral()) + "钻石");
        } else {
            tvNum.setText("x" + entity.getNum());
        }
        tvDelNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is read again before stepping, so the buttons start from whatever
                // the user typed. A decrement stops at a floor of 1.
                num = NumberUtils.getIntFromString(editNum.getText().toString(), 0);
                if (num > 1) {
                    num--;
                    editNum.setText(String.valueOf(num));
                    editNum.setCursorToEnd();
                }
            }
        });
        tvAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = NumberUtils.getIntFromString(editNum.getText().toString(), 0);
                // An increment stops at a ceiling of 99; from 99, a tap changes nothing.
                if (num < 99) {
                    num++;
                    editNum.setText(String.valueOf(num));
                    editNum.setCursorToEnd();
                }
            }
        });
        final AlertDialog dialog = builder.create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManagerUtils.hideKeyboard(editNum);
                dialog.dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed values skip the buttons' limits, so the 1 to 99 range is checked again
                // here before sending.
                if (num < 1) {
                    XToastUtil.showToast("数量不能小于1");
                    return;
                }
                if (num > 99) {
                    XToastUtil.showToast("数量不能大于99");
                    return;
                }
                InputMethodManagerUtils.hideKeyboard(editNum);
                dialog.dismiss();
                // The live id becomes the presenter's topic argument for the send request.
                mPresenter.send(entity, index, liveId, num);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Dialog window params are applied once the dialog is showing, after its window
                // exists.
                BaseUiDialog.setDialogParams(dialog);
            }
        });
        dialog.show();
    }

    @Override
    public void UpdateView() {

    }

}
