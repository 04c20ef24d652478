/*
 * Sends one new comment through ScoreCommentApi.postComment and answers through CommentPostView.
 * Success calls onPublished. Failure only closes the shared loading dialog and may show a toast,
 * without calling the view.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.student_score.api.ScoreCommentApi;
import com.pelnevel.android.lyyd.student_score.view.CommentPostView;

/**
 * Posts a comment for CommentPostView; the new comment's id goes to onPublished.
 */
public class CommentPostPresenter {
    private final CommentPostView view;
    private final ScoreCommentApi api = new ScoreCommentApi();

    public CommentPostPresenter(CommentPostView view) {
        this.view = view;
    }

    public void postComment(String xn, String xq, String kcdm, String content) {
        api.postComment(xn, xq, kcdm, content, new JsonCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String raw, String commentId, Object tag) {
                // A null id becomes empty, so onPublished always gets a non-null string. This path
                // leaves the loading dialog open.
                view.onPublished(commentId == null ? "" : commentId);
            }

            @Override
            public void onFailure(String code, String msg, String detail, Object tag) {
                DialogUtil.dismissLoading();
                // A toast needs a Context, so it is shown only when the view is itself a Context
                // and the server sent a non-empty message.
                if (view instanceof Context && !TextUtils.isEmpty(msg)) {
                    YBGToastUtil.show((Context) view, msg);
                }
            }
        });
    }
}
