/*
 * Lets the user forward another user's article with a message, one optional topic and, when a
 * checkbox is ticked, selected images. startActivity hands the article over in the static
 * itemData. initListener fills the preview card from it and wires up the topic-search edit text
 * and the checkbox. The action view built in onCreateOptionsMenu reads the inputs and calls
 * callBack. callBack either forwards at once or first posts a reply to the article, uploading any
 * images before that, and then forwards; forwardArticle finally reports the share and closes the
 * screen.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicForward;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.editText.TopicAutoCompleteEditText;
import com.renvaren.base.view.editText.TopicEditText;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.dynamic.TopicListEntity;
import com.fenrevo.visualcelebration.ui.dynamic.topicList.TopicListActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_dynamic_forward)
public class DynamicForwardActivity extends BaseActivity implements View.OnClickListener {
    protected TopicAutoCompleteEditText editMsg;
    protected SelectImageView selectImageView;

    protected ImageView ivLogo;
    protected TextView tvTitle;
    protected TextView tvMsg;
    protected CardView cardView;
    protected CheckBox cbCheck;
    protected ImageView ivZhaopian;
    protected ImageView ivHuati;
    protected TextView tvHuati;

    /**
     * Static hand-off from startActivity to the new instance; it keeps the last article until the
     * next accepted startActivity call replaces it. Every method below reads it, and initListener
     * closes the screen when it is null.
     */
    private static ArticleEntity itemData;

    /**
     * Refuses to open when the article's userId equals the logged-in uid, showing a toast instead.
     * TextUtils.equals also treats two nulls as equal, so a null userId with a null uid is refused
     * too. Otherwise it stores the item and starts the activity with no extras.
     */
    public static void startActivity(Context context, ArticleEntity item) {
        if (TextUtils.equals(item.getUserId(), UserInfoUtils.getUserInfo().getUid())) {
            XToastUtil.showToast("不能转发自己的");
            return;
        }
        itemData = item;
        Intent intent = new Intent(context, DynamicForwardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        editMsg = findViewById(R.id.edit_msg);
        selectImageView = findViewById(R.id.selectImageView);
        ivLogo = findViewById(R.id.iv_logo);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        cardView = findViewById(R.id.cardView);
        cbCheck = findViewById(R.id.cb_check);
        ivZhaopian = findViewById(R.id.iv_zhaopian);
        ivHuati = findViewById(R.id.iv_huati);
        ivHuati.setOnClickListener(this);
        tvHuati = findViewById(R.id.tv_huati);
        tvHuati.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // itemData is null when this activity starts in a process where startActivity never ran,
        // for example after the process is recreated. The screen then toasts and finishes before
        // any view is wired.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        selectImageView.initParams(mContext, 1, 4);
        selectImageView.setEnableSelectType(1);
        editMsg.setText("");
        editMsg.setSearchListener(new TopicAutoCompleteEditText.SearchListener() {
            @Override
            public void onSearch(String s, int taskId) {
                DynamicStateUtils.topicSearch(mContext, s, new RunnablePack() {
                    @Override
                    public void work() {
                        List<TopicListEntity> topicListEntityList = (List<TopicListEntity>) getData();
                        if (!EmptyUtils.isEmpty(topicListEntityList)) {
                            List<TopicEditText.TopicEntity> topicEntityList = new ArrayList<>();
                            for (TopicListEntity topicListEntity : topicListEntityList) {
                                TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                                topicEntity.setTopic(topicListEntity.getTitle());
                                topicEntity.setData(topicListEntity);
                                topicEntityList.add(topicEntity);
                            }
                            editMsg.setSearchPopupListTopic(topicEntityList, taskId);
                        }
                    }
                });
            }
        });
        // Only one topic is held: the send action reads it with getSingleTopic, and onEventBus
        // sets it with addSingleTopic.
        editMsg.setSingleTopic(true);
        editMsg.setInView(editMsg);

        // The image picker is shown only while the box is ticked, and callBack uses the same box
        // to decide whether a reply carrying those images is posted before forwarding.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectImageView.setVisibility(View.VISIBLE);
                } else {
                    selectImageView.setVisibility(View.GONE);
                }
            }
        });

        // The describe field is split on commas and only the first piece is loaded as the logo
        // image. An empty split result hides the logo.
        String[] logoArr = MyString.SplitByStringBuilder(itemData.getDescribe(), ",");
        if (EmptyUtils.isEmpty(logoArr)) {
            ivLogo.setVisibility(View.GONE);
        } else {
            X.image().loadCenterImage(logoArr[0], ivLogo, R.mipmap.pic_dtzftp1);
        }
        if (TextUtils.isEmpty(itemData.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(itemData.getTitle());
        }
        if (TextUtils.isEmpty(itemData.getContent())) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(YStringUtils.getHtmlString(itemData.getContent()));
        }
    }

    @Override
    public void onClick(View v) {
        // Both topic views open TopicListActivity; a TopicListEntity that reaches this screen by
        // event is handled in onEventBus.
        if (v.getId() == R.id.iv_huati) {
            mContext.startActivity(new Intent(mContext, TopicListActivity.class));
        } else if (v.getId() == R.id.tv_huati) {
            mContext.startActivity(new Intent(mContext, TopicListActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_dynamic_forward, menu);
        MenuItem menuItem = menu.findItem(R.id.action_forward);
        View actionView = menuItem.getActionView();
        TextView tvTitle = actionView.findViewById(R.id.tv_title);
        tvTitle.setText("转发");
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message stops the send with a toast. The image paths are read here but
                // only used when cbCheck is ticked. topicId stays null when there is no topic or
                // its data is not a TopicListEntity.
                String msg = editMsg.getText().toString();
                List<String> imgList = selectImageView.getPathList();
                if (TextUtils.isEmpty(msg)) {
                    XToastUtil.showToast("请输入内容");
                    return;
                }
                TopicEditText.TopicEntity topicEntity = editMsg.getSingleTopic();
                String topicId = null;
                if (topicEntity != null
                        && topicEntity.getData() instanceof TopicListEntity) {
                    topicId = ((TopicListEntity) topicEntity.getData()).getId();
                }
                callBack(msg, imgList, topicId, cbCheck.isChecked());
            }
        });
        return true;
    }

    @Override
    protected void onEventBus(MyEventEntity be) {
        if (be.getType() == AppMyEventType.CALL_Select_Topic_Entity) {
            TopicListEntity topicListEntity = (TopicListEntity) be.getData();
            TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
            topicEntity.setTopic(topicListEntity.getTitle());
            topicEntity.setData(topicListEntity);
            editMsg.addSingleTopic(topicEntity);
        }
    }

    /**
     * With isCareInteract false, the message is only forwarded. With it true, a reply carrying the
     * message and topic id is first posted to the article, and forwardArticle runs from the
     * RunnablePack handed to articleReply. The topic id reaches the server only through that
     * reply, since forwardArticle sends just the message. With no images, the reply's image
     * argument is null.
     */
    private void callBack(String content, List<String> imgList, String topic, boolean isCareInteract) {
        if (isCareInteract) {
            if (EmptyUtils.isEmpty(imgList)) {
                DynamicStateUtils.articleReply(mContext
                        , itemData.getId()
                        , null, itemData.getUserId()
                        , content
                        , null
                        , topic, new RunnablePack() {
                            @Override
                            public void work() {
                                forwardArticle(content);
                            }
                        });
            } else {
                // Selected images are uploaded first under the dialog from DialogUtils.getUpload,
                // and the reply is posted only from the upload callback.
                FileUploadUtils.upLoadImgList(ActivityUtils.asActivity(mContext)
                        , DialogUtils.getUpload(mContext)
                        , imgList, new FileUploadCallBack() {
                            @Override
                            public void callBack(List<String> urlLis) {
                                // The returned list is turned into an array and joined by
                                // MyString.concatArray with a comma separator, then sent as the
                                // reply's image field.
                                String urls = MyString.concatArray(urlLis.toArray(new String[0]), ",");
                                DynamicStateUtils.articleReply(mContext
                                        , itemData.getId()
                                        , null, itemData.getUserId()
                                        , content
                                        , urls
                                        , topic, new RunnablePack() {
                                            @Override
                                            public void work() {
                                                forwardArticle(content);
                                            }
                                        });
                            }
                        });

            }
        } else {
            forwardArticle(content);
        }
    }

    /**
     * Applies the same own-article test as startActivity and returns silently when it matches, so
     * no forward request or share update is sent and the screen stays open. Otherwise
     * articleRorward runs with a wait dialog from DialogUtils.getWait. Its RunnablePack fires the
     * share-count request and finishes the activity right away, without waiting for that request.
     */
    private void forwardArticle(String content) {
        if (TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid())) {
            return;
        }
        DynamicStateUtils.articleRorward(mContext, itemData.getId(), content, new RunnablePack() {
            @Override
            public void work() {
                addShareNum();
                finish();
            }
        }, DialogUtils.getWait(mContext));
    }

    /**
     * Sends the article's id and type to updatRorward. Every observer callback is empty, so
     * neither the response nor an error changes anything on screen.
     */
    private void addShareNum() {
        Api api = BaseApi.createApi_1(Api.class);
        BaseApi.request(api.updatRorward(itemData.getId(),itemData.getType()), new Observer<CommonJEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJEntity<String> o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

}
