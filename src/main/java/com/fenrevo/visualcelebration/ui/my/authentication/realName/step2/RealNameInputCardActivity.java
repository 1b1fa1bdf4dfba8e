/*
 * Runs the ID card step of real-name verification. The user picks three photos (front, back and
 * holding the card); each is uploaded and previewed in its own slot, and the front photo is also
 * sent for recognition. Recognised results fill the two text fields. Tapping OK checks that all
 * three uploaded paths exist before the presenter submits them with the phone number passed from
 * step one. A successful submit opens the result screen and closes this one.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step2;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.VerfiyEntry;
import com.fenrevo.visualcelebration.model.squre.idCardEntry;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step3.RealNameAuthResultActivity;

import java.util.List;

@YContentView(R.layout.activity_realname_auth_card)
public class RealNameInputCardActivity extends BaseActivity<RealNameInputCardPresenter> implements RealNameInputCardView, View.OnClickListener {

    protected EditText editPhone;
    protected TextView tvIdcare;
    protected EditText editCode;
    protected ImageView ivBackground;
    protected ImageView ivIdcar2;
    protected ImageView ivIdcar3;
    protected ImageView ivIdcard;
    protected ImageView add2;
    protected ImageView ivAdd3;
    protected TextView tvAdd2;
    protected ImageView ivIdcard1;
    protected TextView tvAdd3;
    protected ImageView ivIdcard2;
    protected ImageView ivIdcard3;
    protected TextView tvOk;
    protected RelativeLayout relatCard1;
    protected RelativeLayout relatCard2;
    protected RelativeLayout relatCard3;
    protected RelativeLayout lineIdcared;
    protected RelativeLayout lineIdcared2;
    protected RelativeLayout lineIdcared3;

    /**
     * Phone number received from step one through the "phone" intent extra; it is sent as the
     * mobile argument on submit.
     */
    private String phone;

    /**
     * Uploaded paths for the front, back and hand-held photos; each stays null until its upload
     * callback sets it, and submit is blocked while any is empty.
     */
    private String identityFace;
    private String identityBack;
    private String identityHold;

    @Override
    protected RealNameInputCardPresenter createPresenter() {
        return new RealNameInputCardPresenter();
    }

    @Override
    protected void initListener() {

        // The extra is null if the activity was started without it, and the presenter then reports
        // a missing phone on submit.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        editPhone = (EditText) findViewById(R.id.edit_phone);

        ivIdcard1 = (ImageView) findViewById(R.id.iv_idcard1);
        ivIdcard2 = (ImageView) findViewById(R.id.iv_idcard2);
        ivIdcard3 = (ImageView) findViewById(R.id.iv_idcard3);

        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

        relatCard1 = (RelativeLayout) findViewById(R.id.relat_card1);
        relatCard1.setOnClickListener(this);
        relatCard2 = (RelativeLayout) findViewById(R.id.relat_card2);
        relatCard2.setOnClickListener(this);
        relatCard3 = (RelativeLayout) findViewById(R.id.relat_card3);
        relatCard3.setOnClickListener(this);

        editCode = (EditText) findViewById(R.id.edit_code);

        ivIdcard = (ImageView) findViewById(R.id.iv_idcard);
        tvIdcare = (TextView) findViewById(R.id.tv_idcare);

        lineIdcared2 = (RelativeLayout) findViewById(R.id.line_idcared2);
        lineIdcared3 = (RelativeLayout) findViewById(R.id.line_idcared3);

        ivBackground = (ImageView) findViewById(R.id.iv_background);
        lineIdcared = (RelativeLayout) findViewById(R.id.line_idcared);

        ivIdcar2 = (ImageView) findViewById(R.id.iv_idcar_2);
        ivIdcar3 = (ImageView) findViewById(R.id.iv_idcar_3);

        add2 = (ImageView) findViewById(R.id.add2);
        tvAdd2 = (TextView) findViewById(R.id.tv_add2);

        ivAdd3 = (ImageView) findViewById(R.id.iv_add3);
        tvAdd3 = (TextView) findViewById(R.id.tv_add3);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each card area maps to an upHead type: 0 front, 1 back, 2 hand-held.
        if (v.getId() == R.id.relat_card1) {
            upHead(0);
        } else if (v.getId() == R.id.relat_card2) {
            upHead(1);
        } else if (v.getId() == R.id.relat_card3) {
            upHead(2);
        } else if (v.getId() == R.id.tv_ok) {
            // Photos are checked in the order front, back, hand-held, so only the first missing
            // one is reported.
            if (TextUtils.isEmpty(identityFace)) {
                XToastUtil.showToast("请上传身份证正面照");
                return;
            }
            if (TextUtils.isEmpty(identityBack)) {
                XToastUtil.showToast("请上传身份证反面照");
                return;
            }
            if (TextUtils.isEmpty(identityHold)) {
                XToastUtil.showToast("请上传手持身份证");
                return;
            }
            // The editPhone text goes in as realname and the editCode text as idcard, matching
            // what idcardSuccess writes into those fields.
            mPresenter.personIndex(editPhone.getText().toString().trim(), editCode.getText().toString().trim(),
                    phone, identityFace, identityBack, identityHold );
        }
    }

    @Override
    public void success(VerfiyEntry entry) {
        // Opens the result screen with type "0" and finishes, so Back does not return to the
        // upload step.
        startActivity(new Intent(RealNameInputCardActivity.this, RealNameAuthResultActivity.class)
                .putExtra("type","0"));
        finish();
    }

    @Override
    public void idcardSuccess(idCardEntry entry) {
        // A null or empty card list means nothing was recognised; otherwise only the first card is
        // used.
        if(!EmptyUtils.isEmpty(entry.getCards())){
            // An ID number containing "*" is treated as unreadable, and the fields are left as
            // they were.
            if (entry.getCards().get(0).getId_card_number().contains("*")) {
                XToastUtil.showToast("无法识别,请重新上传");
                return;
            }

            // The ID number goes into editCode and the name into editPhone, and these are read
            // back as idcard and realname on submit.
            editCode.setText(entry.getCards().get(0).getId_card_number());
            editPhone.setText(entry.getCards().get(0).getName());
        }else {
            XToastUtil.showToast("无法识别,请重新上传");
        }


    }

    /**
     * 选择并上传证件照片，type: 0 正面, 1 反面, 2 手持
     */
    private void upHead(final int type) {
        // Opens the image picker; an empty selection returns without uploading.
        X.rx().selectRadio(RealNameInputCardActivity.this, new RxUtils.RxCallbackMultiple() {
            @Override
            public void selectImage(List<String> imageList) {
                if (EmptyUtils.isEmpty(imageList)) {
                    return;
                }
                // Uploads the picked images and, in the callback, keeps only the first returned
                // path; the type captured from the click decides which slot it fills.
                FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), imageList, new FileUploadCallBack() {
                    @Override
                    public void callBack(List<String> pathList) {
                        if (EmptyUtils.isEmpty(pathList)) {
                            return;
                        }
                        // Only the front photo triggers upImage, so recognition runs for the front
                        // side alone; ivIdcard and tvIdcare are hidden right after the preview is
                        // requested.
                        if (type == 0) {
                            identityFace = pathList.get(0);
                            mPresenter.upImage(identityFace);
                            Log.i("图片", "-----------" + identityFace);
                            X.image().loadFitImage(identityFace,
                                    ivBackground);

                            ivIdcard.setVisibility(View.GONE);
                            tvIdcare.setVisibility(View.GONE);
                        } else if (type == 1) {
                            identityBack = pathList.get(0);
                            X.image().loadFitImage(pathList.get(0),
                                    ivIdcar2);
                            add2.setVisibility(View.GONE);
                            tvAdd2.setVisibility(View.GONE);
                            Log.i("图片", "------1-----" + identityBack);
                        } else {

                            // Any type other than 0 or 1 ends up here and fills the hand-held
                            // slot.
                            identityHold = pathList.get(0);
                            X.image().loadFitImage(identityHold,
                                    ivIdcar3);
                            ivAdd3.setVisibility(View.GONE);
                            tvAdd3.setVisibility(View.GONE);
                            Log.i("图片", "------2-----" + identityHold);
                        }
                    }
                });
            }
        });
    }
}
