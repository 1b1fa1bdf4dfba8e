/*
 * Shows a paged list of replies to one item whose id arrives in the launching intent. From this
 * screen the user can praise or un-praise that item, and post a reply with optional images. Clicks
 * are passed to CommentListPresenter, which sends the request. It then calls back dzsuccess,
 * Outdzsuccess or PinLunSuccess, which swap the praise icon or reload the list. The intent extras
 * are read in initListener. The page request reads id only when a page is fetched, so id must
 * already be set by then.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentsList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup.InputCommentOnePopup;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentsList.holder.CommentListHolder;

import io.reactivex.Observer;

import java.util.List;

@YContentView(R.layout.activity_mylife)
public class CommentListActivity extends BaseActivity<CommentListPresenter> implements CommentListView, View.OnClickListener {
    protected YRecyclerView rvAttention;
    protected LinearLayout lineComent;
    protected TextView tvEdit;
    protected TextView tvZf;
    protected TextView tvDz;
    protected TextView tvSend;
    /**
     * Item id taken from the "id" extra; it is the key for the reply list request, the praise
     * requests and new replies.
     */
    String id;
    String title;
    String userid;
    String praiseStatus;
    String parentId;
    /**
     * Local copy of the praise state, which picks between dz with "1" and OutDz with "0" on a tap.
     * It changes only in the success callbacks, so a failed request leaves both the flag and the
     * icon unchanged.
     */
    boolean isDz = false;

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rvAttention = (YRecyclerView) findViewById(R.id.yRecyclerView);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        tvZf = (TextView) findViewById(R.id.tv_zf);
        tvZf.setOnClickListener(this);
        tvDz = (TextView) findViewById(R.id.tv_dz);
        tvDz.setOnClickListener(this);
        lineComent = (LinearLayout) findViewById(R.id.line_coment);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        id = getIntent().getStringExtra("id");
        userid = getIntent().getStringExtra("userid");
        title = getIntent().getStringExtra("title");
        praiseStatus = getIntent().getStringExtra("PraiseStatus");
        // "1" means already praised and shows the filled icon; any other value, such as "0", shows
        // the outline icon and clears isDz.
        if (!praiseStatus.equals("1")) {
            isDz = false;
            tvDz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dianzan, 0, 0, 0);
        } else {
            isDz = true;
            tvDz.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan_1, 0, 0, 0);

        }
    }

    @Override
    protected void initData() {
        rvAttention.getAdapter().bindHolder(new CommentListHolder());
        // The controller asks for each page through onRequest. The request sends the page number
        // as a string with a fixed size of "10", whatever pageSize is, and null in the second
        // filter slot.
        new YPageController(rvAttention).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                BaseApi.request(BaseApi.createApi_1(Api.class).replyList(id, null, String.valueOf(page), "10"), observer);
            }
        });
        // Triggers the first page load, which runs onRequest with the id read from the intent.
        rvAttention.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit || v.getId() == R.id.tv_zf) {

        } else if (v.getId() == R.id.tv_dz) {
            // Sends the opposite of the current state: an unpraised item sends "1" through dz, a
            // praised one sends "0" through OutDz.
            if (!isDz) {
                mPresenter.dz(id, "1");
            } else {
                mPresenter.OutDz(id, "0");
            }

        } else if (v.getId() == R.id.tv_send) {
            // The popup returns the typed text and any picked images. Without images the reply is
            // sent straight away; otherwise the images are uploaded first and the reply goes out
            // only inside the upload callback.
            new InputCommentOnePopup(ActivityUtils.asActivity(mContext), new InputCommentOnePopup.Listener() {
                @Override
                public void callBack(String msg, List<String> images, String userId, boolean isForward) {
                    if (EmptyUtils.isEmpty(images)) {
                        mPresenter.articleReply(id,title, msg, null, null, null);
                    } else {
                        FileUploadUtils.upLoadImgList(ActivityUtils.asActivity(mContext),
                                DialogUtils.getUpload(mContext), images, new FileUploadCallBack() {
                                    @Override
                                    public void callBack(List<String> urlList) {
                                        // Joins the uploaded URLs with commas, so ["a", "b"]
                                        // becomes "a,b", which is sent as the images argument.
                                        String imgEnd = MyString.concatArray(urlList.toArray(new String[0]), ",");
                                        mPresenter.articleReply(id,title, msg, null, null, imgEnd);
                                    }
                                });
                    }
                }
            }).setData(X.user().getUserInfo().getUid()).showSelect(v);
        }
    }

    @Override
    public void PinLunSuccess() {
        // Reloads the list after a reply is accepted, so the new reply shows up.
        rvAttention.autoRefresh();
    }

    @Override
    public void dzsuccess() {
        // Runs only after the server accepted the praise, keeping isDz and the icon in step with
        // the server.
        isDz = true;
        tvDz.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan_1, 0, 0, 0);
    }

    @Override
    public void Outdzsuccess() {
        isDz = false;
        tvDz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dianzan, 0, 0, 0);
    }
}
