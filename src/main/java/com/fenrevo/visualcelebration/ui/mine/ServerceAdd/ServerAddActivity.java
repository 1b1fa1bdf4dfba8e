/*
 * Collects a new service listing: text fields, picked images, price rows in the recycler, an
 * on/off switch, a map point, a problem selection and a type. Address, problem and type are chosen
 * on separate screens started with startActivity, and their results come back as events that
 * onEventBus stores in fields. On confirm, every price row must have four non-empty fields. The
 * rows are then turned into a JSON array string and passed with the editPhone and editDec text and
 * the stored fields to the presenter's send, whose last argument is null here.
 */
package com.fenrevo.visualcelebration.ui.mine.ServerceAdd;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.ServiceTypeEntity;
import com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.SelectPointActivity;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;
import com.fenrevo.visualcelebration.ui.mine.ServerceAdd.holder.ServerHolder;
import com.fenrevo.visualcelebration.ui.mine.ServiceSelect.ServerSelectActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.selectList.SelectLifeActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_servece_add)
public class ServerAddActivity extends BaseActivity<ServiceAddPresenter> implements ServiceAddView, View.OnClickListener {


    protected ClearEditText editDec;
    protected TextView tvCode;
    protected SelectImageView selectImageView;
    protected TextView tvPhone;
    protected ClearEditText editPhone;
    protected RelativeLayout relatPhone;
    protected TextView tvTell;
    protected ClearEditText editTell;
    protected RelativeLayout relatTell;
    protected TextView tvProbram;
    protected RelativeLayout relatProbrom;
    protected TextView tvAdd;
    protected YRecyclerView yRecyclerView;
    protected TextView tvDec1;
    protected ImageView ivSwitch;
    protected TextView tvAddr0;
    protected TextView tvAddr;
    protected RelativeLayout relatAddr;
    protected TextView tvType0;
    protected TextView tvType;
    protected RelativeLayout relatType;
    protected TextView tvOk;


    @Override
    protected ServiceAddPresenter createPresenter() {
        return new ServiceAddPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);


