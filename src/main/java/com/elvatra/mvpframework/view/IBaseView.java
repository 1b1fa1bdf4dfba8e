package com.elvatra.mvpframework.view;

/**
 * MVP 中 View 的标记接口
 */
public interface IBaseView {
}
