/*
 * Renders one first-level comment per row: the avatar, name, date, text with an optional
 * highlighted topic, like count and state, attached images, and up to two reply previews. The
 * outer pack supplies the layout and creates the inner ViewHolder, which reads the pack's mContext
 * and articleId. initView looks up and configures the views once per holder, and onBindData fills
 * them for each item. A tap on the like count toggles the like through DynamicStateUtils, then
 * updates the entity in place and rebinds. Any other click this listener receives opens the reply
 * screen for that comment.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.editText.TopicEditText;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ReplyEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.DynamicCommentTwoListActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.List;

public class DynamicCommentOneListHolder extends YViewHolderPack {

    /**
     * Forwarded unchanged to every reply screen opened from this list, so all rows share the
     * article they belong to.
     */
    private String articleId;

    public DynamicCommentOneListHolder(String articleId) {
        this.articleId = articleId;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_comment_one_list;
    }

    /**
     * A non-static inner class, so it can reach the enclosing pack's mContext and articleId.
     */
    private class ViewHolder extends YViewHolder<ReplyEntity> implements View.OnClickListener{

        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvDzNum;
        protected TextView tvInfo;
        protected SelectImageView selectImageView;
        protected LinearLayout llImgs;
        protected LinearLayout llPinglun;
        protected TextView tvMore;
        protected LinearLayout llRootPinglun;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvDzNum = view.findViewById(R.id.tv_dz_num);
            tvDzNum.setOnClickListener(this);
            tvInfo = view.findViewById(R.id.tv_info);
            selectImageView = view.findViewById(R.id.selectImageView);
            llImgs = view.findViewById(R.id.ll_imgs);
            llPinglun = view.findViewById(R.id.ll_pinglun);
            tvMore = view.findViewById(R.id.tv_more);
            llRootPinglun = view.findViewById(R.id.ll_root_pinglun);
            // Image grid setup happens once here, not in onBindData, which only swaps the URL list
            // for each item.
            selectImageView.initParams(ActivityUtils.asActivity(DynamicCommentOneListHolder.this.mContext), 100, 3);
            selectImageView.setEnabled(false);
            selectImageView.openShowBigImage();
        }

        @Override
        protected void onBindData(ReplyEntity itemData) {
            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "未知"));
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));

            if (!TextUtils.isEmpty(itemData.getTopicName())){
                TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                topicEntity.setTopic(itemData.getTopicName());
                String textStr = itemData.getDescribe();
                String topicStr = topicEntity.getMarkTopic();

                // The describe text and the marked topic string are handed to TextViewUtils
                // together with the topic's own colour; with no topic name, the plain describe
                // text is shown instead.
                SpannableStringBuilder spannableString = TextViewUtils.setColorStart(topicEntity.getTextColor(), textStr, topicStr);
                tvInfo.setText(spannableString);
            }else{
                tvInfo.setText(itemData.getDescribe());
            }
            // The "" concatenation makes this a CharSequence; passing the long straight in would
            // pick the setText(int) resource-id overload.
            tvDzNum.setText(""+NumberUtils.getLongFromString(itemData.getPraise(), 0));
            // Only the exact string "1" counts as liked; null or any other value shows the unliked
            // icon.
            boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
            tvDzNum.setCompoundDrawablesWithIntrinsicBounds(dianZhan ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

            // The reserve field holds comma-separated image URLs. An empty result clears the list
            // and hides the grid, so a recycled row never keeps a previous item's images.
            String[] strings = MyString.SplitByStringBuilder(itemData.getReserve(), ",");
            if (EmptyUtils.isEmpty(strings)){
                selectImageView.setPathList(null);
                selectImageView.setVisibility(View.GONE);
            }else{
                selectImageView.setUrlList(strings);
                selectImageView.setVisibility(View.VISIBLE);
            }

            List<ReplyEntity.ReplyTwoEntity> list = itemData.getList();
            // When there are no reply previews, the whole preview block is hidden, including the
            // "more" text.
            if (EmptyUtils.isEmpty(list)){
                llRootPinglun.setVisibility(View.GONE);
            }else{
                llRootPinglun.setVisibility(View.VISIBLE);
                // The count comes from getNum, not from the list size. For example, with 5
                // previews and num "12", two rows appear and the label reads 有12位回复＞.
                tvMore.setText("有"+ NumberUtils.getLongFromString(itemData.getNum(), 0)+"位回复＞");

                // Rows are recycled, so earlier preview views must be removed first or they would
                // pile up across binds.
                llPinglun.removeAllViews();
                // At most two previews are shown, whatever the list length.
                for (int i = 0; i < list.size() && i < 2; i++) {
                    ReplyEntity.ReplyTwoEntity replyTwoEntity = list.get(i);

                    // The view is inflated with llRootPinglun only for layout params (attachToRoot
                    // false), then added to llPinglun.
                    View view = LayoutInflater.from(DynamicCommentOneListHolder.this.mContext).inflate(R.layout.item_dynamic_comment_one_list_two, llRootPinglun, false);
                    llPinglun.addView(view);

                    TextView tvMsg = view.findViewById(R.id.tv_msg);
                    String name = YStringUtils.getReplaceNullStr(replyTwoEntity.getUserName(), "未知") + "：";
                    // The name prefix, ending in a full-width colon, is passed as the part to
                    // colour within the full "name：text" string.
                    tvMsg.setText(TextViewUtils.setColor(0xff333333, name + replyTwoEntity.getDescribe(), name));
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dz_num){
                // The like state is captured before the request, so the callback flips from that
                // value rather than re-reading it.
                boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
                DynamicStateUtils.dianZhanComment(DynamicCommentOneListHolder.this.mContext, itemData.getId(), dianZhan, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setPraiseStatus(dianZhan ? "0" : "1");

                        long num = NumberUtils.getLongFromString(itemData.getPraise(), 0);
                        // Praise goes up or down by one and is clamped at zero. For example,
                        // praise "3" while liked becomes "2", and praise "0" while liked stays
                        // "0".
                        num = num + (dianZhan ? -1 : 1);
                        if (num < 0)
                            num = 0;
                        itemData.setPraise(String.valueOf(num));

                        // The rebind makes onBindData re-read the updated count and icon.
                        notifyDataetChanged();
                    }
                });
            }else{
                DynamicCommentTwoListActivity.startActivity(DynamicCommentOneListHolder.this.mContext, itemData, articleId);
            }
        }
    }
}