        selectImageView = findViewById(R.id.selectImageView);
        selectImageView.setOnClickListener(this);
        tvPhone = findViewById(R.id.tv_phone);
        editPhone = findViewById(R.id.edit_phone);
        relatPhone = findViewById(R.id.relat_phone);
        tvTell = findViewById(R.id.tv_tell);
        editTell = findViewById(R.id.edit_tell);
        relatTell = findViewById(R.id.relat_tell);
        tvCode = findViewById(R.id.tv_code);
        editDec = findViewById(R.id.edit_dec);
        tvProbram = findViewById(R.id.tv_probram);
        relatProbrom = findViewById(R.id.relat_probrom);
        relatProbrom.setOnClickListener(this);
        tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        tvDec1 = findViewById(R.id.tv_dec1);
        ivSwitch = findViewById(R.id.iv_switch);
        ivSwitch.setOnClickListener(this);
        tvAddr0 = findViewById(R.id.tv_addr0);
        tvAddr = findViewById(R.id.tv_addr);
        relatAddr = findViewById(R.id.relat_addr);
        relatAddr.setOnClickListener(this);
        tvType0 = findViewById(R.id.tv_type0);
        tvType = findViewById(R.id.tv_type);
        relatType = findViewById(R.id.relat_type);
        relatType.setOnClickListener(this);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        yRecyclerView = findViewById(R.id.yRecyclerView);

    }

    @Override
    protected void initListener() {
        // The image picker is configured with this activity as its host. The adapter gets
        // ServerHolder for price rows and NoDataDefaultHolder as its default holder.
        selectImageView.initParams(this, 1, 4);
        selectImageView.setEnableSelectType(1);
        yRecyclerView.getAdapter().bindHolder(new ServerHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());

    }

    /**
     * Stays null until a map point event arrives, and is passed to send as it stands.
     */
    private SelectPointEntity selectPointEntity;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectImageView:
                break;
            case R.id.iv_switch:
                // isUp mirrors isOpen as the string sent to the presenter: on is "1" and off is
                // "0". Starting from true, one tap gives "0" and the off icon, and a second tap
                // restores "1".
                isOpen=!isOpen;
                if (isOpen){
                    isUp="1";
                    ivSwitch.setImageResource(R.mipmap.switch_kai);
                }else{
                    isUp="0";
                    ivSwitch.setImageResource(R.mipmap.swith_off);
                }
                break;
            case R.id.tv_ok:
                List<ServiceTypeEntity> data= yRecyclerView.getAdapter().getData(0);
                List<String> imgList = selectImageView.getPathList();
                JSONArray array=new JSONArray();
                // An empty price list only shows a toast, and nothing is sent.
                if (data.size()==0){
                    XToastUtil.showToast("请添加价格");
                }else{
                    for (int i=0;i<data.size();i++){
                        // The first row missing any of phone, name, price or ablum stops the whole
                        // submit with a toast, so send is reached only when every row is complete.
                        if (TextUtils.isEmpty(data.get(i).getPhone())
                                || TextUtils.isEmpty(data.get(i).getName())
                                || TextUtils.isEmpty(data.get(i).getPrice())
                                ||TextUtils.isEmpty(data.get(i).getAblum())){
                            XToastUtil.showToast("请删除空数据，或者填充完整");
                            return;
                        }
                        JSONObject json=null;
                        try {
                            json = new JSONObject();
                            // Each row becomes one object with keys name, phone, ablum and price.
                            // For example, two complete rows give a two-element array string.
                            json.put("name",data.get(i).getName());
                            json.put("phone",data.get(i).getPhone());
                            json.put("ablum",data.get(i).getAblum());
                            json.put("price",data.get(i).getPrice());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(json);
                    }
                    // The last argument is null here, while ServerEditActivity passes its record
                    // id in that slot.
                    mPresenter.send(editPhone.getText().toString().trim(),editDec.getText().toString().trim(),selectPointEntity,array.toString(),
                            isUp,problem,imgList,typeId,null);


                }

                break;
            case R.id.relat_addr:
                // The chosen point comes back through onEventBus as a
                // CALL_Select_Map_Point_Address event.
                mContext.startActivity(new Intent(mContext, SelectPointActivity.class));
                break;
            case R.id.tv_add:
                List<ServiceTypeEntity> data1= yRecyclerView.getAdapter().getData(0);
                // A blank row is added only when every existing row is complete, so this button
                // never stacks a second incomplete row. With an empty list the loop is skipped and
                // the first row is added at once.
                for (int i=0;i<data1.size();i++){
                    ServiceTypeEntity type=data1.get(i);
                    if (TextUtils.isEmpty(type.getPhone())
                            || TextUtils.isEmpty(type.getName())
                            || TextUtils.isEmpty(type.getPrice())
                            ||TextUtils.isEmpty(type.getAblum())){
                        XToastUtil.showToast("请删除空数据，或者填充完整");
                        return;
                    }
                }
                // Rows are appended to the list the adapter returned and then the adapter is
                // notified, so the new blank row appears without rebinding the adapter.
                data1.add(new ServiceTypeEntity("","","",""));
                yRecyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.relat_probrom:
                // The current problem string goes along as the jsonStr extra, and the new
                // selection returns as a Service_probrom event.
                mContext.startActivity(new Intent(mContext, ServerSelectActivity.class).putExtra("jsonStr",problem));
                break;
            case R.id.relat_type:
                // The picked type returns as a Service_TypeId event, with the id in msg and the
                // label in msg2.
                mContext.startActivity(new Intent(mContext, SelectLifeActivity.class));
                break;
        }
    }
    /**
     * The switch starts on, matching isUp "1"; both change together in the iv_switch branch.
     */
    boolean isOpen=true;
    String isUp="1";

    /**
     * problem and typeId stay null until their events arrive, and send receives them as they are.
     */
    String problem;
    String typeId;
    @Override
    protected void onEventBus(MyEventEntity event) {
        // Events are matched by type, and any other type is ignored. The address event replaces
        // the whole point object with the one it carries.
        if(event.getType()==AppMyEventType.CALL_Select_Map_Point_Address){
            selectPointEntity=(SelectPointEntity)event.getData();
            tvAddr.setText(selectPointEntity.getAddress());
        }else if (event.getType()==AppMyEventType.Service_probrom){
            problem=event.getMsg();
            tvProbram.setText("已选择");
        }else if (event.getType()==AppMyEventType.Service_TypeId){
            typeId=event.getMsg();
            tvType.setText(event.getMsg2());
            Log.i("服务","type  "+typeId);
        }
    }
}
