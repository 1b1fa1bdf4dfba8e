/*
 * Validates a new activity post, uploads its images and submits it through the articleAdd API.
 * send checks the fields in a fixed order and stops at the first problem with a toast. It then
 * collects the local paths of inline images followed by the grid pictures and uploads them all
 * through FileUploadUtils. The upload callback builds HTML with DynamicHtmlUtils and calls save,
 * which sends the request. On success the screen closes and a CALL_Jump_Main_Dynamic_Tab event
 * with request code 5 is posted.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishJchd;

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
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.dynamic.EditImageEntity;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicHtmlUtils;
import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;
import com.yuruiyin.richeditor.model.RichEditorBlock;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class PublishJchdPresenter extends BasePresenter<PublishJchdView> {


    /**
     * Does nothing when the view is gone. Checks run in the order title, address, count, positive
     * count, start, end, content and pictures, and only the first failing one shows its message.
     */
    public void send(String title,
                     String num,
                     SelectPointEntity selectPointEntity,
                     String startTime,
                     String endTime,
                     List<RichEditorBlock> content,
                     List<String> pathList) {
        if (getView() != null) {
            if (TextUtils.isEmpty(title)) {
                XToastUtil.showToast("请输入活动标题");
                return;
            }
            if (selectPointEntity == null || TextUtils.isEmpty(selectPointEntity.getAddress())) {
                XToastUtil.showToast("请输入地址");
                return;
            }
            if (TextUtils.isEmpty(num)) {
                XToastUtil.showToast("请输入活动人数");
                return;
            }
            // Counts below 1, such as "0", are refused here even though the text is not empty.
            if (NumberUtils.getIntFromString(num) < 1) {
                XToastUtil.showToast("请输入正确的活动人数");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                XToastUtil.showToast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                XToastUtil.showToast("请选择结束时间");
                return;
            }
            if (EmptyUtils.isEmpty(content)) {
                XToastUtil.showToast("请输入活动内容");
                return;
            }
            // At least one grid picture is required, so the upload list is never empty.
            if (EmptyUtils.isEmpty(pathList)) {
                XToastUtil.showToast("请添加活动图片");
                return;
            }

            // Images embedded in the rich text are uploaded first, followed by the selected pictures
            List<String> imagePaths = new ArrayList<>();
            if (!EmptyUtils.isEmpty(content)) {
                // Only blocks of type "image" whose object is an EditImageEntity contribute, which
                // are the blocks inserted by the activity, and they are taken in rich-text order.
                for (RichEditorBlock richEditorBlock : content) {
                    if (TextUtils.equals(richEditorBlock.getBlockType(), "image")) {
                        IBlockImageSpanObtainObject object = richEditorBlock.getBlockImageSpanObtainObject();
                        if (object instanceof EditImageEntity) {
                            EditImageEntity editImageEntity = (EditImageEntity) object;
                            imagePaths.add(editImageEntity.getPath());
                        }
                    }
                }
            }
            // Grid pictures follow the inline images: two inline images and three grid pictures
            // give five paths, with the inline ones first.
            imagePaths.addAll(pathList);
            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext),
                    imagePaths, new FileUploadCallBack() {
                        @Override
                        public void callBack(List<String> imagePathList) {
                            // The full uploaded list, inline images first, goes both into the HTML
                            // builder and into save, so the picture field also includes the inline
                            // images.
                            String html = DynamicHtmlUtils.getHtml(content, imagePathList);
                            save(title, num, selectPointEntity, startTime, endTime, html, imagePathList);
                        }
                    });

        }
    }

    /**
     * Here content is the built HTML, and pathList holds the uploaded results rather than local
     * paths.
     */
    private void save(String title,
                      String num,
                      SelectPointEntity selectPointEntity,
                      String startTime,
                      String endTime,
                      String content,
                      List<String> pathList) {
        if (getView() != null) {
            // Joins the uploaded paths into one comma-separated string for the picture parameter.
            String picture = MyString.concatArray(pathList.toArray(new String[0]), ",");
            // Latitude and longitude are formatted to 6 decimal places before sending.
            String lat = NumberUtils.getNewDoubleStringSub(selectPointEntity.getLatitude(), 6);
            String lon = NumberUtils.getNewDoubleStringSub(selectPointEntity.getLongitude(), 6);
            String address = selectPointEntity.getAddress();
            // Arguments are positional, so they must stay in the order articleAdd declares;
            // address, num, lat and lon are each passed twice, and the type-like values are fixed
            // strings.
            BaseApi.request(
                    BaseApi.createApi_1(Api.class).articleAdd(
                            title,
                            num,
                            content,
                            "activity",
                            "text",
                            "0",
                            address,
                            null,
                            picture,
                            startTime,
                            endTime,
                            address,
                            num,
                            lat,
                            lon,
                            lat,
                            lon,
                            null,
                            null,
                            null),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            super.onNext(entity);
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                // The screen is finished before the event is posted, and
                                // subscribers receive request code 5 with it.
                                mContext.finish();
                                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Jump_Main_Dynamic_Tab);
                                myEventEntity.setRequestCode(5);
                                EventBus.getDefault().post(myEventEntity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null) {
                                // The form stays open on error, and pressing confirm again reruns
                                // send, which uploads every image again before saving.
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    },
                    DialogUtils.getWait(mContext)
            );

        }
    }
}
