package com.renvaren.base.utils.cloudFile;

import java.util.List;

/**
 * 上传完成回调（主线程），urls与上传的本地地址次序相同
 */
public interface FileUploadCallBack {
    void callBack(List<String> urls);
}
