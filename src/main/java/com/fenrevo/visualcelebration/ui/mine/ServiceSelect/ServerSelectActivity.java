/*
 * Lets the user edit a list of question entries, each a name and an ask, on one screen and hand
 * the result back through EventBus. The list starts from a JSON array passed as the "jsonStr"
 * intent extra. A toolbar action appends blank entries. The same list instance is given to
 * QuestionAddsAdapter, whose text watchers write edits straight into its entries and whose delete
 * button removes from it. On confirm every entry must have both fields filled. Copies are then
 * serialized to JSON, posted as a Service_probrom event, and the screen finishes.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceSelect;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvaren.base.utils.EmptyUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.QuestionEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.mine.ServiceSelect.holder.QuestionAddsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_serverquestion)
public class ServerSelectActivity extends BaseActivity<ServerSelectPresenter> implements ServerSelectView, View.OnClickListener {

    protected TextView tvOk;
    protected RecyclerView recyclerView;
    private String jsonStr;
    /**
     * Shared by reference with the adapter, so appends here, removals in the adapter and typed
     * text all end up in this one list, which onClick later reads.
     */
    List<QuestionEntry> list = new ArrayList<>();
    QuestionAddsAdapter questionAddsAdapter;

    @Override
    protected ServerSelectPresenter createPresenter() {
        return new ServerSelectPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        try {
            // A missing extra makes Gson return null, and the NullPointerException from
            // addAll(null) is caught below. Malformed JSON throws and is caught too. In both cases
            // the list stays empty.
            jsonStr = getIntent().getStringExtra("jsonStr");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose, so Gson builds QuestionEntry objects rather than maps.
            List<QuestionEntry> data = gson.fromJson(jsonStr, new TypeToken<List<QuestionEntry>>() {
            }.getType());
            list.addAll(data);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps this same list, so list changes only need a notify call to show.
        questionAddsAdapter = new QuestionAddsAdapter(R.layout.item_servicequestion, list, ServerSelectActivity.this);
        recyclerView.setAdapter(questionAddsAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_dynamic_forward, menu);
        // The forward action's custom view is turned into an icon-only add button.
        View view = menu.findItem(R.id.action_forward).getActionView();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setText("");
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add, 0, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<QuestionEntry> data = new ArrayList<>();
                QuestionEntry questionEntry = new QuestionEntry();
                data.add(questionEntry);
                list.addAll(data);
                // A full refresh rebinds every row, so the numbered titles stay in order after the
                // append.
                questionAddsAdapter.notifyDataSetChanged();

            }
        });
        // Returning true makes the menu display.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // With no entries at all, a toast is shown and nothing is posted.
            if (EmptyUtils.isEmpty(list)) {
                XToastUtil.showToast("请输入问题内容");
                return;
            }
            List<QuestionEntry> questionEntries = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // A single incomplete row stops the whole submit. For example, with three rows
                // where row 2 has an empty ask, a toast appears and no event is sent.
                if (TextUtils.isEmpty(list.get(i).getName()) || TextUtils.isEmpty(list.get(i).getAsk())) {
                    XToastUtil.showToast("请删除空数据，或者填充完整");
                    return;
                }
                // Fresh objects carry over only name and ask, so no other field of the edited
                // entries reaches the JSON.
                QuestionEntry questionEntry = new QuestionEntry();
                questionEntry.setName(list.get(i).getName());
                questionEntry.setAsk(list.get(i).getAsk());
                questionEntries.add(questionEntry);
            }
            String s = TextviewEmpty.beanToJson(questionEntries);
            MyEventEntity eventEntity = new MyEventEntity(AppMyEventType.Service_probrom);
            eventEntity.setMsg(s);
            // Subscribers for Service_probrom get the JSON text from the entity's msg. The screen
            // closes right after posting.
            EventBus.getDefault().post(eventEntity);
            finish();
            Log.i("问题", s);


        }
    }
}
