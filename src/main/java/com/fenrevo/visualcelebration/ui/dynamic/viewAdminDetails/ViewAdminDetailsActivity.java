/*
 * Detail screen for an article. It shows a header with author, date and source, the body in a web
 * view, and counters for replies, likes, shares and favourites. Callers pass the article through
 * the static startActivity, which stores it in a static field. initListener copies it to
 * currentItem and renders the fixed parts, and initData paints the counters and toggle icons.
 * onResume restores the static field from currentItem and fetches the article again. Each toggle
 * sends a DynamicStateUtils request whose callback updates the entity and repaints through
 * initData.
 */
package com.fenrevo.visualcelebration.ui.dynamic.viewAdminDetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.noScrollview.NoScrollWebView;
import com.renvaren.base.ui.showImageDetails.ShowImageDetailsActivity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.DynamicSharePopup;
import com.fenrevo.visualcelebration.ui.dynamic.jchdEnroll.JchdEnrollActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

@YContentView(R.layout.activity_dynamic_view_admin_details)
public class ViewAdminDetailsActivity extends BaseActivity<ViewAdminDetailsPresenter> implements ViewAdminDetailsView, View.OnClickListener {


    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvGzTemp;
    protected TextView tvGz;
    protected RelativeLayout rlGz;
    protected TextView tvTitle;
    protected NoScrollWebView mWebView;
    /**
     * Shared handoff slot written by startActivity. A detail screen opened later overwrites it, so
     * onResume puts currentItem back before using it.
     */
    private static ArticleEntity itemData;
    /** The article this screen instance shows, kept apart from the shared static field. */
    private ArticleEntity currentItem;
    protected TextView tvHfNum;
    protected TextView tvDzNum;
    protected TextView tvZfNum;
    protected TextView tvShoucang;
    private MyWebViewUtils myWebViewUtils;

