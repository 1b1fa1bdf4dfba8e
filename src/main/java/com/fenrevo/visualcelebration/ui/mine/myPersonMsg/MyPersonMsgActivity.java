/*
 * Shows and edits the signed-in user's profile. initView wires the views, initListener reads the
 * intent's type and fills the sex and constellation choices and the province, city and area
 * tables, and initData fills the fields from the cached user info. onResume then asks the
 * presenter for the follow and fan counts, which come back through successCareNum. Each editable
 * field changes through its own dialog or picker, and the avatar is uploaded as soon as it is
 * picked. tv_ok gathers the shown values, maps them back to server formats and hands them with
 * type to MyPersonMsgPresenter.editPerson.
 */
package com.fenrevo.visualcelebration.ui.mine.myPersonMsg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.renvaren.base.dialog.TimeSelectDialog;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.squre.CareEntry;
import com.fenrevo.visualcelebration.model.squre.JsonBean;
import com.fenrevo.visualcelebration.model.squre.SingleOptionsPicker;
import com.fenrevo.visualcelebration.myView.DefaultDialog;
import com.fenrevo.visualcelebration.myView.JsonStr;
import com.fenrevo.visualcelebration.ui.mine.Care.CareActivity;
import com.fenrevo.visualcelebration.ui.mine.changephone.ChangePhoneActivity;
import com.fenrevo.visualcelebration.ui.mine.fensi.FenSiActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.mine_personmsg)
public class MyPersonMsgActivity extends BaseActivity<MyPersonMsgPresenter> implements MyPersonMsgView, View.OnClickListener {

    /**
     * Constellation names for the single picker; initListener adds twelve entries in calendar
     * order, starting from Aries.
     */
    private List<String> listStart=new ArrayList<>();
    protected ImageView ivBack;
    protected ImageView picHead;
    protected EditText edNikename;
    protected TextView tvJf;
    protected TextView tvCollect;
    protected TextView editName;
    protected TextView tvSex;
    protected TextView tvDay;
    protected TextView tvXingzuo;
    protected TextView tvCity;
    protected TextView tvSign;
    protected BaseUiEditText edSing;
    protected TextView tvOk;
    /**
     * Avatar URL sent on save; it starts as the cached head image and is replaced by the first
     * uploaded URL after a new pick.
     */
    private String imgPath;
    /**
     * Intent extra read in initListener and only passed on to editPerson, where a non-empty value
     * makes the fields required.
     */
    private String type;

