/*
 * Renders one activity article row: author name and round avatar, creation date, title, a
 * joined/join label, and a block of one, two, or three-or-more pictures read from the
 * comma-separated describe field. DynamicJchdHolder only supplies the layout and creates
 * ViewHolder instances. ViewHolder finds its views once in initView, refills them in onBindData,
 * and sends taps either to the sign-up flow or to the detail screen. Tapping the join label
 * fetches the article details again before deciding, so the choice uses the fetched status and
 * counts rather than the list's copy.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jchd.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.jchdDetails.JchdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.jchdEnroll.JchdEnrollActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

public class DynamicJchdHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_jchd_item;
    }

    /**
     * Holds one ArticleEntity; itemData is the bound item, used both when binding and when
     * handling clicks.
     */
    private class ViewHolder extends YViewHolder<ArticleEntity> implements View.OnClickListener {

        protected ImageView ivLogo; // logo

        protected TextView tvTitle;
        protected ImageView ivHead; // 头像
        protected TextView tvName; // 姓名
        protected TextView tvTime; // 时间
        protected TextView tvJoin; // 参加

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivLogo = view.findViewById(R.id.iv_logo);
            tvTitle = view.findViewById(R.id.tv_title);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvJoin = view.findViewById(R.id.tv_join);

            // Only the join label is registered here; onClick treats every other view id as a
            // request for the detail page.
            tvJoin.setOnClickListener(this);

            // 固定高
            ViewSizeUtils.fixedSize(ivLogo, 0);
        }

        @Override
        protected void onBindData(ArticleEntity itemData) {
            // Shows "未知" when no user name is available.
            tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "未知"));
            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));
            tvTitle.setText(itemData.getTitle());

            // Status "1" means the user has already signed up; any other value, including null,
            // shows the join prompt.
            boolean join = TextUtils.equals("1", itemData.getActivityStatus());
            tvJoin.setText(join ? "已报名" : "去参加");

            // The picture block is rebuilt on every bind because a recycled holder still carries
            // the previous row's visibility and sizes.
            initJchdAndYummyImg();
        }

        @Override
        public void onClick(View view) {
            // Visitors get a dialog and nothing else; no detail request is made for them.
            if (view.getId() == R.id.tv_join) {
                // 去参加
                // 如果是游客
                if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                    return;
                }

                // 获取详情
                DynamicStateUtils.getArticleDetails(DynamicJchdHolder.this.mContext, itemData.getId(), new RunnablePack() {
                    @Override
                    public void work() {
                        // getData() holds the freshly fetched detail, cast to ArticleEntity, and
                        // the checks below use it instead of the list item.
                        ArticleEntity articleEntity = (ArticleEntity) getData();
                        // The order matters: "already joined" is checked before "full", so a
                        // signed-up user on a full activity sees "已报名". Counts are read with a
                        // default of 0; for example, joins "5" and persons "5" gives 5 >= 5 and
                        // reports the activity as full.
                        if (TextUtils.equals("1", articleEntity.getActivityStatus())) {
                            XToastUtil.showToast("已报名");
                        } else if (NumberUtils.getIntFromString(articleEntity.getJoins(), 0) >= NumberUtils.getIntFromString(articleEntity.getPersons(), 0)) {
                            XToastUtil.showToast("活动已报满");
                        } else {
                            // 跳转报名页面 联合带详情一起
                            JchdEnrollActivity.startActivity(DynamicJchdHolder.this.mContext, articleEntity);
                        }
                    }
                }, DialogUtils.getWait(DynamicJchdHolder.this.mContext));
            } else {
                // 跳转详情
                JchdDetailsActivity.startActivity(DynamicJchdHolder.this.mContext, itemData);
            }
        }

        /**
         * 活动图片
         */
        private void initJchdAndYummyImg() {
            // Chooses one of three picture rows by picture count and sizes its image views from
            // the screen width.
            LinearLayout llImgs_1 = (LinearLayout) findViewById(R.id.ll_imgs_1);
            LinearLayout llImgs_2 = (LinearLayout) findViewById(R.id.ll_imgs_2);
            LinearLayout llImgs_3 = (LinearLayout) findViewById(R.id.ll_imgs_3);

            // The single-picture slot is the same iv_logo view held in ivLogo.
            ImageView ivImg11 = (ImageView) findViewById(R.id.iv_logo);

            ImageView ivImg21 = (ImageView) findViewById(R.id.iv_2_1);
            ImageView ivImg22 = (ImageView) findViewById(R.id.iv_2_2);

            ImageView ivImg31 = (ImageView) findViewById(R.id.iv_3_1);
            ImageView ivImg32 = (ImageView) findViewById(R.id.iv_3_2);
            ImageView ivImg33 = (ImageView) findViewById(R.id.iv_3_3);
            TextView tvImg33 = (TextView) findViewById(R.id.tv_3_num);

            // Picture sources are the comma-separated parts of describe; for example, "a,b,c,d"
            // gives four entries.
            String[] imgs = MyString.SplitByStringBuilder(itemData.getDescribe(), ",");

            // 图片展示
            // 1.隐藏
            llImgs_1.setVisibility(View.GONE);
            // All three rows are hidden first so a recycled row never shows the previous item's
            // block; when there are no pictures, the method leaves them all hidden.
            llImgs_2.setVisibility(View.GONE);
            llImgs_3.setVisibility(View.GONE);
            // 2.如果为空不显示
            if (EmptyUtils.isEmpty(imgs)) return;
            // 三个情况
            // 1.1个
            if (imgs.length == 1) {
                llImgs_1.setVisibility(View.VISIBLE);
                // 按 327*163 比例计算高度
                int margin = (int) YScreenUtils.dip2px(DynamicJchdHolder.this.mContext, 23);
                // Width is the screen minus 23dp on each side, and height keeps a 327:163 ratio.
                // For example, a 1080px screen at density 3 gives a margin of 69, a width of 942
                // and a height of about 469.
                int size = YScreenUtils.getScreenWidth(DynamicJchdHolder.this.mContext) - margin * 2;
                int h = (int) NumberUtils.getMapHeight(size, 327, 163);
                ViewSizeUtils.setSize(ivImg11, 0, h, size);
                // 加载图片
                X.image().loadCenterImage(imgs[0], ivImg11, R.mipmap.pic_ldt_dedult);
            } else if (imgs.length == 2) {
                // 2.2个
                llImgs_2.setVisibility(View.VISIBLE);
                int margin = (int) YScreenUtils.dip2px(DynamicJchdHolder.this.mContext, 26);
                // Each picture is a square whose side is half the screen minus 26dp; for example,
                // 1080px at density 3 gives 540 - 78 = 462.
                int size = YScreenUtils.getScreenWidth(DynamicJchdHolder.this.mContext) / 2 - margin;
                ViewSizeUtils.setSize(ivImg21, 0, size, size);
                ViewSizeUtils.setSize(ivImg22, 0, size, size);
                // 加载图片
                X.image().loadCenterImage(imgs[0], ivImg21, R.mipmap.pic_ldt_dedult);
                X.image().loadCenterImage(imgs[1], ivImg22, R.mipmap.pic_ldt_dedult);
            } else if (imgs.length > 2) {
                // 3.3和3个以上
                llImgs_3.setVisibility(View.VISIBLE);
                int margin = (int) YScreenUtils.dip2px(DynamicJchdHolder.this.mContext, 26);
                // size is the screen width minus 26dp on each side. The large left picture is
                // 16/22 of size tall and half the screen minus the margin wide; each small right
                // picture is 6/22 tall and half that width less 3dp. For example, 1080px at
                // density 3 gives a margin of 78, size 924, h1 672, w1 462, h2 252 and w2 222.
                int size = YScreenUtils.getScreenWidth(DynamicJchdHolder.this.mContext) - margin * 2;
                // 左边大图
                int h1 = size * 16 / 22;
                int w1 = YScreenUtils.getScreenWidth(DynamicJchdHolder.this.mContext) / 2 - margin;
                // 右边小图
                int h2 = size * 6 / 22;
                int w2 = (int) (w1 / 2 - YScreenUtils.dip2px(DynamicJchdHolder.this.mContext, 3));
                ViewSizeUtils.setSize(ivImg31, 0, w1, h1);
                ViewSizeUtils.setSize(ivImg32, 0, w2, h2);
                ViewSizeUtils.setSize(ivImg33, 1, w2, h2);
                // 加载图片
                X.image().loadCenterImage(imgs[0], ivImg31, R.mipmap.pic_ldt_dedult);
                X.image().loadCenterImage(imgs[1], ivImg32, R.mipmap.pic_ldt_dedult);
                X.image().loadCenterImage(imgs[2], ivImg33, R.mipmap.pic_ldt_dedult);
                // 三个以上显示 +数字
                if (imgs.length > 3) {
                    tvImg33.setVisibility(View.VISIBLE);
                    // Counts only the pictures beyond the third; for example, five pictures show
                    // "+2".
                    tvImg33.setText(String.format("+%d", imgs.length - 3));
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, and it also hides a
                    // count left over from a recycled row.
                    tvImg33.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
