/*
 * Screen for recording and posting a short video. On the first resume it launches the recorder.
 * The recorded file comes back as a CALL_Select_Baidu_Video_Entity event carrying its path, which
 * gets a thumbnail shown on ivAdd. On send, the thumbnail and video paths go to
 * PublishVideoSmallPresenter as a two-entry list, with the trimmed text and an optional topic id.
 * Topics come from a typed search popup or from TopicListActivity via an event. A later resume
 * with no video path closes the screen.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishVideoSmall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.editText.TopicAutoCompleteEditText;
import com.renvaren.base.view.editText.TopicEditText;
import com.qiniu.pili.droid.shortvideo.demo.activity.ConfigActivity;
import com.qiniu.pili.droid.shortvideo.demo.activity.VideoRecordActivity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.TopicListEntity;
import com.fenrevo.visualcelebration.ui.dynamic.topicList.TopicListActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_dynamic_publish_video_small)
public class PublishVideoSmallActivity extends BaseActivity<PublishVideoSmallPresenter> implements PublishVideoSmallView, View.OnClickListener {

    protected TextView tvOk;
    protected TopicAutoCompleteEditText editMsg;
    protected ImageView ivAdd;
    private String from;
    /**
     * True only until the first onResume, which uses it to launch recording exactly once.
     */
    protected boolean isFrist;
    /**
     * Null until a recording event arrives; while it stays empty, later resumes finish the screen.
     */
    private String videoPath;
    /**
     * Thumbnail path, placed first in the list sent for upload.
     */
    private String preview;

    @Override
    protected PublishVideoSmallPresenter createPresenter() {
        return new PublishVideoSmallPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        editMsg = (TopicAutoCompleteEditText) findViewById(R.id.edit_msg);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        from = getIntent().getStringExtra("from");
        // Armed here so the next onResume starts recording automatically.
        isFrist = true;
        editMsg.setSearchListener(new TopicAutoCompleteEditText.SearchListener() {
            @Override
            public void onSearch(String key, final int searchHintLength) {
                DynamicStateUtils.topicSearch(mContext, key, new RunnablePack() {
                    @Override
                    public void work() {
                        List<TopicListEntity> list = (List<TopicListEntity>)getData();
                        if(!EmptyUtils.isEmpty(list)){
                            List<TopicEditText.TopicEntity> topicEntities = new ArrayList<>();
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
        editMsg.setInView(editMsg);
        editMsg.setSingleTopic(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_ok){
            String msg = editMsg.getText().toString().trim();

            // Fixed order: thumbnail first, video second. The list always holds two entries, even
            // if they are null.
            List<String> pathList = new ArrayList<>();
            pathList.add(preview);
            pathList.add(videoPath);

            TopicEditText.TopicEntity singleTopic = editMsg.getSingleTopic();
            String topicId = null;
            if(singleTopic!=null){
                if(singleTopic.getData() instanceof TopicListEntity){
                    topicId = ((TopicListEntity) singleTopic.getData()).getId();
                }
            }
            mPresenter.send(msg,pathList,topicId);
        }else if(v.getId()==R.id.iv_add){
            // Lets the user record again; the next recording event replaces both paths.
            startVideoRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume recording starts. On later resumes, for example after returning from
        // the recorder, the screen finishes if no video path has been delivered.
        if(isFrist){
            isFrist = false;
            startVideoRecord();
        }else {
            if(TextUtils.isEmpty(videoPath)){
                finish();
            }
        }
    }

    private void startVideoRecord() {
        // Starts the recorder with ConfigActivity's preview, encoding and audio position
        // constants. startActivity returns no result here, and the path arrives later through
        // onEventBus.
        Intent intent = new Intent(this, VideoRecordActivity.class);
        intent.putExtra("PreviewSizeRatio",ConfigActivity.PREVIEW_SIZE_RATIO_POS);
        intent.putExtra("PreviewSizeLevel",ConfigActivity.PREVIEW_SIZE_LEVEL_POS);
        intent.putExtra("EncodingMode",ConfigActivity.ENCODING_MODE_LEVEL_POS);
        intent.putExtra("EncodingSizeLevel",ConfigActivity.ENCODING_SIZE_LEVEL_POS);
        intent.putExtra("EncodingBitrateLevel",ConfigActivity.ENCODING_BITRATE_LEVEL_POS);
        intent.putExtra("AudioChannelNum",ConfigActivity.AUDIO_CHANNEL_NUM_POS);
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch first closes the topic popup, then dispatches as usual.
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
        // A click on the action view opens the topic list; its selection returns as an event.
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
        // A topic from TopicListActivity is wrapped like a search result, so onClick reads its id
        // the same way.
        if(myEventEntity.getType() == AppMyEventType.CALL_Select_Topic_Entity){
            TopicListEntity data = (TopicListEntity) myEventEntity.getData();
            TopicEditText.TopicEntity entity = new TopicEditText.TopicEntity();
            entity.setTopic(data.getTitle());
            entity.setData(data);
            editMsg.addSingleTopic(entity);
        }else if(myEventEntity.getType() == AppMyEventType.CALL_Select_Baidu_Video_Entity){
            // videoPath is overwritten even with an empty value, but the thumbnail is only rebuilt
            // for a non-empty path.
            videoPath = myEventEntity.getMsg();
            if(!TextUtils.isEmpty(videoPath)){
                // The framework helper proposes a thumbnail path first; whatever ends up in
                // preview is both displayed and uploaded.
                preview = X.rx().getVideoThumbnails(videoPath);
                // 缩略图文件不存在时，直接从视频生成
                if(!new File(preview).isFile()){
                    preview = SelectImageView.createVideoThumbnail(mContext,videoPath);
                }
                X.image().loadCenterImage(preview,ivAdd,R.mipmap.pic_addimg);
            }
        }
    }

    @Override
    public String getFrom() {
        return from;
    }
}
