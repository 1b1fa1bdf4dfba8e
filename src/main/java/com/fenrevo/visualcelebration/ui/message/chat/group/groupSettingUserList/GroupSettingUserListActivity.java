/*
 * Lists the members of the chat group whose id arrives as the "uid" extra, with a search box that
 * filters the rows shown. A YPageController drives loading: each request fetches the Hyphenate
 * group, then all its members through MessageStateUtils, and emits them to the observer.
 * onComplete merges the adapter's rows into the temp cache, skipping base names already there, and
 * redraws through showKeyList. It also shows the add-member action only when
 * MessageGroupUtils.isGroupManager approves the group and cache. Typing re-filters the same cache
 * without a request, and rows are drawn by GroupSettingUserListHolder.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserList;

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
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser.AddGroupUserActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserList.holder.GroupSettingUserListHolder;
import com.fenrevo.visualcelebration.utils.message.MessageGroupUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_chat_group_setting_user_list)
public class GroupSettingUserListActivity extends BaseActivity<GroupSettingUserListPresenter> implements GroupSettingUserListView,
        View.OnClickListener {

    /*tool*/
    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;

    /*body*/
    protected ClearEditText editKey;
    protected YRecyclerView yRecyclerView;
    /**
     * Cache of every member loaded so far, unique by getBaseName; cleared on a page 1 request and
     * the only source showKeyList filters from.
     */
    private List<BaseItemData> temp = new ArrayList<>();

    private String groupId;
    /**
     * The "from" extra, passed unchanged to the row holder, which hides row actions and enables
     * ownership transfer when it equals "2".
     */
    private String from;

    @Override
    protected GroupSettingUserListPresenter createPresenter() {
        return new GroupSettingUserListPresenter();
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    protected void initView() {
        /*tool*/
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
        tvRight1.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        /*body*/
        editKey = (ClearEditText) findViewById(R.id.edit_key);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        setTitle("");

        groupId = getIntent().getStringExtra("uid");
        from = getIntent().getStringExtra("from");
        // Hidden until onComplete finds the current user is a manager of this group.
        tvRight1.setVisibility(View.INVISIBLE);

        // Each text change re-filters the cached members; no network request is made.
        editKey.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable editable) {
                showKeyList();
            }
        });

        /*request*/
        yRecyclerView.getAdapter().bindHolder(new GroupSettingUserListHolder(groupId, from));
        YPageController pageController = new YPageController(yRecyclerView);
        pageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, final Observer observer) {
                // A page 1 request starts the cache empty again; later pages add to what is
                // already cached.
                if (page == 1) {
                    temp.clear();
                }
                // The calls are chained, so members are fetched only after the group callback
                // runs; page and pageSize are not passed on, so every request asks for the full
                // member list.
                MessageStateUtils.getHxGroup(mContext, groupId, new RunnablePack(mContext) {
                    @Override
                    public void work() {
                        MessageStateUtils.getGroupAllUserList(mContext, groupId, new RunnablePack(mContext) {
                            @Override
                            public void work() {
                                // The callback's data is cast unchecked to a list, wrapped in a
                                // CommonEntity, emitted once and the stream completed.
                                List<BaseItemData> list = (List<BaseItemData>) getData();
                                CommonEntity<List<BaseItemData>> commonEntity = new CommonEntity<>();
                                commonEntity.setData(list);
                                observer.onNext(commonEntity);
                                observer.onComplete();
                            }
                        });
                    }
                });
            }

            @Override
            public void onComplete() {
                // 处理temp数据
                List<BaseItemData> list = yRecyclerView.getAdapter().getData(0);
                if (!EmptyUtils.isEmpty(list)) {
                    for (BaseItemData data : list) {
                        boolean isHas = false;
                        for (BaseItemData data1 : temp) {
                            if (TextUtils.equals(data1.getBaseName(), data.getBaseName())) {
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            temp.add(data);
                        }
                    }
                }

                // 显示temp数据
                showKeyList();

                // Recomputed after every load, so the add action follows the latest member list.
                if (MessageGroupUtils.isGroupManager(groupId, temp)) {
                    tvRight1.setVisibility(View.VISIBLE);
                } else {
                    tvRight1.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds a fresh list from temp: an empty key copies everything, otherwise it keeps members
     * whose setting entity's contains(key) is true. The result replaces section 0, the same
     * section onComplete reads, so filtered rows written here already exist in temp at the next
     * merge.
     */
    private void showKeyList() {
        List<BaseItemData> list = new ArrayList<>();
        list.clear();
        String key = editKey.getText().toString();
        if (TextUtils.isEmpty(key)) {
            list.addAll(temp);
        } else {
            for (BaseItemData data : temp) {
                MessageTypeSettingEntity entity2 = MessageSettingUtils.getMessageTypeSettingEntity(data.getBaseName());
                if (entity2.contains(key)) {
                    list.add(data);
                }
            }
        }
        yRecyclerView.getAdapter().setData(0, list);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.tv_right_1) {
            // Passes the id under "groupId", not the "uid" key this screen reads.
            mContext.startActivity(new Intent(mContext, AddGroupUserActivity.class).putExtra("groupId", groupId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it during creation.
        showBack = false;
        super.onCreate(savedInstanceState);
    }
}
