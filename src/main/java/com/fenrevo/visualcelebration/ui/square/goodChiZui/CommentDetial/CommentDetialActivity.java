/*
 * Shows one comment with its replies. initData reads ids, a title and a serialized CommentEntry
 * from the launching intent, fills the header views from that entry and hands its reply list to
 * the recycler, whose rows come from the CommentDetialListHolder registered in initListener. The
 * entry and the isDianZan flag are the state that the like button reads, and that it rewrites once
 * DynamicStateUtils runs its callback. The edit button opens a CommentPopup whose text goes to the
 * presenter, and a successful reply comes back through PinLunSuccess, which closes the screen.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentDetial;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CommentEntry;
import com.fenrevo.visualcelebration.myView.CommentPopup;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentDetial.holder.CommentDetialListHolder;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

/**
 * 评论明细
 */
@YContentView(R.layout.activity_commentdetial_list)
public class CommentDetialActivity extends BaseActivity<CommentDetialPresenter> implements CommentDetialView, View.OnClickListener{
    /**
     * Header views for the single comment shown above the list; the rows below the header are
     * drawn by the recycler.
     */
    protected YRecyclerView yRecyclerView;
    protected TextView tvEdit;
    protected LinearLayout lineComent;
    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvTime;
    protected TextView ivDianzan;
    protected TextView tvInfo;
    protected SelectImageView selectImageView;
    protected LinearLayout llImgs;
    protected TextView tvHfNum;
    protected TextView tvZfNum;
    protected TextView tvPx;

    @Override
    protected CommentDetialPresenter createPresenter() {
        return new CommentDetialPresenter();
    }

    /**
     * Comment passed in the intent under "itemData". If that extra is missing it stays null and
     * the header is left unfilled.
     */
    CommentEntry commentEntry;
    String id;
    String userid;
    String title;
    String describe;

    String parentId;
    String repliedId;
    String originId;
    /**
     * Mirrors whether the shown comment is liked. It is set from praiseStatus in initData, passed
     * as the current state to dianZhanComment, and flipped each time that call's callback runs.
     */
    boolean isDianZan = false;

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        lineComent =  findViewById(R.id.line_coment);
        ivHead =  findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
        tvName =  findViewById(R.id.tv_name);
        tvTime =  findViewById(R.id.tv_time);
        ivDianzan =  findViewById(R.id.iv_dianzan);
        ivDianzan.setOnClickListener(this);
        tvInfo =  findViewById(R.id.tv_info);
        selectImageView =  findViewById(R.id.selectImageView);
        llImgs =  findViewById(R.id.ll_imgs);
        tvHfNum =  findViewById(R.id.tv_hf_num);
        tvZfNum =  findViewById(R.id.tv_zf_num);
        tvPx =  findViewById(R.id.tv_px);
        selectImageView.initParams(ActivityUtils.asActivity(mContext), 100, 3);
        selectImageView.setEnabled(false);
        selectImageView.openShowBigImage();
    }

    @Override
    protected void initListener() {
        // Registers the row holder on the recycler's adapter, so the reply list handed to setData
        // in initData is drawn with the item_squre_comment_list rows.
        yRecyclerView.getAdapter().bindHolder(new CommentDetialListHolder());
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        userid = getIntent().getStringExtra("userid");
        title = getIntent().getStringExtra("title");
        parentId = getIntent().getStringExtra("parentId");
        repliedId = getIntent().getStringExtra("repliedId");
        originId = getIntent().getStringExtra("originId");
        commentEntry = (CommentEntry) getIntent().getSerializableExtra("itemData");
        if (commentEntry != null) {
            tvName.setText(TextviewEmpty.dateStr(commentEntry.getTitle()));
            tvInfo.setText(TextviewEmpty.dateStr(commentEntry.getDescribe()));
            ivDianzan.setText(TextviewEmpty.dateStr( commentEntry.getPraise()));
            tvHfNum.setText(commentEntry.getReply());
            X.image().loadCircleImage(commentEntry.getHeadImg(), ivHead, R.mipmap.pic_wushuju2);
            // reserve holds image URLs joined by commas: "a.jpg,b.jpg" gives two URLs for the
            // image grid. When the split yields nothing, the grid gets a null path list instead.
            String[] imgs = MyString.SplitByStringBuilder(commentEntry.getReserve(), ",");
            if (EmptyUtils.isEmpty(imgs)) {
                selectImageView.setPathList(null);
            } else {
                selectImageView.setUrlList(imgs);
            }
            yRecyclerView.getAdapter().setData( 0, commentEntry.getList());
            //1 已点赞，其余未点赞
            if (!commentEntry.getPraiseStatus().equals( "1")) {
                isDianZan = false;
                ivDianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dianzan, 0, 0, 0);
            } else {
                isDianZan = true;
                ivDianzan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan_1, 0, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_head) {

        } else if (view.getId() == R.id.iv_dianzan) {//点赞
            // The count, the icon and isDianZan change only inside this callback, so they stay as
            // they were unless dianZhanComment runs it.
            DynamicStateUtils.dianZhanComment(this, commentEntry.getId(),isDianZan, new RunnablePack() {
                @Override
                public void work() {
                    // The new status and count are derived from the old flag before it is flipped
                    // below. A liked comment with praise "3" becomes status "0" with count 2, and
                    // an unliked one with "0" becomes "1" with count 1. A count that would fall
                    // below zero is held at 0.
                    commentEntry.setPraiseStatus(isDianZan ? "0" : "1");
                    long num = NumberUtils.getLongFromString(commentEntry.getPraise(), 0) + (isDianZan ? -1 : 1);
                    if (num < 0) {
                        num = 0;
                    }

                    commentEntry.setPraise(String.valueOf(num));
                    // Flipped only after the status and count have used the old value; moving this
                    // earlier would invert both.
                    isDianZan = !isDianZan;
                    ivDianzan.setText(commentEntry.getPraise());
                    //1 已点赞，其余未点赞
                    if (!commentEntry.getPraiseStatus().equals( "1")) {
                        ivDianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dianzan, 0, 0, 0);
                    } else {
                        ivDianzan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan_1, 0, 0, 0);
                    }
                }
            });
        } else if (view.getId() == R.id.tv_edit) {
            // The popup's anonymous flag is not passed on. The reply carries originId, the title,
            // the typed content, userid and id, with a null parent id.
            CommentPopup commentPopup = new CommentPopup(this, new CommentPopup.Listener() {
                @Override
                public void callBack(String content, boolean isNiming) {
                    Log.i("标题"," "+title);
                    mPresenter.articleReply(originId,title,content, userid,id,null);
                }
            });
            commentPopup.showSelect(view);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void PinLunSuccess() {
        // Called by the presenter after the reply request succeeds, so the screen closes once the
        // comment is posted.
        finish();
    }
}
