/*
 * Connects CommentListView to ScoreCommentApi. Each call starts one request and reports back
 * through the view in that request's callback, so nothing is returned directly. The presenter
 * keeps no list state, so the view gets each page on its own and merges pages itself.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.student_score.api.ScoreCommentApi;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.view.CommentListView;

import java.util.ArrayList;

/**
 * Loads pages of comments and deletes comments for CommentListView.
 */
public class CommentListPresenter {
    private final CommentListView view;
    private final ScoreCommentApi api = new ScoreCommentApi();

    public CommentListPresenter(CommentListView view) {
        this.view = view;
    }

    /** An empty page or a failure reaches the view as a null list. */
    public void getCommentList(String xn, String xq, String kcdm, final int page, int pageSize) {
        api.getCommentList(xn, xq, kcdm, page, pageSize, new JsonRequestCallback<CommentInfo>(CommentInfo.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, ArrayList<CommentInfo> list, Object tag) {
                // page is final so the callback can pass it back. It goes out as both the typeCode
                // and page arguments, so page 3 gives showComments(list, 3, 3).
                view.showComments(list == null || list.isEmpty() ? null : list, page, page);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                view.showComments(null, page, page);
            }
        });
    }

    /** The result ("true" when deleted) and the id go back to the view. */
    public void deleteComment(final String commentId) {
        api.deleteComment(commentId, new JsonCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, String result, Object tag) {
                // result is forwarded unchanged, without the null check that CommentPostPresenter
                // applies to its id.
                view.onCommentDeleted(result, commentId);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                view.onCommentDeleted("false", commentId);
            }
        });
    }
}
