package com.fenrevo.visualcelebration.ui.message.commentMessage.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.SysMsgEntity;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicJumpUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row for a comment notification: the commenter, the latest comment text, an optional image and an
 * unread dot.
 */
public class CommentMessageHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_comment_message;
    }

    private class ViewHolder extends YViewHolder<SysMsgEntity> {

        protected TextView tvTime;

        protected TextView tvMsg;
        protected TextView tvComment;
        protected ImageView ivHead;
        protected ImageView ivGoodimg;
        protected TextView tv_content;

        protected TextView tvName;
        protected TextView tvDec;
        protected TextView tv_comment;
        protected TextView tv_msgPoint;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void onClick(View view) {
            //设置为已读
            MessageStateUtils.getSysMsgDetail(CommentMessageHolder.this.mContext, itemData.getId(), null);
            //跳转到动态
            DynamicJumpUtils.jumpDetails(CommentMessageHolder.this.mContext, itemData.getBusinessId());


        }

        @Override
        protected void initView(View view) {
            tvTime = view.findViewById(R.id.tv_time);

            tvMsg = view.findViewById(R.id.tv_msg);
            tvComment = view.findViewById(R.id.tv_comment);
            ivHead = view.findViewById(R.id.iv_head);
            ivGoodimg = view.findViewById(R.id.iv_goodimg);
            tv_content = view.findViewById(R.id.tv_content);
            tvName = view.findViewById(R.id.tv_name);
            tvDec = view.findViewById(R.id.tv_dec);

            // tvComment and tv_comment both look up R.id.tv_comment, so they are the same view.
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_msgPoint = view.findViewById(R.id.tv_msgPoint);
        }

        @Override
        protected void onBindData(SysMsgEntity entity) {

            tvTime.setText(entity.getCreateTime());
            //外层
            SysMsgEntity.BmemberListBean bmemberList = entity.getBmemberList();
            if (bmemberList != null) {
                if (!TextUtils.isEmpty(bmemberList.getNickname())) {
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_comment.setText(bmemberList.getNickname() + "评论了你");
                }
                X.image().loadCircleImage(bmemberList.getHeadImg(), ivHead, R.mipmap.default_head);
                tvMsg.setText(TextviewEmpty.dateStr(bmemberList.getNickname()));
            } else {
                // With no commenter, the comment line is hidden, the default avatar is shown and the
                // message text is cleared.
                tv_comment.setVisibility(View.GONE);
                ivHead.setImageResource(R.mipmap.default_head);
                tvMsg.setText("");
            }

            // The @ name is always the user from UserInfoUtils, not the commenter.
            tvName.setText("@" + UserInfoUtils.getUserInfo().getUserName());
            //展示最新一条评论
            String describe = entity.getDescribe();

            String img = null;
            // This text stays when describe is empty or yields no text items.
            String strData = "暂无数据";

            if (!TextUtils.isEmpty(describe)) {
                // describe is a comma list. A single item is shown as it is, even if it is a URL.
                String[] split = MyString.SplitByStringBuilder(describe, ",");
                if (!EmptyUtils.isEmpty(split)) {
                    if (split.length == 1) {
                        strData = split[0];
                    } else {
                        //开头的图片地址和 "null" 项跳过，第一张图片留作配图，其余拼成文字
                        List<String> data = new ArrayList<>();

                        boolean isData = true;

                        for (String item : split) {
                            if (isData) {
                                // Lower-casing also skips "NULL" and "Null" items.
                                if (!FileDownUtils.isHttp(item) && !TextUtils.equals("null", item.toLowerCase())) {
                                    isData = false;
                                }
                            }
                            if (isData) {

                                if (FileDownUtils.isHttp(item)) {

                                    // Only the first leading URL is kept as the image.
                                    if (TextUtils.isEmpty(img)) {
                                        img = item;
                                    }
                                }
                            } else {
                                data.add(item);
                            }
                        }

                        // If every item was a URL or "null", no text is left and the placeholder
                        // stays.
                        if (!EmptyUtils.isEmpty(data)) {
                            // The empty array only sets the element type for toArray.
                            String[] str = new String[0];
                            strData = MyString.concatArray(data.toArray(str), ",");
                        }
                    }
                }
            }
            // reserve is used as the image when present; the URL taken from describe is the
            // fallback.
            String imgStr = YStringUtils.getReplaceNullStr(entity.getReserve(), img);


            // The text is rendered as HTML, so markup inside a comment is interpreted.
            tvDec.setText(YStringUtils.getHtmlString(strData));
            tv_content.setText(entity.getTitle());
            // The image is hidden when neither source gives a URL.
            if (TextUtils.isEmpty(imgStr)) {
                ivGoodimg.setVisibility(View.GONE);
            } else {
                ivGoodimg.setVisibility(View.VISIBLE);
                X.image().loadCenterImage(imgStr, ivGoodimg, R.drawable.defult_img);
            }
            if (entity.isRead()) {
                // INVISIBLE keeps the dot's space, so read and unread rows line up.
                tv_msgPoint.setVisibility(View.INVISIBLE);
            } else {
                tv_msgPoint.setVisibility(View.VISIBLE);
            }
        }
    }
}
