/*
 * Screen for composing a video post. A SelectImageView collects the media, and a topic-aware edit
 * text takes the description and at most one topic. Typing triggers a topic search that fills a
 * popup. The menu action opens TopicListActivity, and its choice comes back as a
 * CALL_Select_Topic_Entity event. On send, the trimmed text, the picked paths and the topic id go
 * to PublishVideoPresenter. The "from" extra sets the title and is read back by the presenter
 * through getFrom.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishVideo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.editText.TopicAutoCompleteEditText;
import com.renvaren.base.view.editText.TopicEditText;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.TopicListEntity;
import com.fenrevo.visualcelebration.ui.dynamic.topicList.TopicListActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_dynamic_publish_video)
public class PublishVideoActivity extends BaseActivity<PublishVideoPresenter> implements PublishVideoView, View.OnClickListener {

    protected SelectImageView selectImageView;
    protected TextView tvOk;
    protected TopicAutoCompleteEditText editMsg;

    /**
     * Raw "from" intent extra. "2" changes the title. The presenter posts "video" only for "1";
     * any other value, including null, becomes "fun".
     */
    private String from;

    @Override
    protected PublishVideoPresenter createPresenter() {
        return new PublishVideoPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        selectImageView = (SelectImageView) findViewById(R.id.selectImageView);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        editMsg = (TopicAutoCompleteEditText) findViewById(R.id.edit_msg);

    }

    @Override
    protected void initListener() {
        // Read here, so getFrom returns null until initListener has run.
        from = getIntent().getStringExtra("from");
        if(TextUtils.equals(from,"2")){
            setTitle("发布乐逗堂");
        }
        selectImageView.initParams(this, 1, 4);
        selectImageView.setEnableSelectType(2);
        selectImageView.setVideoSecond(30);
        editMsg.setSearchListener(new TopicAutoCompleteEditText.SearchListener() {
            @Override
            public void onSearch(String key, final int searchHintLength) {
                // Results arrive through RunnablePack.getData. A null or empty list leaves the
                // popup as it was.
                DynamicStateUtils.topicSearch(mContext, key, new RunnablePack() {
                    @Override
                    public void work() {
                        List<TopicListEntity> list = (List<TopicListEntity>)getData();
                        if(!EmptyUtils.isEmpty(list)){
                            List<TopicEditText.TopicEntity> topicEntities = new ArrayList<>();
                            // Each result keeps its title as the display text and the whole entity
                            // as data, so onClick can later recover its id.
                            for (TopicListEntity topic: list) {
                                TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                                topicEntity.setTopic(topic.getTitle());
                                topicEntity.setData(topic);
                                topicEntities.add(topicEntity);
                            }
                            editMsg.setSearchPopupListTopic(topicEntities,searchHintLength);
                        }
                    }
                });
            }
        });

        // Single-topic mode, so getSingleTopic on send yields at most one topic.
        editMsg.setInView(editMsg);
        editMsg.setSingleTopic(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_ok){
            // Trimmed, so whitespace-only text becomes "" and the presenter rejects it.
            String msg = editMsg.getText().toString().trim();
            List<String> pathList = selectImageView.getPathList();
            TopicEditText.TopicEntity singleTopic = editMsg.getSingleTopic();
            // Stays null if no topic is set or its data is not a TopicListEntity; the post then
            // carries a null topic.
            String topicId = null;
            if(singleTopic!=null){
                if(singleTopic.getData() instanceof TopicListEntity){
                    topicId = ((TopicListEntity) singleTopic.getData()).getId();
                }
            }
            mPresenter.send(msg,pathList,topicId);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch on the screen first closes the topic popup, then dispatches as usual.
        editMsg.dissmissPopup();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down.
        editMsg.dissmissPopup();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_dynamic_send, menu);
        MenuItem item = menu.findItem(R.id.action_send);
        View v = item.getActionView();
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        // A click on the action view, not the menu item itself, opens the topic list.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TopicListActivity.class));
            }
        });
        return true;
    }

    @Override
    protected void onEventBus(MyEventEntity myEventEntity) {
        // A topic picked in TopicListActivity is wrapped exactly like a search result, so onClick
        // reads its id the same way.
        if(myEventEntity.getType() == AppMyEventType.CALL_Select_Topic_Entity){
            TopicListEntity data = (TopicListEntity) myEventEntity.getData();
            TopicEditText.TopicEntity entity = new TopicEditText.TopicEntity();
            entity.setTopic(data.getTitle());
            entity.setData(data);
            editMsg.addSingleTopic(entity);
        }
    }

    @Override
    public String getFrom() {
        return from;
    }
}
