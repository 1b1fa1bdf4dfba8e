/*
 * Edits an existing service listing on the same layout as the add screen, starting from a
 * ServiceEntry2 passed as the Serializable extra "bean". initListener copies its name,
 * introduction, problem, type, status, position, coordinates, JSON price rows and comma-separated
 * logo paths into the fields and views. After that the screen works like the add form, with picker
 * results arriving through onEventBus. Confirm validates and serializes the price rows the same
 * way, then calls the presenter's send with the record id as the last argument.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.ServiceTypeEntity;
import com.fenrevo.visualcelebration.model.squre.ServiceEntry2;
import com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.SelectPointActivity;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;
import com.fenrevo.visualcelebration.ui.mine.ServerceAdd.holder.ServerHolder;
import com.fenrevo.visualcelebration.ui.mine.ServiceSelect.ServerSelectActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.selectList.SelectLifeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_servece_add)
public class ServerEditActivity extends BaseActivity<ServiceEditPresenter> implements ServiceAddView, View.OnClickListener {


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
    protected ServiceEditPresenter createPresenter() {
        return new ServiceEditPresenter();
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
        yRecyclerView = findViewById(R.id.yRecyclerView);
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
    }

    @Override
    protected void initListener() {
        // Holders are bound before the rows parsed from details are added further down, so those
        // rows render through ServerHolder.
        yRecyclerView.getAdapter().bindHolder(new ServerHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());
        selectImageView.initParams(this, 1, 4);
        selectImageView.setEnableSelectType(1);
        // A bean extra is required here, since its getters are called immediately after.
        bean= (ServiceEntry2) getIntent().getSerializableExtra("bean");
        // The record's name goes into editPhone, whose text send takes as its first argument.
        editPhone.setText(bean.getName());
        editDec.setText(bean.getIntroduce());
        problem=bean.getProblem();
        price=bean.getDetails();
        // Concatenation makes the id a string, for example 12 becomes "12". This matches the
        // string typeId that Service_TypeId events set.
        typeId=bean.getTypeId()+"";
        // The switch starts from the record's own state: "2" is listed.
        isOpen=TextUtils.equals(bean.getStatus(),"2");
        // isUp and the icon follow that state. Status "2" gives "1" and the on icon, while any
        // other status, null included, gives "0" and the off icon.
        isUp=isOpen?"1":"0";
        ivSwitch.setImageResource(isOpen?R.mipmap.switch_kai:R.mipmap.swith_off);
        // selectPointEntity already exists from its field initializer, which runs at construction
        // before this method, so the position can be set on it directly.
        selectPointEntity.setAddress(bean.getPosition());
        // An empty type name, position or problem leaves the layout's own text in place.
        if (!TextUtils.isEmpty(bean.getTypeName()))
         tvType.setText(bean.getTypeName());
        if (!TextUtils.isEmpty(bean.getPosition()))
       tvAddr.setText(bean.getPosition());
        if (!TextUtils.isEmpty(problem))
        tvProbram.setText("已选择");
        // Coordinates are copied only when both strings are non-empty, and 0.0 is the fallback
        // handed to the parser. Otherwise the point keeps the coordinates it was created with.
        if (!TextUtils.isEmpty(bean.getLatitude()) &&(!TextUtils.isEmpty(bean.getLongitude()))) {
            selectPointEntity.setLongitude(NumberUtils.getDoubleFromString(bean.getLongitude(), 0.0));
            selectPointEntity.setLatitude(NumberUtils.getDoubleFromString(bean.getLatitude(), 0.0));
        }
        try{
            Gson gson=new Gson();
            List<ServiceTypeEntity> list;
            // details holds the price rows as a JSON array of ServiceTypeEntity. A parse failure
            // is caught and printed, and then no rows are added from it.
            if (!TextUtils.isEmpty(bean.getDetails())){
                list = gson.fromJson(bean.getDetails(),new TypeToken<List<ServiceTypeEntity>>() {}.getType()) ;
                // Rows are appended to the list the adapter returns and then the adapter is
                // notified, the same way tv_add adds a row.
                yRecyclerView.getAdapter().getData(0).addAll(list);
                yRecyclerView.getAdapter().notifyDataSetChanged();
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        if (!TextUtils.isEmpty(bean.getLogo())){
            // logo is comma-separated, so "a.jpg,b.jpg" gives two paths. imgs then seeds the image
            // picker with them.
            String[] logos = bean.getLogo().split(",");
            for (String str:logos){
                imgs.add(str);
            }
        }


        selectImageView.setPathList(imgs);

    }

    /**
     * Created up front so initListener can fill in the address and coordinates. A later map point
     * event replaces the object entirely.
     */
    private SelectPointEntity selectPointEntity=new SelectPointEntity();
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectImageView:
                break;
            case R.id.iv_switch:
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
                // imgs is replaced by the picker's current paths, so the images sent are the ones
                // on screen now, not the ones loaded from the bean.
                imgs=selectImageView.getPathList();
                 JSONArray array=new JSONArray();
                Log.i("测试","ooo  "+data.size());
                // As on the add screen, an empty list only toasts, and one incomplete row aborts
                // the submit before anything is sent.
                if (data.size()==0){
                    XToastUtil.showToast("请添加价格");
                }else{
                    for (int i=0;i<data.size();i++){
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
                            json.put("name",data.get(i).getName());
                            json.put("phone",data.get(i).getPhone());
                            json.put("ablum",data.get(i).getAblum());
                            json.put("price",data.get(i).getPrice());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(json);
                    }

                    // The bean check comes after the rows are built. Its id, turned into a string,
                    // fills the last send argument.
                    if (bean==null){
                        XToastUtil.showToast("数据有误");
                        return;
                    }
                    mPresenter.send(editPhone.getText().toString().trim(),editDec.getText().toString().trim(),selectPointEntity,array.toString(),isUp
                    ,problem,imgs,typeId,bean.getId()+"");

                }

                break;
            case R.id.relat_addr:
                mContext.startActivity(new Intent(mContext, SelectPointActivity.class));
                break;
            case R.id.tv_add:
                // A new blank row is added only when every existing row is complete, and an empty
                // list gets its first row at once.
                List<ServiceTypeEntity> data1= yRecyclerView.getAdapter().getData(0);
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
                data1.add(new ServiceTypeEntity("","","",""));
                yRecyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.relat_probrom:
                // The extra carries the record's problem string, or a newer one set by a
                // Service_probrom event.
                mContext.startActivity(new Intent(mContext, ServerSelectActivity.class).putExtra("jsonStr",problem));
                break;
            case R.id.relat_type:
                mContext.startActivity(new Intent(mContext, SelectLifeActivity.class));
                break;
        }
    }
    /**
     * These defaults hold only until initListener overwrites them from the bean.
     */
    boolean isOpen=true;
    String isUp="1";
    List<String> imgs=new ArrayList<>();

    /**
     * Set once in initListener from the intent and read again on confirm for its id.
     */
    ServiceEntry2 bean;

    String problem;
    String typeId;
    String price;
    @Override
    protected void onEventBus(MyEventEntity event) {
        // Picker results overwrite the values loaded from the bean, and events of any other type
        // are ignored.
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
