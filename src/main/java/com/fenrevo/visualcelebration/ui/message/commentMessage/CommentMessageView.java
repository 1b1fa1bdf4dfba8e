/*
 * Marker view interface; CommentMessageActivity implements it, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.commentMessage;

import com.elvatra.mvpframework.view.IBaseView;

public interface CommentMessageView extends IBaseView {
}
