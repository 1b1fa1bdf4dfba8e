/*
 * Posts a goods review. pingjia first rejects empty text. With no images it calls save directly
 * with null images. Otherwise it uploads the local paths through FileUploadUtils and passes the
 * returned list, joined by commas, to save. save sends the review request; on success it fires a
 * second evaluateGoods request with the same text, images, level and order id, then finishes the
 * activity. Each step checks getView() first, because the upload and network callbacks can arrive
 * after the view has detached.
 */
package com.fenrevo.visualcelebration.ui.mine.pingjia;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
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
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.List;

public class PingjiaPresenter extends BasePresenter<PingJiaView> {

    //评论
    public void pingjia(final String goodsOrderId, final String isShow, final String dec, final String goodsid,
                        List<String> paths, final String orderid, String orderNo, final String level, final String goodsName, final String productId) {
        // With no attached view nothing happens, not even the empty-text toast.
        if (getView() != null) {
            if (TextUtils.isEmpty(dec)) {
                XToastUtil.showToast("评价内容不能为空");
                return;
            }
            if (EmptyUtils.isEmpty(paths)) {
                // Null images tells save that no upload was made.
                save(goodsOrderId, isShow, dec, goodsid, null, orderid, orderNo, level, goodsName, productId);
                return;
            }
            //图片上传
            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), paths, new FileUploadCallBack() {
                @Override
                public void callBack(List<String> rsList) {
                    // The uploaded results are joined with commas, so ["a","b"] becomes "a,b".
                    String imgs = MyString.concatArray(rsList.toArray(new String[0]), ",");
                    save(goodsOrderId, isShow, dec, goodsid, imgs, orderid, orderNo, level, goodsName, productId);
                }
            });
        }
    }

    //提交评价
    private void save(final String goodsOrderId, final String isShow, final String dec, final String goodsid, final String imgs,
                      final String orderid, String orderNo, final String level, final String goodsName, String productId) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).pingjia(goodsOrderId, isShow, dec, goodsid, imgs, orderid, orderNo, level, goodsName, productId), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity entity) {
                    // The result of this follow-up request is not observed, and the activity is
                    // finished right after it is issued, not after it completes.
                    BaseApi.request(BaseApi.createApi_1(Api.class).evaluateGoods(
                            dec,
                            imgs,
                            level,
                            orderid,
                            UserInfoUtils.getUserInfo().getUid()), new ObserverPack<CommonJEntity>());

                    // The review request succeeded, so the screen closes only if it is still
                    // attached.
                    if (getView() != null) {
                        mContext.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // On failure the screen stays open with its input, so the user can submit
                        // again.
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }

    }
}
