package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

/** Stand-in for the X5 web kit's core extension (present only with the X5 core, which the stand-in never has). */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
