/*
 * Lists the chat groups the user belongs to, with a search box and a right-hand action that opens
 * the public group list. Each refresh hands every group held by the EMClient group manager to the
 * page controller. On completion, the adapter's section 0 is merged into temp by group id and
 * filtered by the search text. System info is then requested for the loaded ids, and the rows are
 * redrawn when it arrives. A placeholder holder covers the empty case.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.myGroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefault2Holder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.holder.MyGroupHolder;
import com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList.PublicGroupListActivity;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_chat_my_group)
public class MyGroupActivity extends BaseActivity<MyGroupPresenter>
        implements MyGroupView, View.OnClickListener {

    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected ClearEditText editKey;
    protected YRecyclerView yRecyclerView;

    /**
     * Groups accumulated across loads, with duplicates by group id dropped. Distinct groups sharing
     * a name are all kept.
     */
    private List<EMGroup> temp = new ArrayList<>();

    @Override
    protected MyGroupPresenter createPresenter() {
        return new MyGroupPresenter();
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvRight1 = findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        editKey = findViewById(R.id.edit_key);
        yRecyclerView = findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        setTitle("");

        editKey.addTextChangedListener(new TextWatcherPack(){
            @Override
            public void afterTextChanged(Editable s) {
                showKeyList();
            }
        });

        yRecyclerView.getAdapter().bindHolder(new MyGroupHolder());
        // Shown when section 0 is empty; its text tells the user they have not joined any group
        // chat.
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder(R.mipmap.pic_wushuju, "你还未加入群聊"));
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, final Observer observer) {
                // A first-page request starts over; later pages add to temp.
                if (page == 1) {
                    temp.clear();
                }
                // The groups come straight from the group manager with no callback, so the
                // observer is fed and completed before this method returns.
                List<EMGroup> emGroups = EMClient.getInstance().groupManager().getAllGroups();
                CommonEntity commonEntity = new CommonEntity();
                commonEntity.setData(emGroups);
                observer.onNext(commonEntity);
                observer.onComplete();
            }

            @Override
            public void onComplete() {
                // Merges by group id, so a group already in temp keeps its entry and new ids are
                // appended in load order.
                List<EMGroup> emGroups = yRecyclerView.getAdapter().getData(0);
                if (!EmptyUtils.isEmpty(emGroups)){
                    for (EMGroup emGroup:emGroups){
                        boolean b = false;
                        for (EMGroup emGroup1:temp){
                            if (TextUtils.equals(emGroup1.getGroupId(), emGroup.getGroupId())){
                                b = true;
                                break;
                            }
                        }
                        if (!b){
                            temp.add(emGroup);
                        }
                    }
                }
                // Rebuilds section 0 before the system info request, so rows appear without
                // waiting for it.
                showKeyList();
                // Joins the loaded ids with commas. For ids 11, 22 and 33, the builder holds
                // "11,22,33," and the trailing comma is removed to give "11,22,33".
                if (!EmptyUtils.isEmpty(emGroups)){
                    StringBuilder stringBuilder = new StringBuilder();
                    for (EMGroup emGroup:emGroups){
                        stringBuilder.append(emGroup.getGroupId()).append(",");
                    }
                    // Guards deleteCharAt against an empty builder, which would throw.
                    if (stringBuilder.length() > 0){
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    // Once the info request's callback runs, the existing rows are redrawn instead
                    // of the data being reloaded.
                    MessageStateUtils.getSysGroupInfo(mContext, stringBuilder.toString(), new RunnablePack(){
                        @Override
                        public void work() {
                            yRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Matches the search text against the group name and id joined together, with null parts
     * treated as empty. For name "Team" and id "123", the text "m12" matches across the join.
     */
    private void showKeyList() {
        List<Object> list = new ArrayList<>();
        list.clear();
        String newText = editKey.getText().toString();
        if (TextUtils.isEmpty(newText)) {
            list.addAll(temp);
        } else {
            for (EMGroup emGroup : temp) {
                String name = emGroup.getGroupName();
                String id = emGroup.getGroupId();
                if ((YStringUtils.getReplaceNullStr(name, "") + YStringUtils.getReplaceNullStr(id, "")).contains(newText)) {
                    list.add(emGroup);
                }

            }
        }

        yRecyclerView.getAdapter().setData(0, list);
    }

    @Override
    protected void initData() {
        // Triggers the first refresh, which runs the page-1 request.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_right_1) {
            // Opens the public group list; this screen is not finished, so back returns here.
            Intent intent = new Intent(mContext, PublicGroupListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees it while creating the screen.
        showBack = false;
        super.onCreate(savedInstanceState);
    }
}
