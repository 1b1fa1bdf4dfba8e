/*
 * Shows a group's members with a toggle on each row so the selected ones can be removed from the
 * group. Each refresh first fetches the group and then its full member list through
 * MessageStateUtils, and hands that list to the observer. On completion, the adapter's section 0
 * is merged into temp by base name. showKeyList then writes back the entries matching the search
 * text. Selection lives in each item's base data as a Boolean flipped by the row holder, which
 * posts an event that recolors the right-hand action. Tapping that action removes the selected
 * names and reloads.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserListDel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserListDel.holder.GroupSettingUserListDelHolder;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_chat_group_setting_user_list_del)
public class GroupSettingUserListDelActivity extends BaseActivity<GroupSettingUserListDelPresenter>
        implements GroupSettingUserListDelView, View.OnClickListener {

    protected ImageView imgBack;
    protected TextView tvTitle;
    protected TextView tvRight1;
    protected ClearEditText editKey;
    protected YRecyclerView yRecyclerView;

    private String groupId;
    /**
     * Members gathered across loads with duplicate base names dropped. It is the source for both
     * the search filter and the selection list, so it must stay in step with what the adapter
     * shows.
     */
    private List<BaseItemData> temp = new ArrayList<>();

    @Override
    protected GroupSettingUserListDelPresenter createPresenter() {
        return new GroupSettingUserListDelPresenter();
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
        // Read before the holder is bound below, because the holder's constructor takes this id
        // and looks the group up at once.
        groupId = getIntent().getStringExtra("groupId");

        editKey.addTextChangedListener(new TextWatcherPack(){
            @Override
            public void afterTextChanged(Editable s) {
                showKeyList();
            }
        });

        yRecyclerView.getAdapter().bindHolder(new GroupSettingUserListDelHolder(groupId));
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, final Observer observer) {
                // Page 1 means a fresh load, so earlier members and their selection flags are
                // dropped; any other page appends to what is kept.
                if (page == 1) {
                    temp.clear();
                }
                // The member list is only requested once the group lookup's callback runs, and the
                // observer is fed only in the innermost callback, so completion waits for both
                // steps.
                MessageStateUtils.getHxGroup(mContext, groupId, new RunnablePack(mContext){
                    @Override
                    public void work() {
                        MessageStateUtils.getGroupAllUserList(mContext, groupId, new RunnablePack(mContext){
                            @Override
                            public void work() {
                                List<BaseItemData> list = (List<BaseItemData>) getData();
                                CommonEntity commonEntity = new CommonEntity();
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
                // Reads section 0 of the adapter and folds each entry into temp, skipping names
                // already there. For example, temp {A, B} and adapter {B, C} leave temp as {A, B,
                // C}, keeping the existing B with its flag.
                List<BaseItemData> baseItemDataList = yRecyclerView.getAdapter().getData(0);
                if (!EmptyUtils.isEmpty(baseItemDataList)){
                    for (BaseItemData baseItemData:baseItemDataList){
                        boolean b = false;
                        for (BaseItemData baseItemData1:temp){
                            if (TextUtils.equals(baseItemData1.getBaseName(), baseItemData.getBaseName())){
                                b = true;
                                break;
                            }
                        }
                        if (!b){
                            temp.add(baseItemData);
                        }
                    }
                }
                // Rebuilds section 0 from temp so a search typed before the load finished is
                // applied to the new data.
                showKeyList();
                // Puts the action back to the dark gray used for an empty selection.
                tvRight1.setTextColor(0xff333333);
            }
        });
    }

    /**
     * Replaces section 0 on every call: all of temp when the search is empty, otherwise only
     * members whose settings entity, looked up by base name, reports containing the text.
     * Filtering hides rows but does not clear their selection.
     */
    private void showKeyList() {
        List<Object> list = new ArrayList<>();
        list.clear();
        String newText = editKey.getText().toString();
        if (TextUtils.isEmpty(newText)) {
            list.addAll(temp);
        } else {
            for (BaseItemData baseContactEntity : temp) {
                MessageTypeSettingEntity typeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(baseContactEntity.getBaseName());
                if (typeSettingEntity.contains(newText)) {
                    list.add(baseContactEntity);
                }
            }
        }

        yRecyclerView.getAdapter().setData(0, list);
    }

    @Override
    protected void initData() {
        // Starts the first refresh, which runs the page-1 request above.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_right_1) {
            // Does nothing when no member is selected; otherwise asks for removal and reloads only
            // after the removal callback runs.
            List<String> userList = getSelectUserList();
            if (!EmptyUtils.isEmpty(userList)){
                MessageStateUtils.hxRemoveUserFromGroup(mContext, groupId, userList, new RunnablePack(mContext){
                    @Override
                    public void work() {
                        yRecyclerView.autoRefresh();
                    }
                });
            }
        }
    }

    /**
     * Scans temp rather than the filtered rows, so members hidden by the current search still
     * count if their flag is set. Returns their base names in temp order.
     */
    public List<String> getSelectUserList() {
        List<String> list = new ArrayList<>();
        for (BaseItemData baseItemData:temp){
            Object obj = (Object) baseItemData.getBaseData();
            boolean b = false;
            // Base data must be null or a Boolean; null counts as not selected.
            if (obj != null && (boolean) obj) {
                b = true;
            }
            if (b){
                list.add(baseItemData.getBaseName());
            }
        }

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees it while creating the screen.
        showBack = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        // selection changed in the member list
        if (event.getType() == AppMyEventType.CALL_Refresh_Group_User_List_Del){
            // Re-counts the selection on each toggle event: no selected members gives dark gray,
            // one or more gives red.
            if (EmptyUtils.isEmpty(getSelectUserList())){
                tvRight1.setTextColor(0xff333333);
            } else {
                tvRight1.setTextColor(0xffff0000);
            }
        }
    }
}