    /**
     * The article travels in the static field, not in the intent. The field must still hold it
     * when the new screen's initListener runs.
     */
    public static void startActivity(Context context, ArticleEntity item) {
        itemData = item;
        Intent intent = new Intent(context, ViewAdminDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ViewAdminDetailsPresenter createPresenter() {
        return new ViewAdminDetailsPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvSource = findViewById(R.id.tv_source);
        tvGzTemp = findViewById(R.id.tv_gz_temp);
        tvGz = findViewById(R.id.tv_gz);
        tvGz.setOnClickListener(this);
        rlGz = findViewById(R.id.rl_gz);
        tvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.mWebView);
        tvHfNum = findViewById(R.id.tv_hf_num);
        tvHfNum.setOnClickListener(this);
        tvDzNum = findViewById(R.id.tv_dz_num);
        tvDzNum.setOnClickListener(this);
        tvZfNum = findViewById(R.id.tv_zf_num);
        tvZfNum.setOnClickListener(this);
        tvShoucang = findViewById(R.id.tv_shoucang);
        tvShoucang.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Covers a screen started without an article in the static field. It shows a data-error
        // toast and closes.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }

        // This per-instance copy ties the screen to its own article for later onResume calls.
        currentItem = itemData;
        myWebViewUtils = new MyWebViewUtils(mContext, mWebView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);
        X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.ic_launcher);
        // The author name falls back to "平台发布", meaning published by the platform, when the entity
        // has none.
        tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "平台发布"));
        // The creation time is shown as a yyyy-MM-dd date.
        tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));
        tvTitle.setText(itemData.getTitle());
        // The source line is made visible only for a non-empty source; otherwise it keeps the
        // layout's default visibility.
        if (!TextUtils.isEmpty(itemData.getSource())) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(itemData.getSource());
        }
        // A non-null remark is loaded directly as a URL. Only when there is none is the content
        // passed to loadDataOrUrl.
        if (itemData.getRemark() != null) {
            mWebView.loadUrl(itemData.getRemark());
        } else {
            myWebViewUtils.loadDataOrUrl(itemData.getContent(), null);
        }

        // The image-click handler is installed on the UI thread after a 2000 ms delay, not right
        // away. A tap then opens the tapped image's URL on its own, at index 0, in the image
        // viewer.
        AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
            @Override
            public void work() {
                myWebViewUtils.setImgClickListener(new RunnablePack() {
                    @Override
                    public void work() {
                        String url = (String) getData();
                        ShowImageDetailsActivity.startActivity(ViewAdminDetailsActivity.this.mContext, new String[]{url}, 0);
                    }
                });
            }
        }, 2000L);

    }

    @Override
    protected void initData() {
        // Counts are parsed from strings with 0 as the default. For example, a reply count of "12"
        // shows 12, and a missing value shows 0.
        tvHfNum.setText("" + NumberUtils.getLongFromString(itemData.getReply(), 0L));
        tvDzNum.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0L));
        tvZfNum.setText("" + NumberUtils.getLongFromString(itemData.getRorward(), 0L));
        tvShoucang.setText("" + NumberUtils.getLongFromString(itemData.getCollect(), 0L));

        // Only the exact string "1" counts as liked. Anything else, including null, gets the
        // unliked icon; favourites below follow the same rule.
        boolean dzStatus = TextUtils.equals(itemData.getPraiseStatus(), "1");
        tvDzNum.setCompoundDrawablesWithIntrinsicBounds(dzStatus ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

        boolean scStatus = TextUtils.equals(itemData.getCollectStatus(), "1");
        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(scStatus ? R.drawable.ic_shoucang_en : R.mipmap.ic_shoucang, 0, 0, 0);

        if (TextUtils.equals(itemData.getInFocus(), "1")) {
            tvGz.setText("已关注");
        } else {
            tvGz.setText("关注");
        }

        // The follow row is hidden on every repaint, whatever the follow state.
        rlGz.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_join) {
            // The article is fetched again before deciding, so enrolment is judged on fresh status
            // and counts. The result replaces both the static copy and currentItem.
            DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
                @Override
                public void work() {
                    itemData = currentItem = (ArticleEntity) getData();
                    initData();
                    if (TextUtils.equals("1", itemData.getActivityStatus())) {
                        XToastUtil.showToast("已报名");
                        return;
                    }
                    // The activity counts as full when joins reach persons. For example, joins
                    // "20" and persons "20" stop here. If both are missing they read as 0, and 0
                    // >= 0 also counts as full.
                    if (NumberUtils.getIntFromString(itemData.getJoins(), 0) >= NumberUtils.getIntFromString(itemData.getPersons(), 0)) {
                        XToastUtil.showToast("活动已报满");
                        return;
                    }
                    JchdEnrollActivity.startActivity(ViewAdminDetailsActivity.this.mContext, itemData);
                }
            }, DialogUtils.getWait(mContext));
        } else if (v.getId() == R.id.tv_gz) {
            // The state is captured before the request so the callback flips it exactly once: "1"
            // becomes "0", and anything else becomes "1".
            final boolean isSelect = TextUtils.equals(itemData.getInFocus(), "1");
            DynamicStateUtils.guanZhuUser(mContext, itemData.getUserId(), isSelect, new RunnablePack() {
                @Override
                public void work() {
                    // The follow flag changes only in the success callback, after the request
                    // returns.
                    itemData.setInFocus(isSelect ? "0" : "1");
                    initData();
                }
            });
        } else if (v.getId() == R.id.tv_hf_num) {
            DynamicCommentOneListActivity.startActivity(mContext, itemData);
        } else if (v.getId() == R.id.tv_dz_num) {
            // The like state is captured before the request, as with follow, so the callback knows
            // whether this was a like or an unlike.
            final boolean isSelect = TextUtils.equals(itemData.getPraiseStatus(), "1");
            DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(), isSelect, new RunnablePack() {
                @Override
                public void work() {
                    itemData.setPraiseStatus(isSelect ? "0" : "1");
                    long dz = NumberUtils.getLongFromString(itemData.getPraise(), 0L);
                    // The count is adjusted locally instead of fetched again. For example, 5
                    // becomes 4 on unlike and 6 on like. Unliking a count of 0 would give -1,
                    // which is clamped back to 0.
                    dz = isSelect ? dz - 1 : dz + 1;
                    if (dz < 0) {
                        dz = 0;
                    }
                    itemData.setPraise(String.valueOf(dz));
                    initData();
                }
            });
        } else if (v.getId() == R.id.tv_zf_num) {
            // The popup reports the new share count as text. It is written straight to the counter
            // and itemData is not changed.
            new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                @Override
                public void callBack(String num) {
                    tvZfNum.setText(num);
                }
            }).setData(itemData).showSelect(v);
        } else if (v.getId() == R.id.tv_shoucang) {
            // Same pattern as the like toggle: capture the state, flip it in the callback, and
            // keep the favourite count from going below 0.
            final boolean isSelect = TextUtils.equals(itemData.getCollectStatus(), "1");
            DynamicStateUtils.shouCangDynamic(mContext, itemData.getId(), isSelect, new RunnablePack() {
                @Override
                public void work() {
                    itemData.setCollectStatus(isSelect ? "0" : "1");
                    long sc = NumberUtils.getLongFromString(itemData.getCollect(), 0L);
                    sc = isSelect ? sc - 1 : sc + 1;
                    if (sc < 0) {
                        sc = 0;
                    }
                    itemData.setCollect(String.valueOf(sc));
                    initData();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts this screen's own article back into the shared static field. Another detail screen
        // may have replaced it while this one was in the background.
        itemData = currentItem;
        // This runs on every resume, including the first, so the counts pick up changes made on
        // screens opened from here, such as the comment list.
        DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
            @Override
            public void work() {
                itemData = currentItem = (ArticleEntity) getData();
                initData();
                // A view is recorded only after the details load, with no observer for the result.
                // Because of where this sits, it happens on each resume.
                BaseApi.request(BaseApi.createApi(Api.class).addViewCount(itemData.getId()), null);
            }
        });
    }
}
