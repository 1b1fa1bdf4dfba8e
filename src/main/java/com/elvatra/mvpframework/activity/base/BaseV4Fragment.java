package com.elvatra.mvpframework.activity.base;

/**
 * Fragment 基类（用于 TabV4FragmentPagerAdapter 等），与 BaseFragment 相同
 */
public abstract class BaseV4Fragment<P extends BasePresenter> extends BaseFragment<P> {
}
