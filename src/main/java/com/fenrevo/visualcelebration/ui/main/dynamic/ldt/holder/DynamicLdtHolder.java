/*
 * Renders one article row, showing the cover, title, author and praise state, and handles taps on
 * the row. create and getLayout let the adapter inflate R.layout.dynamic_ldt_item and wrap it in
 * the inner ViewHolder. That holder finds its views once in initView and fills them in onBindData.
 * A tap on the praise count asks DynamicStateUtils to toggle praise, and the entity is updated in
 * place and rebound only when the callback runs. Other taps open LdtDetailsActivity with the item.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.ldt.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.editText.TopicEditText;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

/**
 * 乐动态
 */
public class DynamicLdtHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter adapter) {
        return new ViewHolder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_ldt_item;
    }

    private class ViewHolder extends YViewHolder<ArticleEntity> implements View.OnClickListener {

        protected ImageView ivLogo;//图片
        protected ImageView ivBf;//视频按钮

        protected TextView tvTitle;//标题

        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvDianzhan;

        public ViewHolder(View v, YRecyclerViewAdapter adapter) {
            super(v, adapter);

        }

        @Override
        protected void initView(View view) {
            ivLogo = view.findViewById(R.id.iv_logo);
            ivBf = view.findViewById(R.id.iv_bf);
            tvTitle = view.findViewById(R.id.tv_title);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvDianzhan = view.findViewById(R.id.tv_dianzhan);

            tvDianzhan.setOnClickListener(this);

            // The cover is sized once per holder here rather than on every bind, because a
            // recycled holder keeps the same image view.
            ViewSizeUtils.fixedSize(ivLogo, 1);
        }

        @Override
        protected void onBindData(ArticleEntity itemData) {
            // A null item skips every update, so a recycled row keeps the previous item's content.
            if(itemData != null){
                //图片
                X.image().loadCenterImage(YStringUtils.getFirstImg(itemData.getDescribe()),ivLogo,R.mipmap.pic_ldt_dedult);
                //标题
                if(!TextUtils.isEmpty(itemData.getTopicName())){
                    // When a topic name exists, a TopicEntity supplies its marked form and text
                    // colour, and setColorStart builds a span from the content and that marker.
                    // Without a topic name, the plain content is shown.
                    TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                    topicEntity.setTopic(itemData.getTopicName());
                    String content = itemData.getContent();
                    String markTopic = topicEntity.getMarkTopic();

                    SpannableStringBuilder span = TextViewUtils.setColorStart(topicEntity.getTextColor(), content, markTopic);

                    tvTitle.setText(span);
                }else{
                    tvTitle.setText(itemData.getContent());
                }
                //用户名
                tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(),"未知"));
                X.image().loadCircleImage(itemData.getHeadImg(),ivHead,R.mipmap.default_head);
                //点赞
                tvDianzhan.setText(""+NumberUtils.getLongFromString(itemData.getPraise(),0));
                // Only the exact string "1" counts as praised; null or any other value shows the
                // unpraised icon. The count shown above falls back to 0 when praise is not a
                // number.
                boolean isDianzhan = TextUtils.equals(itemData.getPraiseStatus(),"1");
                tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(isDianzhan?R.drawable.ic_dianzan_1:R.mipmap.ic_dianzan,0,0,0);
            }
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_dianzhan){//点赞
                // The state is read at click time and captured, so the callback flips it relative
                // to the state before the request, not the state when the reply arrives.
                boolean isDianzhan = TextUtils.equals(itemData.getPraiseStatus(),"1");
                DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(),isDianzhan, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setPraiseStatus(isDianzhan?"0":"1");

                        // The count moves opposite to the old state. For example, a praise of "5"
                        // that was already praised becomes 4, and one that was not praised becomes
                        // 6; a non-numeric value counts as 0.
                        long praise = NumberUtils.getLongFromString(itemData.getPraise(),0) + (isDianzhan ? -1:1);
                        // The clamp makes unpraising with a count of "0" show 0 instead of -1.
                        praise = praise >= 0 ? praise:0;

                        itemData.setPraise(String.valueOf(praise));
                        // Rebinds this row so the text and icon show the updated entity.
                        ViewHolder.this.notifyDataetChanged();
                    }
                });
            }else{
                // Any other view routed to this listener opens the detail screen and passes it the
                // whole entity.
                LdtDetailsActivity.startActivity(mContext,itemData);
            }
        }
    }

}
