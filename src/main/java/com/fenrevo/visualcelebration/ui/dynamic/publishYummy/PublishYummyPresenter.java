/*
 * Validates the publish form, uploads the images, builds HTML from the rich content and posts the
 * article. Send checks the fields in a fixed order and stops at the first failure with a toast. It
 * then collects image paths for FileUploadUtils, and calls save only in the upload callback, with
 * the returned paths. Save formats the images and coordinates, sends one articleAdd request and
 * closes the screen on success. Each step checks getView() first.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishYummy;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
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

public class PublishYummyPresenter extends BasePresenter<PublishYummyView> {

    public void send(String title, String phone, SelectPointEntity selectPointEntity, List<RichEditorBlock> content, List<String> upLoadImgPathList) {
        if (getView() != null) {
            if (TextUtils.isEmpty(title)) {
                XToastUtil.showToast("请输入标题");
                return;
            }
            // A missing point and a point with an empty address give the same message, so the
            // address label must be non-empty to pass.
            if (selectPointEntity == null) {
                XToastUtil.showToast("请输入地址");
                return;
            }
            if (TextUtils.isEmpty(selectPointEntity.getAddress())) {
                XToastUtil.showToast("请输入地址");
                return;
            }
            if (EmptyUtils.isEmpty(content)) {
                XToastUtil.showToast("请输入详情内容");
                return;
            }

            if (EmptyUtils.isEmpty(upLoadImgPathList)) {
                XToastUtil.showToast("请添加图片");
                return;
            }


            // Upload order puts image blocks from the rich content first, in block order, and
            // appends the grid paths after them. For example, two inline images and one grid image
            // give a three-item list with the grid image last.
            List<String> upLoadIgmList1 = new ArrayList<>();
            if (!EmptyUtils.isEmpty(content)) {
                for (RichEditorBlock richEditorBlock : content) {
                    if (TextUtils.equals(richEditorBlock.getBlockType(), "image")) {
                        IBlockImageSpanObtainObject blockImageSpanObtainObject = richEditorBlock.getBlockImageSpanObtainObject();
                        // Image blocks whose object is not an EditImageEntity are left out of the
                        // upload. The activity creates its image blocks with that type.
                        if (blockImageSpanObtainObject instanceof EditImageEntity) {
                            upLoadIgmList1.add(((EditImageEntity) blockImageSpanObtainObject).getPath());
                        }
                    }
                }
            }
            upLoadIgmList1.addAll(upLoadImgPathList);

            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), upLoadIgmList1, new FileUploadCallBack() {
                @Override
                public void callBack(List<String> imgPathList) {
                    // The full uploaded list, grid images included, is given to getHtml together
                    // with the blocks, and the same list is then saved.
                    String html = DynamicHtmlUtils.getHtml(content, imgPathList);
                    save(title, phone, selectPointEntity, html, imgPathList);
                }
            });
        }
    }

    private void save(String title, String phone, SelectPointEntity selectPointEntity, String html, List<String> imgPathList) {
        if (getView() != null) {
            // Uploaded paths are joined with a comma separator into a single field value.
            String img = MyString.concatArray(imgPathList.toArray(new String[0]), ",");

            // Coordinates are turned into strings through getNewDoubleStringSub, with 6 as its
            // second argument, before sending.
            String newPointLatitude = NumberUtils.getNewDoubleStringSub(selectPointEntity.getLatitude(), 6);
            String newPointLongitude = NumberUtils.getNewDoubleStringSub(selectPointEntity.getLongitude(), 6);

            String city = selectPointEntity.getAddress();

            // The address string goes into two parameters, and the latitude and longitude pair is
            // sent twice. The string literals are the same for every post made from this screen.
            BaseApi.request(BaseApi.createApi_1(Api.class).articleAdd(title, null, html, "eat", "text", "0", city, null, img, null, null, city, null, newPointLatitude, newPointLongitude, newPointLatitude, newPointLongitude, null, phone, null), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity commonJEntity) {
                    super.onNext(commonJEntity);
                    if (getView() != null) {
                        XToastUtil.showToast(commonJEntity.getMessage());
                        // Success shows the server message and closes the activity.
                        mContext.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() != null) {
                        // On failure only the error message is shown, and the form stays open with
                        // its input.
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

}
