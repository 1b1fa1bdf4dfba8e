/*
 * Lists the chat server's public groups page by page and filters them by a typed keyword. A
 * YPageController asks for pages of 50. Each request calls the chat SDK on a new background
 * thread, using a cursor kept between calls, and hands the page back to the controller on the UI
 * thread. It then fetches local settings for those groups and redraws the list. When a page
 * completes, the adapter's rows are merged into temp without duplicate ids, and showKeyList
 * rebuilds the visible rows from temp and the search text; it also runs on every edit.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroupInfo;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList.holder.PublicGroupListHolder;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_chat_public_group_list)
public class PublicGroupListActivity extends BaseActivity<PublicGroupListPresenter> implements PublicGroupListView, View.OnClickListener {

    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected ClearEditText editKey;

    protected YRecyclerView yRecyclerView;

    // 已加载的群列表（按群ID去重），用于关键字过滤
    private List<EMGroupInfo> temp = new ArrayList<>();

    @Override
    protected PublicGroupListPresenter createPresenter() {
        return new PublicGroupListPresenter();
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        editKey = (ClearEditText) findViewById(R.id.edit_key);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // Clears the toolbar title.
        setTitle("");

        // Each edit re-filters the groups already loaded; no new request is sent.
        editKey.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                showKeyList();
            }
        });

        yRecyclerView.getAdapter().bindHolder(new PublicGroupListHolder());
        YPageController controller = new YPageController(yRecyclerView);
        // The page size is passed straight to the SDK as the number of groups fetched per call.
        controller.setPageSize(50);
        controller.setRequest(new YPageController.OnRequest() {
            // 翻页标记
            private String cursor = null;

            @Override
            public void onRequest(int page, int pageSize, Observer observer) {

                // A first page is a refresh: the merged list is cleared and the cursor reset, so
                // the SDK starts from the beginning.
                if (page == 1) {
                    temp.clear();
                    // 第一页重置
                    cursor = null;
                }
                // The SDK call blocks, so it runs off the UI thread; results and errors are posted
                // back with runOnUiThread before the observer is called.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            //pagesize是指每次获取群的个数，cursor是指翻页的游标，首次调用传null，下次传返回的cursor值，返回结果cursor值为null表示已经是最后一页了.
                            EMCursorResult<EMGroupInfo> result = EMClient.getInstance().groupManager().getPublicGroupsFromServer(pageSize, cursor);
                            List<EMGroupInfo> groupList = result.getData();
                            String temCursor = result.getCursor();
                            // Saved so the next onRequest continues from where this page ended.
                            cursor = temCursor;

                            PageEntity<EMGroupInfo> pageEntity = new PageEntity<>();
                            pageEntity.setData(groupList);
                            pageEntity.setPage(page);
                            pageEntity.setPageSize(pageSize);
                            // With no cursor left, this page is the last; otherwise one more page
                            // is announced. For example, page 3 with a non-empty cursor gives
                            // totalPage 4, so the controller may ask for page 4; with an empty
                            // cursor totalPage stays 3.
                            pageEntity.setTotalPage(TextUtils.isEmpty(cursor) ? page : page + 1);

                            CommonEntity<PageEntity<EMGroupInfo>> commonEntity = new CommonEntity<>();
                            commonEntity.setData(pageEntity);

                            runOnUiThread(new RunnablePack(mContext) {
                                @Override
                                public void work() {
                                    observer.onNext(commonEntity);
                                    observer.onComplete();
                                }
                            });

                            // After the rows are delivered, the page's group ids are joined with
                            // commas, ids a, b and c giving "a,b,c". Their settings are fetched in
                            // one call, and the list is then redrawn so rows can use the fetched
                            // data.
                            if (!EmptyUtils.isEmpty(groupList)) {
                                StringBuilder builder = new StringBuilder();
                                for (EMGroupInfo info : groupList) {
                                    builder.append(info.getGroupId());
                                    builder.append(",");
                                }
                                // Drops the trailing comma left by the loop.
                                if (builder.length() > 0) {
                                    builder.deleteCharAt(builder.length() - 1);
                                }
                                MessageStateUtils.getSysGroupInfo(mContext, builder.toString(), new RunnablePack() {
                                    @Override
                                    public void work() {
                                        yRecyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The failure is handed to the observer on the UI thread, so the
                            // controller learns the request failed.
                            runOnUiThread(new RunnablePack(mContext) {
                                @Override
                                public void work() {
                                    observer.onError(e);
                                    observer.onComplete();
                                }
                            });
                        }
                    }
                }.start();
            }

            @Override
            public void onComplete() {
                // Merges the adapter's section 0 data into temp, skipping any group whose id is
                // already present. A group loaded twice keeps only the first one loaded.
                List<EMGroupInfo> orderData = yRecyclerView.getAdapter().getData(0);
                if (!EmptyUtils.isEmpty(orderData)) {
                    for (EMGroupInfo info : orderData) {
                        boolean hasAdd = false;
                        for (EMGroupInfo groupInfo : temp) {
                            if (TextUtils.equals(groupInfo.getGroupId(), info.getGroupId())) {
                                hasAdd = true;
                                break;
                            }
                        }
                        if (!hasAdd) {
                            temp.add(info);
                        }
                    }
                }
                // Re-applies the current keyword, so the rows shown match the search box after
                // each page.
                showKeyList();
            }
        });
    }


    /**
     * Rebuilds section 0 of the adapter from temp. With an empty keyword every loaded group is
     * shown; otherwise only groups whose name followed by their id contains the keyword as typed.
     * For example, name "Run" with id "123" gives "Run123", which the keyword "n1" also matches.
     * temp itself is not changed here.
     */
    private void showKeyList() {
        List<EMGroupInfo> list = new ArrayList<>();
        list.clear();
        String newText = editKey.getText().toString();
        if (TextUtils.isEmpty(newText)) {
            list.addAll(temp);
        } else {
            for (EMGroupInfo structure : temp) {

                String s = structure.getGroupName();
                String groupId = structure.getGroupId();
                s = YStringUtils.getReplaceNullStr(s, "") + YStringUtils.getReplaceNullStr(groupId, "");
                if (s.contains(newText)) {
                    list.add(structure);
                }
            }
        }
        // Replaces what the controller put in section 0, so the rows shown are a filtered view of
        // temp.
        yRecyclerView.getAdapter().setData(0, list);
    }

    @Override
    protected void initData() {
        // Starts the first page request through the controller.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; this screen closes through its own img_back button instead.
        showBack = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right_1:
                break;
        }
    }
}
