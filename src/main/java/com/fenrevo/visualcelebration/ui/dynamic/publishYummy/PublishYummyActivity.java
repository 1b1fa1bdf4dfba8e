/*
 * Hosts the form for publishing a post: a title, a phone number, an address picked on a map
 * screen, rich-text content with inline images, and a separate image grid. Button clicks gather
 * the raw field values and hand them to PublishYummyPresenter.send, which validates, uploads and
 * submits them. No checks happen here. The chosen map point does not come back as an activity
 * result but through onEventBus, which stores it for the next send. Images picked through the
 * add-image button are inserted into the rich editor one block at a time.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishYummy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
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

@YContentView(R.layout.activity_dynamic_publish_yummy)
public class PublishYummyActivity extends BaseActivity<PublishYummyPresenter> implements PublishYummyView, View.OnClickListener {

    protected ClearEditText editTitle; //标题
    protected TextView tvAddress; //地址
    protected ClearEditText editNum; //手机号
    protected ClearEditText editInfo; //描述
    protected SelectImageView selectImageView; //图片
    protected TextView tvOk; //发布
    protected RichEditText richEditText;
    protected TextView tvAddImg;

    /**
     * Null until a map-point event arrives. Send rejects a null value, so publishing before
     * picking an address only shows a toast.
     */
    private SelectPointEntity selectPointEntity;

    @Override
    protected PublishYummyPresenter createPresenter() {
        return new PublishYummyPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        editTitle = findViewById(R.id.edit_title);
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        editNum = findViewById(R.id.edit_num);
        editInfo = findViewById(R.id.edit_info);
        selectImageView = findViewById(R.id.selectImageView);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        richEditText = findViewById(R.id.richEditText);
        tvAddImg = findViewById(R.id.tv_addImg);
        tvAddImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        selectImageView.initParams(this, 5, 4);
        selectImageView.setEnableSelectType(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_address) {
            // The picker screen is started without a request code, and its choice is received
            // later in onEventBus.
            mContext.startActivity(new Intent(mContext, SelectPointActivity.class));
        } else if (v.getId() == R.id.tv_ok) {
            String title = editTitle.getText().toString();
            String phone = editNum.getText().toString();
            // Content is read as ordered blocks, so inline images keep their position among the
            // text blocks.
            List<RichEditorBlock> content = richEditText.getContent();
            List<String> upLoadImgPathList = selectImageView.getPathList();

            // Values are passed as read, including empty strings, because the presenter does the
            // validation and the upload.
            mPresenter.send(title, phone, selectPointEntity, content, upLoadImgPathList);
        } else if (v.getId() == R.id.tv_addImg) {
            X.rx().selectMultiple(mContext, 9, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> imageList) {
                    // A null or empty selection inserts nothing. Otherwise each path becomes its
                    // own image block, in the order returned.
                    if (!EmptyUtils.isEmpty(imageList)) {
                        for (int i = 0; i < imageList.size(); i++) {
                            doAddBlockImageSpan(imageList.get(i));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onEventBus(MyEventEntity eventEntity) {
        // 300121: a point was selected on the map
        if (eventEntity.getType() == AppMyEventType.CALL_Select_Map_Point_Address) {
            // The event data is cast to SelectPointEntity, and a later selection overwrites the
            // earlier one, with the label showing its address.
            selectPointEntity = (SelectPointEntity) eventEntity.getData();
            tvAddress.setText(selectPointEntity.getAddress());
        }
    }

    /**
     * Wraps a local image path in an EditImageEntity so the presenter can later pick out image
     * blocks by that type and read their path for upload.
     */
    private void doAddBlockImageSpan(String imagePath) {
        EditImageEntity imageSpanObtainObject = new EditImageEntity(imagePath);

        BlockImageSpanVm blockImageSpanVm = new BlockImageSpanVm(imageSpanObtainObject);
        blockImageSpanVm.setFromDraft(false);
        // 开始插入
        richEditText.insertBlockImage(imagePath, blockImageSpanVm, new OnImageClickListener() {
            // Tapping an inserted image does nothing.
            @Override
            public void onClick(BlockImageSpan blockImageSpan) {

            }
        });
    }
}
