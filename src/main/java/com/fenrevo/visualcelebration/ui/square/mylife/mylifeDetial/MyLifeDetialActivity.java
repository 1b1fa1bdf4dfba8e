/*
 * Shows one local-life service. It reads the service id from the launching intent, asks the
 * presenter for the detail, and fills the screen when successDetial is called back. The fetched
 * ServerDetial is kept in serverDetial, and the phone and address click handlers depend on it, so
 * those clicks do nothing until the detail has arrived. The detail's problem field is parsed into
 * a question list and its details field into a price-sorted list of service entries for the inner
 * list. The logo is sized against the screen before it is shown.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.Image.XImageUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.LCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvaren.base.popup.map.MapJumpPopup;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.IntentUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.ServiceTypeEntity;
import com.fenrevo.visualcelebration.model.squre.QuestionEntry;
import com.fenrevo.visualcelebration.myView.RecyclerviewForScrollow;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.adapter.MyLifeDetialAdapter;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerDetial;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.holder.mylifeDetialHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@YContentView(R.layout.activity_mylifedetial)
public class MyLifeDetialActivity extends BaseActivity<MyLifeDetialPresenter> implements MyLifeDetialView,
        View.OnClickListener {


    protected TextView tvMoney;
    protected TextView tvDec;
    protected TextView tvAddr;
    protected TextView tvPhone;
    protected LCardView cardeview;
    protected RecyclerviewForScrollow rv;
    protected TextView tvTitle;
    protected YRecyclerView rvQuestion;
    protected ImageView ivLogo;
    /**
     * Service id from the intent. It is sent with both the detail request and the call-count
     * request, and it is handed to the adapter for its phone taps.
     */
    private String id;
    /**
     * Null until successDetial runs. onClick checks it, so phone and address taps made before the
     * response arrives are ignored.
     */
    ServerDetial serverDetial;

    @Override
    protected MyLifeDetialPresenter createPresenter() {
        return new MyLifeDetialPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        tvMoney = findViewById(R.id.tv_money);
        tvDec = findViewById(R.id.tv_dec);
        tvAddr = findViewById(R.id.tv_addr);
        tvAddr.setOnClickListener(this);
        tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(this);
        cardeview = findViewById(R.id.cardeview);
        rv = findViewById(R.id.rv);
        tvTitle = findViewById(R.id.tv_title);
        rvQuestion = findViewById(R.id.rv_question);
        ivLogo = findViewById(R.id.iv_logo);
        tv_danwei0 = findViewById(R.id.tv_danwei0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The id must be read before the request is sent because servicedetail uses it directly; a
        // missing extra gives null.
        id = getIntent().getStringExtra("id");
        mPresenter.servicedetail(id);
        rvQuestion.getAdapter().bindHolder(new mylifeDetialHolder());
        rvQuestion.getAdapter().setDefaultHolder(new NoDataDefaultHolder());

        serviceAddAdapter = new MyLifeDetialAdapter(this, serviceList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        serviceAddAdapter = new MyLifeDetialAdapter(this, serviceList);
        rv.setAdapter(serviceAddAdapter);
    }


    private MyLifeDetialAdapter serviceAddAdapter;
    /**
     * This is the list given to the adapter. successDetial clears and refills it in place and then
     * notifies the adapter, instead of building a new adapter.
     */
    List<ServiceTypeEntity> serviceList = new ArrayList<>();
    String tag = "服务";
    /**
     * Unit label next to the price. It is set to "元/" plus the unit of the cheapest service entry.
     */
    protected TextView tv_danwei0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_phone) {
            if (serverDetial != null) {
                // The call count is reported to the server just before dialing, and the request's
                // result is not awaited.
                mPresenter.serviceUpdateNum(id);
                IntentUtils.callPhone(mContext, serverDetial.getPhone());
            }
        } else if (v.getId() == R.id.tv_addr) {
            // The tap is ignored when the position text is empty. Otherwise the popup gets the
            // service's coordinates and position text, passed twice as two pairs.
            if (serverDetial != null && !TextUtils.isEmpty(serverDetial.getPosition())) {
                //dialog 选择跳转地图
                MapJumpPopup popup = new MapJumpPopup(mContext, null).
                        setData(serverDetial.getLatitude(), serverDetial.getLongitude(),
                                serverDetial.getPosition(),
                                serverDetial.getPosition(), serverDetial.getLatitude(),
                                serverDetial.getLongitude());
                popup.showSelect(v);
            }
        }
    }

    @Override
    public void successDetial(ServerDetial d) {
        // Stored first so the click handlers and the later setPhone call can read it.
        serverDetial = d;
        tvTitle.setText(TextviewEmpty.dateStr(d.getName()));
        tvMoney.setText(TextviewEmpty.dateStr(d.getPrice()));
        tvDec.setText(TextviewEmpty.dateStr(d.getIntroduce()));
        tvPhone.setText(TextviewEmpty.dateStr(d.getPhone()));

        // Glide loads the logo at its original size so the bitmap's real width and height can
        // drive the layout.
        Glide
                .with(mContext)
                .load(d.getLogo())
                .into(new SimpleTarget<Drawable>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null) {
                            Bitmap bitmap = XImageUtils.drawableToBitmap(resource);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // This is the height the image would have when scaled to full screen
                            // width with its aspect ratio kept; multiplying before dividing keeps
                            // integer precision. For example, on a screen 1080 wide an 800×600
                            // image gives u = 1080*600/800 = 810.
                            int u = YScreenUtils.getScreenWidth(mContext) * height / width;
                            // The height is capped at half the screen height. On a 1920-high
                            // screen the cap is 960, so u = 810 takes the else branch, while an
                            // 800×1200 image gives u = 1620 and is capped at 960.
                            if (u > (YScreenUtils.getScreenHeight(mContext) / 2)) {
                                // 第一种情况：  图片的高度大于控件高度，限制图片最大高度为控件高度
                                ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
                                params.height = YScreenUtils.getScreenHeight(mContext) / 2;
                                params.width = YScreenUtils.getScreenWidth(mContext);
                                ivLogo.setAdjustViewBounds(true);
                                // CENTER_CROP fills the capped box, cutting off the top and bottom
                                // of tall images.
                                ivLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ivLogo.setImageBitmap(bitmap);

                            } else {
                                // 第二种情况，直接设置高度即可
                                ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
                                params.height = u;
                                params.width = YScreenUtils.getScreenWidth(mContext);
                                ivLogo.setAdjustViewBounds(true);
                                // Here the box already has the image's aspect ratio, so FIT_CENTER
                                // shows the whole image.
                                ivLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivLogo.setImageBitmap(bitmap);
                            }
                        }
                    }
                });

        String json = d.getProblem();
        if (!TextUtils.isEmpty(json)) {
            try {
                // A JSON string containing both "{" and "[" is read as a list of questions.
                // Anything else is read as one question object and wrapped in a one-item list.
                if (json.contains("{") && json.contains("[")) {
                    List<QuestionEntry> timeAddrList = new Gson().fromJson(json, new TypeToken<List<QuestionEntry>>() {
                    }.getType());
                    rvQuestion.getAdapter().setData(0, timeAddrList);
                } else {
                    QuestionEntry obj = new Gson().fromJson(json, QuestionEntry.class);
                    List<QuestionEntry> data = new ArrayList<>();
                    data.add(obj);
                    rvQuestion.getAdapter().setData(0, data);
                }
            } catch (Exception e) {
                // Malformed JSON only logs the stack trace, and the question list keeps whatever
                // it held before.
                e.printStackTrace();
            }
        }

        tvAddr.setText(TextviewEmpty.dateStr(d.getPosition()));


        //服务内容
        String details = d.getDetails(); //json字符串
        // The TypeToken captures the generic List<ServiceTypeEntity> type so Gson builds a typed
        // list.
        Type type = new TypeToken<List<ServiceTypeEntity>>() {
        }.getType();

        if (!TextUtils.isEmpty(details)) {
            List<ServiceTypeEntity> list = new Gson().fromJson(details, type);
            // Entries are ordered by price, cheapest first. Prices that can't be parsed count as
            // 0.0 and sort ahead of any positive price, so "abc", "20", "5.5" ends up as "abc",
            // "5.5", "20".
            Collections.sort(list, new Comparator<ServiceTypeEntity>() {
                @Override
                public int compare(ServiceTypeEntity o1, ServiceTypeEntity o2) {
                    double num1 = NumberUtils.getDoubleFromString(o1.getPrice(), 0.0);
                    double num2 = NumberUtils.getDoubleFromString(o2.getPrice(), 0.0);
                    if (num1 > num2) {
                        return 1;
                    } else if (num1 < num2) {
                        return -1;
                    }
                    return 0;
                }
            });
            // The list is cleared even when the new list is empty, so stale entries from an
            // earlier response go away.
            serviceList.clear();
            if (!EmptyUtils.isEmpty(list))
                serviceList.addAll(list);
            serviceAddAdapter.notifyDataSetChanged();
            Log.i(tag, "size   " + serviceList.size());
            // Hands the adapter the phone number and service id for phone taps in its rows.
            serviceAddAdapter.setPhone(serverDetial.getPhone(), id); //设置电话点击

            if (!EmptyUtils.isEmpty(list)) {
                ServiceTypeEntity entity = list.get(0);
                // After sorting, list.get(0) is the cheapest entry, so the price taken from the
                // detail's price field is replaced by the lowest service price.
                tvMoney.setText(entity.getPrice());
                tv_danwei0.setText("元/" + entity.getAblum());
            }
        }
    }
}
