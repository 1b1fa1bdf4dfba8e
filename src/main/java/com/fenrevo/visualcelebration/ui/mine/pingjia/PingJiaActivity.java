/*
 * Lets the user review one purchased goods item. A goods entry is read from the launching intent,
 * and its name, price and first image are shown. The user picks a level by tapping five star
 * images, which sets the shared field step, and toggles the anonymity switch, which sets openStr.
 * On submit, step, openStr, the trimmed text, the selected image paths and the ids from the entry
 * go to PingjiaPresenter.pingjia, which uploads the images and posts the review.
 */
package com.fenrevo.visualcelebration.ui.mine.pingjia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.editText.TopicAutoCompleteEditText;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

import java.util.List;

@YContentView(R.layout.main_pingjia)
public class PingJiaActivity extends BaseActivity<PingjiaPresenter> implements
        PingJiaView, View.OnClickListener {

    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvMoney;
    protected TextView tvName0;

    protected TopicAutoCompleteEditText editMsg;//评价内容
    protected SelectImageView selectImageView;//照片
    protected TextView tvOk;//提交

    protected ImageView ivSwitch;

    protected AppCompatRatingBar start;
    protected TextView tvDec1;
    private ImageView[] iv_star_list;//星星集合

    /**
     * Starts false, so the first tap on the switch sets it to true.
     */
    boolean isOpen;//是否匿名评价 启用false 未启用true
    OrderPayEntry.GoodsBean bean;

    /**
     * Value sent as the anonymity flag: "1" while isOpen is false, "2" while it is true.
     */
    String openStr = "1";
    /**
     * Chosen star level, from 0 to 5; it stays 0 if no star is tapped, and 0 is then sent as "0".
     */
    int step = 0;

    @Override
    protected PingjiaPresenter createPresenter() {
        return new PingjiaPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvName0 = findViewById(R.id.tv_name0);
        editMsg = findViewById(R.id.edit_msg);
        selectImageView = findViewById(R.id.selectImageView);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        ivSwitch = findViewById(R.id.iv_switch);
        ivSwitch.setOnClickListener(this);
        start = findViewById(R.id.start);
        tvDec1 = findViewById(R.id.tv_dec1);
        iv_star_list = new ImageView[]{
                (ImageView) findViewById(R.id.iv_star_1),
                (ImageView) findViewById(R.id.iv_star_2),
                (ImageView) findViewById(R.id.iv_star_3),
                (ImageView) findViewById(R.id.iv_star_4),
                (ImageView) findViewById(R.id.iv_star_5)};
        for (int i = 0; i < iv_star_list.length; i++) {
            // The anonymous listener can only capture an effectively final local, so the loop
            // index is copied for each star.
            int finalI = i;
            iv_star_list[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is zero-based, so tapping the third star (index 2) gives step 3.
                    step = finalI + 1;
                    initStarView();

                }
            });
        }
    }

    @Override
    protected void initListener() {
        selectImageView.initParams(this, 5, 4);
        selectImageView.setEnableSelectType(1);
        // The entry is read here rather than in initView; if it is absent the screen shows a toast
        // and closes before any field is filled.
        bean = (OrderPayEntry.GoodsBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        tvName.setText(TextviewEmpty.dateStr(bean.getGoodsName()));
        // The price is prefixed with the yuan sign and formatted by NumberUtils with 2 as its
        // second argument.
        tvMoney.setText("￥" + NumberUtils.getNewDoubleString(bean.getGoodsPrice(), 2));
        // Only the first image from the logo value is loaded; defult_img is passed as the fallback
        // drawable.
        X.image().loadCenterImage(YStringUtils.getFirstImg(bean.getGoodsLogo()), ivHead, R.drawable.defult_img);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Guards submits made while the entry is missing, since step and openStr alone cannot
            // identify the goods.
            if (bean == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            List<String> pathList = selectImageView.getPathList();
            int step1 = step;
            // The order number is passed as null; the ids, name and product id all come from the
            // intent entry.
            mPresenter.pingjia(
                    bean.getId() + "",//商品订单id
                    openStr,//是否匿名
                    editMsg.getText().toString().trim(),//评价内容
                    bean.getGoodsId(),//商品id
                    pathList,//图片集合
                    bean.getOrderId(),//订单id
                    null,//订单编号
                    step1 + "",//评论等级
                    bean.getGoodsName(),//商品名称
                    bean.getProductId()
            );
        } else if (v.getId() == R.id.iv_switch) {
            // Each tap flips the state: false→true gives "2" and the swith_off icon, and a second
            // tap restores "1" and switch_kai.
            isOpen = !isOpen;
            if (isOpen) {
                openStr = "2";
                ivSwitch.setImageResource(R.mipmap.swith_off);
            } else {
                openStr = "1";
                ivSwitch.setImageResource(R.mipmap.switch_kai);
            }
        }
    }

    /**
     * Redraws all five stars from step: first every star is set empty, then the first step stars
     * are filled. For step 3, indices 0–2 get stare_y and 3–4 stay start_n. The reset is needed so
     * that lowering the rating clears stars filled earlier.
     */
    private void initStarView() {
        for (ImageView imageView : iv_star_list) {
            imageView.setImageResource(R.mipmap.start_n);
        }

        for (int i = 0; i < iv_star_list.length; i++) {
            if (i >= step) {
                break;
            }
            iv_star_list[i].setImageResource(R.mipmap.stare_y);
        }
    }
}
