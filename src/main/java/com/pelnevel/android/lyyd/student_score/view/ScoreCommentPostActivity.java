/*
 * Lets the user write and publish a comment of at most 500 characters for the course named by the
 * xn, xq and kcdm extras, with an emoticon panel that inserts into the same EditText. The
 * toolbar's publish button is enabled only while the trimmed input is non-empty. Tapping it sends
 * the text through CommentPostPresenter, which calls back onPublished. Success returns RESULT_OK
 * with change set to true, and leaving with unsent text asks for confirmation first.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.presenter.CommentPostPresenter;

/**
 * @Description: 留言发表页面
 */
public class ScoreCommentPostActivity extends BaseActivity implements CommentPostView {

    private EmoticonsKeyBoardLayout expressionLayout;
    private ImageView expressionButton;
    private EditText inputEditText;

    private TextView postButton;

    private CommentPostPresenter presenter;

    private final int maxLength = 500;

    private String year;
    private String term;
    private String courseCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.student_score_post_publish;
    }

    @Override
    public void initViews() {
        year = (String) getIntent().getSerializableExtra("xn");
        term = (String) getIntent().getSerializableExtra("xq");
        courseCode = (String) getIntent().getSerializableExtra("kcdm");
        expressionButton = (ImageView) findViewTyped(R.id.post_publish_bottom_bar_iv_choose_expression_btn);
        expressionLayout = (EmoticonsKeyBoardLayout) findViewTyped(R.id.post_publish_bottom_bar_expressions_layout);
        inputEditText = (EditText) findViewTyped(R.id.post_publish_et_input_content);
        expressionLayout.setBuilder(EmoticonsUtils.getBuilder(context));
        expressionLayout.setEditText(inputEditText);
        // The length filter caps typed and pasted text at maxLength (500) characters, so longer
        // input is cut off on entry rather than rejected on publish.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputEditText.setFilters(filters);
        // This watcher uses postButton, which is assigned in setupToolbar, so setupToolbar must
        // have run before the first text change. initData has the same need for its click
        // listener.
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (isInputEmpty()) {
                    postButton.setEnabled(false);
                } else {
                    postButton.setEnabled(true);
                }
            }
        });
        presenter = new CommentPostPresenter(this);
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("留言");
        postButton = toolbarHelper.showRightText("发布");
        // The button starts disabled because the input starts empty; from then on the text watcher
        // in initViews turns it on and off.
        postButton.setEnabled(false);
        postButton.setTextColor(context.getResources().getColorStateList(R.color.selector_post_color));
        postButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_post));
        postButton.setGravity(Gravity.CENTER);
        postButton.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        postButton.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onPublished(String commentId) {
        // 发表成功返回页面
        if (commentId != null) {
            Intent intent = new Intent();
            intent.putExtra("change", true);
            setResult(Activity.RESULT_OK, intent);
            DialogUtil.dismissLoading();
            super.finish();
        }
    }

    @Override
    public void finish() {
        // With text still in the box, the screen only closes after the dialog is confirmed. No
        // result is set on this path, so the list screen's RESULT_OK check does not trigger a
        // reload.
        if (!isInputEmpty()) {
            new ConfirmDialog(
                    context, "是否放弃已写内容", new ConfirmCallback() {

                @Override
                public void onConfirm() {
                    ScoreCommentPostActivity.super.finish();
                }
            }).show();
        } else {
            super.finish();
        }
    }

    @Override
    public void initData() {

        // 点击发表
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is checked again on click even though the button is disabled when it
                // is empty. The trimmed text is sent, so "  hello " is posted as "hello".
                if (isInputEmpty()) {
                    YBGToastUtil.show(context, getString(R.string.content_can_not_be_null));
                    return;
                }
                DialogUtil.showLoading(context, false);
                presenter.postComment(year, term, courseCode, inputEditText.getText().toString().trim());
            }
        });
        // 点击表情按钮
        expressionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpressions();
            }
        });
    }

    /**
     * 切换表情显示
     */
    private void toggleExpressions() {
        // Showing the panel first hides the soft keyboard and then waits 200 ms before making the
        // panel visible, giving the keyboard time to close. Hiding the panel brings the keyboard
        // back at once. The button icon follows whichever of the two is shown.
        if (expressionLayout.getVisibility() == View.VISIBLE) {
            expressionLayout.setVisibility(View.GONE);
            DialogUtil.showSoftInput(context, inputEditText);
            expressionButton.setImageResource(R.mipmap.school_edit_emotion);
        } else {
            DialogUtil.hideSoftInput(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    expressionLayout.setVisibility(View.VISIBLE);
                    expressionButton.setImageResource(R.mipmap.school_edit_emotion_hover);
                }
            }, 200);
        }
    }

    /**
     * 输入内容为空判断
     */
    private boolean isInputEmpty() {
        // Whitespace-only input counts as empty: "   " trims to "" and returns true.
        return TextUtils.isEmpty(inputEditText.getText().toString().trim());
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

}
