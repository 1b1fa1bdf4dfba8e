/*
 * Class annotation holding one int; RUNTIME retention is what lets its value be read by reflection
 * while the app runs.
 */
package com.elvatra.mvpframework.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 界面布局，由 BaseActivity / BaseFragment / BaseV4Fragment 读取并加载
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YContentView {
    int value();
}
