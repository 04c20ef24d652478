package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;

import java.util.List;

/**
 * Screen of the comment list, fed by CommentListPresenter.
 */
public interface CommentListView {
    /** list is null when the page brought nothing; typeCode is the page that was requested. */
    void showComments(List<CommentInfo> list, int typeCode, int page);

    void onCommentDeleted(String result, String commentId);
}
