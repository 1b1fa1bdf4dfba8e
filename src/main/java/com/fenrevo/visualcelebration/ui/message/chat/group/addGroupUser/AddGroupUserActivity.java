/*
 * Lets the user pick people they follow and invite them into the group named by the "groupId"
 * intent extra. Pages of followed users from the server build up in temp, with no repeated chat
 * username, while the group's current members are fetched into joinList. showKeyList drops members
 * from temp, filters what is left by the keyword and puts the result into adapter section 0. The
 * confirm button takes the selected entries in temp and adds them one by one on a background
 * thread behind a wait dialog, then reports the result.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.FollowUserEntity;
import com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser.holder.AddGroupUserHolder;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_chat_add_group_user)
public class AddGroupUserActivity extends BaseActivity<AddGroupUserPresenter> implements AddGroupUserView,
        View.OnClickListener {

    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected ClearEditText editKey;
    protected YRecyclerView yRecyclerView;

    private String groupId;

    /**
     * Every candidate loaded so far across pages; it is cleared on page 1, members are pruned from
     * it, and the confirm button reads selections from it.
     */
    private List<FollowUserEntity> temp = new ArrayList<>();
    /**
     * Guards showKeyList, which the keyword watcher, the paging callback and the member-list
     * callback all call.
     */
    private Object lock = new Object();
    /**
     * Chat usernames of the people already in the group, taken from each item's base name.
     */
    private List<String> joinList = new ArrayList<>();

    @Override
    protected AddGroupUserPresenter createPresenter() {
        return new AddGroupUserPresenter();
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
        groupId = getIntent().getStringExtra("groupId");

        editKey.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                showKeyList();
            }
        });

        // Binds the row holder before paging starts, so loaded items have a layout.
        yRecyclerView.getAdapter().bindHolder(new AddGroupUserHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int num, Observer observer) {
                // Page 1 means a refresh, so temp is rebuilt from scratch instead of keeping stale
                // users.
                if (page == 1) {
                    temp.clear();
                }
                Observable observable1 = BaseApi.createApi_1(Api.class).myFollowUserList(String.valueOf(page),
                        String.valueOf(num));
                BaseApi.request(observable1, observer);
            }

            @Override
            public void onComplete() {
                // Merges the list in adapter section 0 into temp, skipping usernames already
                // present; for example, temp A,B plus a page of B,C gives A,B,C. Two null
                // usernames count as equal here.
                List<FollowUserEntity> pageList = (List<FollowUserEntity>) yRecyclerView.getAdapter().getData(0);
                if (!EmptyUtils.isEmpty(pageList)) {
                    for (FollowUserEntity userEntity : pageList) {
                        boolean isHave = false;
                        for (FollowUserEntity temp1 : temp) {
                            if (TextUtils.equals(temp1.getHxUsername(), userEntity.getHxUsername())) {
                                isHave = true;
                                break;
                            }
                        }
                        if (!isHave) {
                            temp.add(userEntity);
                        }
                    }
                }
                // Rebuilds the visible list so pruning and the current keyword apply to the new
                // users too.
                showKeyList();
            }
        });

        // Member fetch runs alongside the first page load; whichever finishes later, showKeyList
        // prunes members from temp.
        initUserList();

    }

    private void showKeyList() {
        synchronized (lock) {
            // Removes the first entry matching each member; the break is needed because removing
            // inside the for-each and then continuing would fail on the modified list. Since temp
            // holds each username only once, one removal is enough.
            if (!EmptyUtils.isEmpty(joinList)) {
                for (String hxUId : joinList) {
                    for (FollowUserEntity userEntity : temp) {
                        if (TextUtils.equals(userEntity.getHxUsername(), hxUId)) {
                            temp.remove(userEntity);
                            break;
                        }
                    }
                }
            }

            List<FollowUserEntity> showList = new ArrayList<>();
            showList.clear();

            String text = editKey.getText().toString();
            // An empty keyword shows everyone; otherwise a case-sensitive substring match on the
            // nickname, so "an" matches "Dan" but not "ANNA", and users with no nickname are
            // hidden while filtering.
            if (TextUtils.isEmpty(text)) {
                showList.addAll(temp);
            } else {
                for (FollowUserEntity entity : temp) {
                    String currentName = entity.getHxNickname();
                    if (!TextUtils.isEmpty(currentName)) {
                        if (currentName.contains(text)) {
                            showList.add(entity);
                        }
                    }
                }
            }

            // showList holds the same objects as temp, so a selection made in the filtered view is
            // stored on the entry in temp.
            yRecyclerView.getAdapter().setData(0, showList);
        }
    }

    @Override
    protected void initData() {
        // Triggers the page 1 request above.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_right_1) {
            // Reads selections from temp rather than the filtered view, so people hidden by the
            // current keyword still get invited. With A and B selected the builder reads "A,B,",
            // the trailing comma is dropped, and the split gives two ids.
            StringBuilder saveBuilder = new StringBuilder();
            for (FollowUserEntity userEntity : temp) {
                if (userEntity.isBaseSelect()) {
                    saveBuilder.append(userEntity.getHxUsername());
                    saveBuilder.append(",");
                }
            }
            if (saveBuilder.length() > 0) {
                saveBuilder.deleteCharAt(saveBuilder.length() - 1);
                final String[] ids = MyString.SplitByStringBuilder(saveBuilder.toString(), ",");

                // Non-cancelable, so the screen stays in place while the blocking SDK calls run
                // off the UI thread.
                final Dialog dialog = DialogUtils.getWait(mContext);
                dialog.setCancelable(false);
                dialog.show();
                new Thread() {
                    @Override
                    public void run() {
                        // One call per user, so a failed add only skips that user. The success
                        // toast is shown as long as at least one add succeeded.
                        int successCount = 0;
                        for (int i = 0; i < ids.length; i++) {
                            String[] temp = new String[]{ids[i]};
                            try {
                                EMClient.getInstance().groupManager().addUsersToGroup(groupId, temp);
                                successCount++;
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                        final boolean anyAdded = successCount > 0;

                        // Dialog and toast must be handled on the UI thread. On total failure the
                        // screen stays open so the user can try again.
                        runOnUiThread(new RunnablePack(mContext) {
                            @Override
                            public void work() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (!anyAdded) {
                                    XToastUtil.showToast("邀请失败");
                                    return;
                                }
                                XToastUtil.showToast("邀请成功");
                                finish();
                            }
                        });

                    }
                }.start();

            } else {
                // Nothing selected: the screen just closes.
                finish();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class's onCreate already sees false.
        showBack = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取群员列表
     */
    private void initUserList() {

        // Callback data is read as BaseItemData items whose base names are the member ids. An
        // empty result leaves joinList unchanged and skips the refresh.
        MessageStateUtils.getGroupAllUserList(mContext, groupId, new RunnablePack(mContext) {
            @Override
            public void work() {
                List<BaseItemData> datas = (List<BaseItemData>) getData();
                if (!EmptyUtils.isEmpty(datas)) {
                    for (BaseItemData baseItemData : datas) {
                        joinList.add(baseItemData.getBaseName());
                    }
                    showKeyList();
                }
            }
        });
    }
}
