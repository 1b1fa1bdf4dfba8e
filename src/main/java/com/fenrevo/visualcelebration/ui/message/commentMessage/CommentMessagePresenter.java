/*
 * Empty presenter tying BasePresenter to CommentMessageView for CommentMessageActivity.
 */
package com.fenrevo.visualcelebration.ui.message.commentMessage;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class CommentMessagePresenter extends BasePresenter<CommentMessageView> {
}
