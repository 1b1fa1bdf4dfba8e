/*
 * Collects the fields of an activity post: title, participant count, start and end times, a map
 * address, rich text with inline images, and a grid of pictures. Each time picker checks its
 * choice against the clock and the other bound, and stores an accepted value as a string. The
 * address arrives later through onEventBus when a CALL_Select_Map_Point_Address event carries a
 * SelectPointEntity. Inline images are wrapped as EditImageEntity so the presenter can find them
 * again. The confirm button passes every collected value to PublishJchdPresenter.send, which does
 * all validation and uploading.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishJchd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.dialog.TimeSelectDialog;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.view.SelectImageView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.EditImageEntity;
import com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.SelectPointActivity;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;
import com.yuruiyin.richeditor.RichEditText;
import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;
import com.yuruiyin.richeditor.model.RichEditorBlock;
import com.yuruiyin.richeditor.span.BlockImageSpan;

import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_dynamic_publish_jchd)
public class PublishJchdActivity extends BaseActivity<PublishJchdPresenter> implements PublishJchdView, View.OnClickListener {


    protected ClearEditText editTitle;
    protected ClearEditText editNum;

    protected TextView tvTimeStart;
    protected TextView tvTimeEnd;
    protected ClearEditText editInfo;
    /**
     * Picture grid configured in initListener; its getPathList result becomes the pathList sent on
     * confirm.
     */
    protected SelectImageView selectImageView;
    protected TextView tvOk;
    protected TextView tvAddress;
    /**
     * Post body whose blocks are read on confirm; images enter it only through
     * doAddBlockImageSpan.
     */
    protected RichEditText richEditText;
    protected TextView tvAddImg;

    @Override
    protected PublishJchdPresenter createPresenter() {
        return new PublishJchdPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        editTitle = findViewById(R.id.edit_title);
        editNum = findViewById(R.id.edit_num);

        tvTimeStart = findViewById(R.id.tv_time_start);
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd = findViewById(R.id.tv_time_end);
        tvTimeEnd.setOnClickListener(this);
        editInfo = findViewById(R.id.edit_info);
        selectImageView = findViewById(R.id.selectImageView);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        richEditText = findViewById(R.id.richEditText);
        tvAddImg = findViewById(R.id.tv_addImg);
        tvAddImg.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        selectImageView.initParams(this, 5, 4);
        selectImageView.setEnableSelectType(1);
    }

    @Override
    protected void initData() {
    }

    /**
     * Null until picked; stored in MyTime.getLongToDate's default format, parsed back with
     * getDateToLong for the cross-check against the other bound, and sent as is, where the
     * presenter rejects empty values.
     */
    private String startTime;
    private String endTime;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time_start) {
            XAppUtil.closeSoftInput(mContext);
            TimeSelectDialog dialog = new TimeSelectDialog(mContext);
            dialog.setType(1);
            dialog.setListener(new TimeSelectDialog.TimeSelectListener() {
                @Override
                public void select(long value) {
                    // Rejects times more than one minute in the past: a value 30 seconds before
                    // now passes because it is still above now minus 60000 ms. On rejection the
                    // method returns before dismiss, so the dialog stays open for another choice.
                    if (System.currentTimeMillis() - 1000 * 60 > value) {
                        XToastUtil.showToast("不能选择过去的时间");
                        return;
                    }
                    // Only checked once an end exists; the start must be strictly earlier, so a
                    // start equal to the end is refused.
                    if (!TextUtils.isEmpty(endTime) && value >= MyTime.getDateToLong(endTime)) {
                        XToastUtil.showToast("开始时间需小于结束时间");
                        return;
                    }
                    dialog.dismiss();
                    // The stored string keeps the default format used for the request and
                    // comparisons, while the label shows minute precision only.
                    startTime = MyTime.getLongToDate(value);
                    tvTimeStart.setText(MyTime.getLongToDate("yyyy-MM-dd HH:mm", value));
                }
            });
            dialog.setTextTitle("开始时间");
            dialog.show();

        } else if (v.getId() == R.id.tv_time_end) {
            XAppUtil.closeSoftInput(mContext);
            TimeSelectDialog dialog = new TimeSelectDialog(mContext);
            dialog.setType(1);
            dialog.setListener(new TimeSelectDialog.TimeSelectListener() {
                @Override
                public void select(long value) {
                    // Same one-minute-in-the-past rule as for the start time.
                    if (System.currentTimeMillis() - 1000 * 60 > value) {
                        XToastUtil.showToast("不能选择过去的时间");
                        return;
                    }
                    // Mirror of the start check: the end must be strictly later than an already
                    // chosen start, and equal times are refused.
                    if (!TextUtils.isEmpty(startTime) && value <= MyTime.getDateToLong(startTime)) {
                        XToastUtil.showToast("结束时间需大于开始时间");
                        return;
                    }
                    dialog.dismiss();
                    endTime = MyTime.getLongToDate(value);
                    tvTimeEnd.setText(MyTime.getLongToDate("yyyy-MM-dd HH:mm", value));
                }
            });
            dialog.setTextTitle("结束时间");
            dialog.show();
        } else if (v.getId() == R.id.tv_address) {
            // The chosen point comes back through onEventBus, not as an activity result.
            mContext.startActivity(new Intent(mContext, SelectPointActivity.class));
        } else if (v.getId() == R.id.tv_ok) {
            String title = editTitle.getText().toString();
            String num = editNum.getText().toString();
            List<RichEditorBlock> content = richEditText.getContent();
            List<String> pathList = selectImageView.getPathList();
            // Values are passed raw; selectPointEntity is still null if no address was picked, and
            // the presenter turns that into a prompt.
            mPresenter.send(title, num, selectPointEntity, startTime, endTime, content, pathList);
        } else if (v.getId() == R.id.tv_addImg) {
            // Only the first returned image is inserted, and an empty or null result inserts
            // nothing.
            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> imageList) {
                    if (!EmptyUtils.isEmpty(imageList)) {
                        doAddBlockImageSpan(imageList.get(0));
                    }
                }
            });
        }
    }

    /**
     * Set only by onEventBus, so it stays null until a point event arrives; a later event replaces
     * the earlier choice.
     */
    private SelectPointEntity selectPointEntity;

    @Override
    protected void onEventBus(MyEventEntity myEventEntity) {
        if (myEventEntity.getType() == AppMyEventType.CALL_Select_Map_Point_Address) {
            // The cast expects the event data to be a SelectPointEntity for this event type.
            selectPointEntity = (SelectPointEntity) myEventEntity.getData();
            tvAddress.setText(selectPointEntity.getAddress());
        }
    }

    /**
     * 添加图片到富文本
     *
     * @param imagePath 图片地址
     */
    private void doAddBlockImageSpan(String imagePath) {
        // Wrapping the path in EditImageEntity lets the presenter recognise this block by
        // instanceof and read its local path for upload.
        EditImageEntity editImageEntity = new EditImageEntity(imagePath);
        BlockImageSpanVm<EditImageEntity> imageSpanVm = new BlockImageSpanVm<>(editImageEntity);
        imageSpanVm.setFromDraft(false);
        richEditText.insertBlockImage(imagePath, imageSpanVm, new OnImageClickListener() {
            @Override
            public void onClick(BlockImageSpan imgSpan) {

            }
        });
    }
}
