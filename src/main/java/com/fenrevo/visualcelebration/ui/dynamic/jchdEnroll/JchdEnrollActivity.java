/*
 * Enrollment form for one activity entity. startActivity puts the entity in a static field and
 * then launches the screen. initView binds the five inputs and the join button. initListener
 * closes the screen when no entity was handed over. A tap on join reads every field as raw text
 * and passes it with the entity to the presenter, which validates the fields and submits them.
 */
package com.fenrevo.visualcelebration.ui.dynamic.jchdEnroll;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;

@YContentView(R.layout.activity_dynamic_jchd_enroll)
public class JchdEnrollActivity extends BaseActivity<JchdEnrollPresenter> implements JchdEnrollView, View.OnClickListener {

    /**
     * Static handoff from startActivity. It is shared by every instance, so a later launch
     * replaces the entity an earlier screen still uses.
     */
    private static ArticleEntity itemData;

    protected ClearEditText editName;
    protected ClearEditText editPhone;
    protected ClearEditText editWx;
    protected ClearEditText editNum;
    protected ClearEditText editInfo;
    protected TextView tvJoin;



    /**
     * Use this instead of a bare Intent, because the entity reaches the screen only through the
     * static field, not through extras.
     */
    public static void startActivity(Context context, ArticleEntity data) {
        itemData = data;
        context.startActivity(new Intent(context, JchdEnrollActivity.class));
    }

    @Override
    protected JchdEnrollPresenter createPresenter() {
        return new JchdEnrollPresenter();
    }


    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        editName = findViewById(R.id.edit_name);
        editPhone = findViewById(R.id.edit_phone);
        editWx = findViewById(R.id.edit_wx);
        editNum = findViewById(R.id.edit_num);
        editInfo = findViewById(R.id.edit_info);
        tvJoin = findViewById(R.id.tv_join);
        tvJoin.setOnClickListener(this);

    }

    @Override
    protected void initListener() {
        // A screen that the system restores in a new process has no entity to enroll in.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_join) {
            String num = editNum.getText().toString();
            String name = editName.getText().toString();
            String phone = editPhone.getText().toString();
            String info = editInfo.getText().toString();
            String wx = editWx.getText().toString();
            // Argument order must match the join signature (num before name). No checks happen
            // here; the presenter validates everything.
            mPresenter.join(itemData,num,name,phone,info,wx);
        }
    }
}
