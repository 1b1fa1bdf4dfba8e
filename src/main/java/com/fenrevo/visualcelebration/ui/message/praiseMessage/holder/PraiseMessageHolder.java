/*
 * Binds one praise message row. PraiseMessageHolder supplies the row layout and creates the inner
 * ViewHolder, which looks up its views once in initView, fills them from a SysMsgEntity in
 * onBindData and handles taps in onClick. Binding shows the sender from the entity's member bean,
 * the current user's name from UserInfoUtils, text and a picture taken from the comma-separated
 * describe field, and an unread dot.
 */
package com.fenrevo.visualcelebration.ui.message.praiseMessage.holder;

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

public class PraiseMessageHolder extends YViewHolderPack {
    @Override
    public int getLayout() {
        return R.layout.item_praise_message;
    }


    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(v, recyclerViewAdapter);
    }

    private class ViewHolder extends YViewHolder<SysMsgEntity> {

        protected TextView tvTime;
        protected TextView tvMsg;
        protected TextView tvContent;
        protected ImageView ivGoodimg;
        protected View rootView;
        protected TextView tvName;
        protected ImageView ivHead;
        protected TextView tvComment;
        protected TextView tv_msgPoint;
        protected TextView tvDec;

        public ViewHolder(View convertView, YRecyclerViewAdapter recyclerViewAdapter) {
            super(convertView, recyclerViewAdapter);

        }
        //消息设为已读
        @Override
        public void onClick(View view) {
            // itemData is the entity bound to this row: its id picks the message to mark and its
            // businessId the detail to open, and no callback is passed for the mark call.
            MessageStateUtils.getSysMsgDetail(mContext,itemData.getId(),null);
            //跳转详情
            DynamicJumpUtils.jumpDetails(mContext,itemData.getBusinessId());
        }

        @Override
        protected void initView(View itemView) {
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ivGoodimg = (ImageView) itemView.findViewById(R.id.iv_goodimg);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDec = (TextView) itemView.findViewById(R.id.tv_dec);
            tv_msgPoint = (TextView) itemView.findViewById(R.id.tv_msgPoint);
        }

        @Override
        protected void onBindData(SysMsgEntity data) {
            //日期
            tvTime.setText(data.getCreateTime());
            //点评人信息
            SysMsgEntity.BmemberListBean bmemberList = data.getBmemberList();
            // With a member present, its avatar and nickname are applied; tvComment is only made
            // visible when the nickname is non-empty, and its text is replaced further down
            // anyway.
            if (bmemberList != null) {
                if (!TextUtils.isEmpty(bmemberList.getNickname())) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText(bmemberList.getNickname() + "评论了你");
                }
                X.image().loadCircleImage(bmemberList.getHeadImg(), ivHead, R.mipmap.default_head);
                tvMsg.setText(TextviewEmpty.dateStr(bmemberList.getNickname()));
            }else{
                // Rows are reused, so the comment line, avatar and message text are reset when there
                // is no member. Otherwise an earlier row's values would still show.
                tvComment.setVisibility(View.GONE);
                ivHead.setImageResource(R.mipmap.default_head);
                tvMsg.setText("");
            }
            //点赞名字
            tvName.setText("@" + UserInfoUtils.getUserInfo().getUserName());
            String describe = data.getDescribe();
            // Fallback text, kept when describe is empty or holds nothing but leading image URLs
            // or "null" pieces.
            String desc = "暂无数据";
            String img = null;
            //去除http图片后的内容
            if(!TextUtils.isEmpty(describe)){
                String[] split = MyString.SplitByStringBuilder(describe, ",");
                if (!EmptyUtils.isEmpty(split)) {
                    // A single piece is shown as text even if it is a URL; only with two or more
                    // pieces are leading URLs pulled out as the picture.
                    if(split.length == 1){
                        desc = split[0];
                    }else{
                        List<String> imgList = new ArrayList<>();
                        // True while still in the leading run: leading pieces that are http or the
                        // word null in any case are dropped, and the first http one becomes img.
                        // After the first other piece, every later piece is kept, URLs included.
                        // Example: with U an http URL, "U,NULL,nice,day" gives img U and desc
                        // "nice,day".
                        boolean isYime = true;
                        for (String s : split) {
                            if(isYime && (FileDownUtils.isHttp(s) || TextUtils.equals("null",s.toLowerCase()))){
                                if(FileDownUtils.isHttp(s) && TextUtils.isEmpty(img)){
                                    img = s;
                                }
                                continue;
                            }
                            isYime = false;
                            imgList.add(s);
                        }
                        // If every piece was a leading URL or null, the list is empty and desc
                        // stays the fallback.
                        if (!EmptyUtils.isEmpty(imgList)) {
                            desc = MyString.concatArray(imgList.toArray(new String[0]), ",");
                        }
                    }
                }
            }
            //我的动态图片，为空时使用描述中的图片
            img = YStringUtils.getReplaceNullStr(data.getReserve(),img);

            // desc goes through getHtmlString before display; the fixed tvComment text set next
            // overrides the nickname text set above.
            tvDec.setText(YStringUtils.getHtmlString(desc));
            tvComment.setText("赞了这条动态");
            //我的动态图片
            if (TextUtils.isEmpty(img)) {
                // When img ends up empty the image is hidden, so a reused row does not keep the
                // previous picture.
                ivGoodimg.setVisibility(View.GONE);
            } else {
                ivGoodimg.setVisibility(View.VISIBLE);
                X.image().loadCenterImage(img, ivGoodimg, R.drawable.defult_img);
            }
            //消息点图片
            if (data.isRead()) {
                // INVISIBLE rather than GONE keeps the dot's space, so the row does not shift
                // between read and unread.
                tv_msgPoint.setVisibility(View.INVISIBLE);
            } else {
                tv_msgPoint.setVisibility(View.VISIBLE);
            }

        }
    }
}
