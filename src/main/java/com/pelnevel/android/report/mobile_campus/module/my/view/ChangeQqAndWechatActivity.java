/*
 * Lets the user set or clear a QQ number or WeChat ID through AccountService, with the mode picked
 * by the "title" extra and the field prefilled from the "content" extra. shouldInterceptIntent
 * stores both extras, and initViews and setupToolbar read them, so they must be set before those
 * run. While the user types, a TextWatcher enables submit only at the minimum length and cuts text
 * that goes past the maximum. On submit, WeChat input must also pass a first-letter check, a
 * character check and the full pattern. A successful save or clear posts event 4 through
 * EventBusUtil and closes the screen, and a failure shows the server message or a default toast.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.account.service.AccountService;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeQqAndWechatActivity extends BaseActivityEx {
    AccountService accountService;

    // 输入框
    AppCompatEditText inputEdit;

    BLTextView clearButton;
    BLTextView submitButton;
    TextView tipView;

    String tempText = "";

    // 是微信还是QQ
    String accountType;

    // 初始内容
    String initialContent;
    // 微信正则表达式，只能是字母数字下划线减号，不能有中文
    String accountPattern = "^[a-zA-Z][-_a-zA-Z0-9]{5,19}$";

    // 判断字符是否为中文（CJK 字符集）
    public boolean isCjkChar(char c) {
        // Looks up the Unicode block of one char, so a single UTF-16 unit is tested, not a whole
        // code point.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // The set also takes General Punctuation and Halfwidth and Fullwidth Forms, so an em dash
        // or a fullwidth 'Ａ' counts as Chinese here too and is rejected on submit.
        return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }

    // 判断字符串中是否包含中文字符
    public boolean containsCjk(String str) {
        // Returns at the first matching char; an empty string gives false.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (isCjkChar(ch)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_personal_change_qq_and_wechat;
    }

    // 判断字符串中是否包含非法字符
    public boolean containsInvalidChar(String str) {
        // Walks the string one char at a time and returns true at the first char isValidXmlChar
        // rejects; an empty string gives false.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (!isValidXmlChar(ch)) {
                return true;
            }
        }
        return false;
    }

    // 判断字符是否为有效的XML字符
    private boolean isValidXmlChar(char ch) {
        // Java stores an emoji as a surrogate pair whose units lie in 0xD800–0xDFFF, which is
        // outside every range below, so any emoji makes containsInvalidChar return true; the
        // submit handler relies on this to refuse emoji.
        return (ch == 0x0 || // #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
                ch == 0x9 ||
                ch == 0xA ||
                ch == 0xD ||
                (ch >= 0x20 && ch <= 0xD7FF) ||
                (ch >= 0xE000 && ch <= 0xFFFD) ||
                (ch >= 0x10000 && ch <= 0x10FFFF));
    }

    @Override
    public void initViews() {
        inputEdit = findViewById(R.id.etContent);
        tipView = findViewById(R.id.tvTip);
        submitButton = findViewById(R.id.tvSubmit);
        clearButton = findViewById(R.id.tvClear);

        // Gives submit the school's main color while enabled and a gray fill while disabled, with
        // matching text colors, so each setEnabled call from the watcher also changes how the
        // button looks.
        Drawable enableDrawable = new DrawableCreator.Builder()
                .setEnabledSolidColor(SchoolEntityUtils.getSchoolEntity().getMainColor(), getResources().getColor(R.color.gray_nickname))
                .setCornersRadius(16)
                .setEnabledTextColor(getResources().getColor(R.color.white))
                .setUnEnabledTextColor(getResources().getColor(R.color.gray_text))
                .build();
        submitButton.setBackgroundDrawable(enableDrawable);

        // Only "QQ" and "微信" are handled; any other title keeps the hint, tip and clear label the
        // layout defines. QQ also gets a numeric keyboard.
        if ("QQ".equals(accountType)) {
            inputEdit.setHint("请输入您的QQ号");
            tipView.setText("5-15个字符，仅支持数字。");
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

            clearButton.setText("清空QQ号");
        } else if ("微信".equals(accountType)) {
            inputEdit.setHint("请输入您的微信号");
            tipView.setText("须以字母开头，6-20个字符，支持字母、数字、下划线、减号。");

            clearButton.setText("清空微信号");
        }

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured on the trimmed text, so spaces at either end don't count: "
                // 1234 " counts as 4 and keeps QQ submit disabled.
                String content = s.toString().trim();
                if ("QQ".equals(accountType)) {
                    if (TextUtils.isEmpty(content) || content.length() < 5) {
                        submitButton.setEnabled(false);
                    } else {
                        submitButton.setEnabled(true);

                        // 长度限制
                        if (content.length() > 15) {
                            // Writing the cut text back fires afterTextChanged again, but that
                            // pass sees exactly 15 chars and doesn't cut, so it doesn't loop. A
                            // 16-digit paste becomes its first 15 digits with the cursor at the
                            // end. Because the trimmed text is written back, spaces at the ends
                            // are dropped too.
                            inputEdit.setText(content.substring(0, 15));
                            inputEdit.setSelection(inputEdit.getText().toString().length());
                        }
                    }
                } else if ("微信".equals(accountType)) {
                    if (TextUtils.isEmpty(content) || content.length() < 6) {
                        submitButton.setEnabled(false);
                    } else {
                        submitButton.setEnabled(true);

                        // 长度限制
                        if (content.length() > 20) {
                            // Same cut for WeChat at 20 chars: a 22-char paste keeps its first 20.
                            inputEdit.setText(content.substring(0, 20));
                            inputEdit.setSelection(inputEdit.getText().toString().length());
                        }
                    }
                }
            }
        });

        accountService = new AccountService();
        // The watcher is added before this prefill, so setText runs it and the submit button's
        // enabled state matches the prefilled text from the start.
        inputEdit.setText(initialContent);
        // Puts the cursor after the prefilled text; skipped when it is null or empty, since there
        // is nothing to move past.
        if (!TextUtils.isEmpty(initialContent)) {
            inputEdit.setSelection(initialContent.length());
        }
    }

    // 判断开头是不是字母
    public boolean startsWithLetter(String input) {
        // matches() needs the whole input to be one ASCII letter, which is why the caller passes
        // only the first character.
        Pattern letterPattern = Pattern.compile("[a-zA-Z]");
        return letterPattern.matcher(input).matches();
    }

    public boolean matchesRegex(String regex, String input) {
        // Compiles the pattern anew on each call; matches() then needs the whole input to fit it.
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(input);

        return matcher.matches();
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // The "title" value sets the mode and the toolbar title; "content" is the prefill. Either
        // may be null when the extra is absent.
        accountType = intent.getStringExtra("title");
        initialContent = intent.getStringExtra("content");
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        toolbarHelper.setTitle(accountType);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For WeChat the untrimmed text is what gets checked, so any space fails the
                // pattern; the trimmed copy made below is what gets sent.
                String text = inputEdit.getText().toString();
                // 微信以字母开头，需要判断
                if ("微信".equals(accountType)) {
                    // The watcher enables submit only once the trimmed text has at least 6 chars,
                    // so there is a first character to take here.
                    String firstText = text.substring(0, 1);
                    if (!startsWithLetter(firstText)) {
                        showToast("须以字母开头，请重新输入");
                        return;
                    }

                    // 微信不支持输入表情包和中文，需要校验
                    if (containsInvalidChar(text) || containsCjk(text)) {
                        // This runs before the pattern check so emoji and Chinese get their own
                        // message instead of the general tip.
                        showToast("不支持输入表情包和中文，请重新输入");
                        return;
                    }

                    // 微信需要正则表达式判断
                    if (!matchesRegex(accountPattern, text)) {
                        // The tip is reused because it states the same rule as accountPattern: a
                        // letter, then 5–19 letters, digits, '_' or '-', for 6–20 chars in all.
                        // "a_b-12" passes; "ab12" fails on length.
                        showToast(tipView.getText().toString());
                        return;
                    }
                }

                // The loading dialog is shown before the request, and each callback's onFinish
                // dismisses it.
                DialogUtil.showLoading(context);
                final String requestText = text.trim();
                if ("QQ".equals(accountType)) {
                    // On success, posts event code 4 so other screens can refresh, then closes; on
                    // failure the screen stays open with the text kept.
                    accountService.updateQq(requestText, new JsonCallback<String>(String.class) {
                        @Override
                        public void onFinish(Object datas) {
                            DialogUtil.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String code, String msg, String raw, String data, Object tag) {
                            EventBusUtil.post(4, null);
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg, String detail, Object tag) {
                            // Prefers the server's message and falls back to a fixed retry text
                            // when it is empty.
                            showToast(TextUtils.isEmpty(msg) ? "保存失败，请重试" : msg);
                        }
                    });
                } else if ("微信".equals(accountType)) {
                    accountService.updateWechat(requestText, new JsonCallback<String>(String.class) {
                        @Override
                        public void onFinish(Object datas) {
                            DialogUtil.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String code, String msg, String raw, String data, Object tag) {
                            EventBusUtil.post(4, null);
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg, String detail, Object tag) {
                            showToast(TextUtils.isEmpty(msg) ? "保存失败，请重试" : msg);
                        }
                    });
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("QQ".equals(accountType)) {
                    // Clearing sends no text, so it ignores what is in the field; on success it
                    // toasts, posts event code 4 and closes, like a save.
                    accountService.clearQq(new JsonCallback<String>(String.class) {
                        @Override
                        public void onFinish(Object datas) {
                            DialogUtil.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String code, String msg, String raw, String data, Object tag) {
                            showToast("清空成功");
                            EventBusUtil.post(4, null);
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg, String detail, Object tag) {
                            showToast(TextUtils.isEmpty(msg) ? "清空失败，请重试" : msg);
                        }
                    });
                } else if ("微信".equals(accountType)) {
                    // Same clear flow for WeChat, with the same toasts and the same event.
                    accountService.clearWechat(new JsonCallback<String>(String.class) {
                        @Override
                        public void onFinish(Object datas) {
                            DialogUtil.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String code, String msg, String raw, String data, Object tag) {
                            showToast("清空成功");
                            EventBusUtil.post(4, null);
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg, String detail, Object tag) {
                            showToast(TextUtils.isEmpty(msg) ? "清空失败，请重试" : msg);
                        }
                    });
                }
            }
        });
    }
}