    /**
     * Three parallel tables for the city picker, built by initJsonData: options2Items.get(p) holds
     * the city names of province p, and options3Items.get(p).get(c) holds the area names of city c
     * in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected MyPersonMsgPresenter createPresenter() {
        return new MyPersonMsgPresenter();
    }


    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        picHead = (ImageView) findViewById(R.id.pic_head);
        picHead.setOnClickListener(this);
        edNikename = (EditText) findViewById(R.id.ed_nikename);
        tvJf = (TextView) findViewById(R.id.tv_jf);
        llNum = (LinearLayout) findViewById(R.id.ll_num);
        llNum.setOnClickListener(this);
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        llFs = (LinearLayout) findViewById(R.id.ll_fs);
        llFs.setOnClickListener(this);
        editName = (TextView) findViewById(R.id.edit_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvSex.setOnClickListener(this);
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvDay.setOnClickListener(this);
        tvXingzuo = (TextView) findViewById(R.id.tv_xingzuo);
        tvXingzuo.setOnClickListener(this);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvCity.setOnClickListener(this);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        edSing = (BaseUiEditText) findViewById(R.id.ed_sing);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        findViewById(R.id.btn_phone).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        type = getIntent().getStringExtra("type");
        // These sheet texts are what the sex dialog writes back into tvSex, and tv_ok maps exactly
        // these two strings to codes.
        item.add(new DefaultDialog.SheetItem("男", "#202F35"));
        item.add(new DefaultDialog.SheetItem("女", "#202F35"));
        listStart.add("白羊座");
        listStart.add("金牛座");
        listStart.add("双子座");
        listStart.add("巨蟹座");
        listStart.add("狮子座");
        listStart.add("处女座");
        listStart.add("天秤座");
        listStart.add("天蝎座");
        listStart.add("射手座");
        listStart.add("摩羯座");
        listStart.add("水瓶座");
        listStart.add("双鱼座");

        // Fills the picker tables once, before any tap on the city field can read them.
        initJsonData();

    }


    @Override
    protected void initData() {
        UserInfoEntity userInfo = UserInfoUtils.getUserInfo();
        imgPath = userInfo.getHeadImg();
        X.image().loadCircleImage(userInfo.getHeadImg(), picHead, R.mipmap.default_head);
        editName.setText(userInfo.getPhone());
        edSing.setText(userInfo.getSignature());
        edNikename.setText(userInfo.getNickname());
        tvXingzuo.setText(userInfo.getConstellation());
        // The birthday arrives as yyyy-MM-dd HH:mm:ss and is shown as yyyy-MM-dd, so 1990-05-01
        // 00:00:00 shows as 1990-05-01; an empty value leaves the field blank.
        if (!TextUtils.isEmpty(userInfo.getBirthday()))
            tvDay.setText(MyTime.getDataToDate("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", userInfo.getBirthday()));
        tvCity.setText(userInfo.getCity());
        // Sex code 1 shows 男 and 2 shows 女; any other value, null included, shows 未知.
        if (TextUtils.equals(userInfo.getSex(), "1")) {
            tvSex.setText("男");
        } else if (TextUtils.equals(userInfo.getSex(), "2")) {
            tvSex.setText("女");
        } else {
            tvSex.setText("未知");
        }
    }

    protected LinearLayout llNum;
    protected LinearLayout llFs;

    private List<DefaultDialog.SheetItem> item=new ArrayList<>();

    /**
     * Walks each province's cities. City c's name goes to index c of the province's city list and
     * its areas go to index c of the province's area list, so the picker's three selected indexes
     * line up across the tables.
     */
    private void initJsonData() {//解析data
        ArrayList<JsonBean> jsonBean = JsonStr.parseData(JsonStr.getJson("province.json", this));
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pic_head://选择图片
                // Picks an image, uploads it and keeps the first returned URL; if the pick or the
                // upload comes back empty, imgPath keeps its old value.
                X.rx().selectRadio(MyPersonMsgActivity.this, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> pathList) {//多张图片返回的是pathList第一张就行
                        if (!EmptyUtils.isEmpty(pathList))
                            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), pathList, new FileUploadCallBack() {
                                @Override
                                public void callBack(List<String> stringList) {//返回文件数组
                                    if (!EmptyUtils.isEmpty(stringList)) {
                                        imgPath=stringList.get(0);
                                        X.image().loadCircleImage(imgPath, picHead, R.mipmap.default_head);
                                    }
                                }
                            });
                    }
                });


                break;
            case R.id.btn_phone:
                // Request code 30 is matched in onActivityResult, which shows the new phone
                // number.
                startActivityForResult(new Intent(mContext, ChangePhoneActivity.class),30);
                break;
            case R.id.ll_num:
                // Both count rows open a list with a type extra: 1 for CareActivity, 0 for
                // FenSiActivity.
                startActivity(new Intent(MyPersonMsgActivity.this, CareActivity.class).putExtra("type","1"));
                break;
            case R.id.ll_fs:
                startActivity(new Intent(MyPersonMsgActivity.this, FenSiActivity.class).putExtra("type","0"));
                break;
            case R.id.tv_sex:
                new DefaultDialog.Builder(this).setSheetItemList(item)
                        .setOnItemClickListener(new DefaultDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(LinearLayout layout, View v, int position, String str) {
                                tvSex.setText(str);
                            }
                        }).setTitleSize(20).build().show();
                break;
            case R.id.tv_day:


                TimeSelectDialog dialog = new TimeSelectDialog(mContext);
                dialog.setType(3);

                dialog.setListener(new TimeSelectDialog.TimeSelectListener() {
                    @Override
                    public void select(long time) {
                        // A future time gets a toast and the dialog stays open, because the return
                        // comes before dismiss.
                        if (time > System.currentTimeMillis()) {
                            XToastUtil.showToast("生日只能选择今日之前的时间");
                            return;
                        }
                        dialog.dismiss();
                        // The chosen day is written with the pattern yyyy-MM-dd followed by a
                        // space.
                        tvDay.setText(MyTime.getLongToDate("yyyy-MM-dd ", time));
                    }

                });
                dialog.setTextTitle("");
                dialog.show();
                break;
            case R.id.tv_xingzuo:
                SingleOptionsPicker.openOptionsPicker(this, listStart, 3, tvXingzuo);
                break;
            case R.id.tv_city:

                // The picker opens at the first province, city and area. On selection the three
                // names are joined with no separator, so province A, city B and area C give ABC.
                SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker(MyPersonMsgActivity.this, 0, 0, 0, options1Items, options2Items, options3Items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
//返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + options2Items.get(options1).get(option2)
                                + options3Items.get(options1).get(option2).get(options3);
                        tvCity.setText(tx);
                    }
                });

                singleOptionsPicker.show();


                break;
            case R.id.tv_ok:
                // Birthday stays null when the field is empty; otherwise the shown yyyy-MM-dd text
                // is converted back to yyyy-MM-dd HH:mm:ss for the server.
                String birthday = null;
                if (!TextUtils.isEmpty(tvDay.getText().toString()))
                    birthday = MyTime.getDataToDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", tvDay.getText().toString());

                String city = tvCity.getText().toString();
                String constellation= tvXingzuo.getText().toString();
                String headImg= imgPath;
                String nickname= edNikename.getText().toString();
                String phone= editName.getText().toString();
                // The sex text maps back to codes: 男 to 1, 女 to 2, and 未知 or any other text to
                // null.
                String sex= null;
                if (!TextUtils.equals("男",tvSex.getText().toString())){

                    if (TextUtils.equals("女",tvSex.getText().toString()))
                        sex= "2";
                }else {
                    sex="1";
                }

                String signature= edSing.getText().toString();
                // The presenter does the checks and the request, and it finishes this activity on
                // success.
                mPresenter.editPerson(birthday,city,constellation,headImg,nickname,phone,sex,signature,type);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts refresh after returning from the follow or fan list.
        mPresenter.CareList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result of the phone-change request replaces the shown phone, which
        // tv_ok later sends on save.
        if (resultCode==RESULT_OK&&requestCode==30){
            String phone = data.getStringExtra("phone");
            editName.setText(phone);
        }
    }

    @Override
    public void successCareNum(CareEntry care) {
        tvJf.setText(care.getMyNum());
        tvCollect.setText(care.getMesNum());
    }
}
