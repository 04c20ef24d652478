package com.pelnevel.android.lyyd.student_score.view;

/**
 * Screen that posts a comment, fed by CommentPostPresenter.
 */
public interface CommentPostView {
    void onPublished(String commentId);
}
