/*
 * Publishes a video post in two asynchronous stages. send checks the description and the path
 * list, then uploads the files with FileUploadUtils. The upload callback passes the returned list
 * to save. save comma-joins the list into the video field and submits it through articleAdd. The
 * view's getFrom decides both the post type and the follow-up tab code: "1" gives "video" and 2,
 * and anything else gives "fun" and 3.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishVideo;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.Api;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class PublishVideoPresenter extends BasePresenter<PublishVideoView> {

    public void send(final String msg,List<String> list,final String topic) {
        if(getView()!=null){
            // Not trimmed here; the shown activities trim before calling.
            if(TextUtils.isEmpty(msg)){
                XToastUtil.showToast("请输入文字描述");
                return;
            }
            // A null or empty path list stops with a prompt before any upload starts.
            if(EmptyUtils.isEmpty(list)){
                XToastUtil.showToast("请添加视频");
                return;
            }
            // The upload dialog covers this stage; save later shows a separate wait dialog for the
            // submit.
            FileUploadUtils.upLoadVideoList(mContext, DialogUtils.getUpload(mContext), list, new FileUploadCallBack() {
                @Override
                public void callBack(List<String> list) {
                    // save receives the list handed back by FileUploadUtils, not the local paths
                    // passed in.
                    save(msg,list,topic);
                }
            });
        }
    }

    private void save(String msg,List<String> list,String topic) {
        // Checked again because the upload may finish after the view has gone.
        if(getView()!=null){
            // For example, returned entries a and b become "a,b"; a single entry has no comma.
            String videoList = MyString.concatArray(list.toArray(new String[0]), ",");
            String type = TextUtils.equals(getView().getFrom(),"1")?"video":"fun";
            BaseApi.request(BaseApi.createApi_1(Api.class).articleAdd(null,topic,msg,type,"text","0",
                    null,null,videoList,null,null,null,null,null,null,null,null
                    ,null,null,null), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity d) {
                    super.onNext(d);
                    if (getView() != null) {
                        XToastUtil.showToast(d.getMessage());
                        mContext.finish();
                        MyEventEntity eventEntity = new MyEventEntity(AppMyEventType.CALL_Jump_Main_Dynamic_Tab);
                        // 2 when from is "1", otherwise 3, matching the type chosen above.
                        eventEntity.setRequestCode(TextUtils.equals(getView().getFrom(),"1")?2:3);
                        EventBus.getDefault().post(eventEntity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failure only shows the error; the screen stays open so the user can retry.
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            },DialogUtils.getWait(mContext));
        }
    }
}
