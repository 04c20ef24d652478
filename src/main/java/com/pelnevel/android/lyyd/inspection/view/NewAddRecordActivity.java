/*
 * Form for a record with a text comment of up to 200 characters, up to nine photos and four star
 * ratings, the first of which is the average of the other three. In add mode it sends everything
 * as a new record under recordId, buildingName and dormitoryName; in comment mode it loads the
 * detail for detailId, shows it read-only, and updates it after the user switches to edit.
 * commentMode is read from the intent in shouldInterceptIntent and must be set before setupToolbar
 * and initViews branch on it. photoPaths is shared state: the grid adapter renders it, picker and
 * photo browser results change it, and the submit paths read it. A comment update with changed
 * photos goes through SubmitTask and its callbacks in this package, which reach back into the
 * package-private fields api, contentEdit, detailId, submitFiles, newPhotoPaths and uploadedUuids.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.api.InspectionRecordApi;
import com.pelnevel.android.lyyd.inspection.entity.CheckedRecordDetail;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.net.url.ImageUrlUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.component.media.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.component.media.photo.PhotoPicker;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconEditText;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The base hooks depend on one another: shouldInterceptIntent sets the mode, setupToolbar creates
 * editButton, initViews binds the views and loads, and initData wires listeners onto views that
 * the earlier hooks must already have set.
 */
public class NewAddRecordActivity extends BaseActivityEx {

    /**
     * Detail key from the recorddetailxlh extra. It is package-private because SubmitTask and the
     * submit callbacks pass it to updateComment. When it is empty in comment mode, loadData shows
     * a toast and requests nothing.
     */
    String detailId;
    private String recordId;
    private String buildingName;
    private String dormitoryName;
    private TextView editButton;
    /**
     * Last detail loaded successfully. The edit button's cancel branch passes it to fillRecord to
     * throw away unsaved edits. It is null until the first load succeeds, and in that case
     * fillRecord returns without change.
     */
    private CheckedRecordDetail checkedRecord;
    private GridView photoGrid;
    InspectionRecordApi api;
    private TextView titleText;
    EmojiconEditText contentEdit;
    private TextView submitButton;
    private CommentStarView totalStar;
    private CommentStarView cleanStar;
    private CommentStarView briefStar;
    private CommentStarView electStar;
    private MultiStateView stateView;
    private PhotoGridAdapter photoAdapter;
    /**
     * Character cap applied to contentEdit through an InputFilter.LengthFilter in initViews.
     */
    private final int maxLength = 200;
    /**
     * Holds full network URLs from a loaded record, local file paths from the picker, and in add
     * mode the PathConfig.photoPath entry seeded by loadData. submitNewRecord and
     * uploadPhotosAndSubmit read it, and its size caps picking at nine.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Upload descriptors. submitNewRecord and SubmitTask clear the list and rebuild it before each
     * request.
     */
    ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();
    private boolean commentMode = false;
    /**
     * Comma-joined raw tp values of the loaded record, for example "a.jpg,b.jpg". submitComment
     * sends it when the photos were not changed; it is empty when the record has none.
     */
    private String photoUrls = "";
    /**
     * Set when a picker or photo browser result alters photoPaths. It decides whether the submit
     * button goes through uploadPhotosAndSubmit or submitComment.
     */
    private boolean photosChanged = false;
    /**
     * Local paths still to be uploaded. uploadPhotosAndSubmit refills it and SubmitTask reads it.
     */
    List<String> newPhotoPaths = new ArrayList<>();
    /**
     * Uuids of the remote photos being kept. PhotoUploadCallback appends the uuids returned for
     * new uploads before joining them all for updateComment.
     */
    List<String> uploadedUuids = new ArrayList<>();

    /**
     * Updates the existing comment without uploading photos: it sends the text, the unchanged
     * photoUrls and the four ratings for detailId on a worker thread. The callback dismisses the
     * loading dialog when done. It shows a fixed retry toast for code 3500 and the server message
     * otherwise. On an ok state code it reloads the detail, which also puts the screen back into
     * view mode.
     */
    private void submitComment() {
        // Ratings are read here on the calling thread and captured as final strings for the
        // runnable; a rating of 3.5 becomes "3.5".
        final String totalStars = String.valueOf(this.totalStar.getStars());
        final String cleanStars = String.valueOf(this.cleanStar.getStars());
        final String briefStars = String.valueOf(this.briefStar.getStars());
        final String electStars = String.valueOf(this.electStar.getStars());

        new Thread(new Runnable() {
            @Override
            public void run() {
                NewAddRecordActivity.this.api.updateComment(
                        NewAddRecordActivity.this.contentEdit.getText().toString(),
                        NewAddRecordActivity.this.photoUrls,
                        totalStars,
                        cleanStars,
                        briefStars,
                        electStars,
                        NewAddRecordActivity.this.detailId,
                        new JsonCallback<String>(String.class) {
                            @Override
                            public void onFinish(Object flag) {
                                NewAddRecordActivity.this.dismissLoading();
                            }

                            @Override
                            public void onFailure(String code, String message, String extra, Object flag) {
                                if (code.equals("3500")) {
                                    NewAddRecordActivity.this.showShortToast("操作异常，请重试", 0);
                                } else {
                                    NewAddRecordActivity.this.showShortToast(message, 0);
                                }
                            }

                            @Override
                            public void onSuccess(String code, String stateCode, String msg, String result, Object flag) {
                                if ("ok".equals(stateCode)) {
                                    NewAddRecordActivity.this.showShortToast("操作成功", 0);
                                    NewAddRecordActivity.this.loadRecordDetail();
                                }
                            }
                        });
            }
        }).start();

        showLoadingDialog(false);
    }

    /**
     * Copies a detail into the form, both for the first display and to discard edits. photoPaths
     * is cleared first so entries do not pile up across reloads. Each tp value is then added as a
     * full URL for display, while photoUrls keeps the raw values for resubmission.
     */
    private void fillRecord(CheckedRecordDetail record) {
        if (record == null) {
            return;
        }
        this.photoPaths.clear();
        this.contentEdit.setText(TextUtils.isEmpty(record.py) ? "" : record.py);
        if (record.tp != null && record.tp.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String url : record.tp) {
                this.photoPaths.add(ImageUrlUtil.getFullUrl(url));
                builder.append(url);
                builder.append(",");
            }
            // Drops the trailing comma: values a and b build "a,b," and end as "a,b".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            this.photoUrls = builder.toString();
        } else {
            this.photoUrls = "";
        }
        // Rebinds the grid and enables or disables submit according to the new photo count.
        refreshPhotos();

        this.titleText.setText(!TextUtils.isEmpty(record.qsh) ? record.qsh + "寝室" : "");
        // An empty rating string counts as 0. A non-numeric string makes Float.valueOf throw
        // NumberFormatException.
        this.totalStar.setStars(Float.valueOf(TextUtils.isEmpty(record.ztqk) ? "0" : record.ztqk));
        this.cleanStar.setStars(Float.valueOf(TextUtils.isEmpty(record.wsqk) ? "0" : record.wsqk));
        this.briefStar.setStars(Float.valueOf(TextUtils.isEmpty(record.zjcd) ? "0" : record.zjcd));
        this.electStar.setStars(Float.valueOf(!TextUtils.isEmpty(record.ydaq) ? record.ydaq : "0"));
    }

    /**
     * Fetches the detail for detailId and fills the form; it is package-private because
     * SubmitCallback calls it after a successful update. A null result shows the empty view. On
     * failure the state view changes only for code 3501, to the deleted-record error page; other
     * failures leave it unchanged.
     */
    final void loadRecordDetail() {
        showLoadingDialog(false);
        this.api.getRecordDetail(this.detailId, new JsonCallback<CheckedRecordDetail>(CheckedRecordDetail.class) {

            @Override
            public void onFinish(Object flag) {
                dismissLoading();
            }

            @Override
            public void onFailure(String code, String message, String extra, Object flag) {
                if ("3501".equals(code)) {
                    showDefaultErrorView(stateView, Page.ERROR_RECORD_DELETED.extra(code));
                }
            }

            @Override
            public void onSuccess(String code, String stateCode, String msg, CheckedRecordDetail result, Object flag) {
                if (result != null) {
                    checkedRecord = result;
                    fillRecord(result);
                    showDefaultContentView(stateView);
                } else {
                    showDefaultEmptyView(stateView);
                }
            }
        });
        // Runs as soon as the request is sent, not when it answers, so the screen leaves edit mode
        // right away: the submit button hides and isEditing turns false.
        setEditable(false);
    }

    /**
     * Comment mode loads the saved detail. Add mode seeds photoPaths with PathConfig.photoPath
     * before the first refresh, which also enables submit.
     */
    private void loadData() {
        if (isCommentMode()) {
            if (TextUtils.isEmpty(this.detailId)) {
                showToast("检查记录已删除");
            } else {
                loadRecordDetail();
            }
        } else {
            String addPhotoPlaceHolder = PathConfig.photoPath;
            this.photoPaths.add(addPhotoPlaceHolder);
            refreshPhotos();
        }
        // Sets the title from the intent's dormitory name; in comment mode fillRecord later
        // replaces it with the loaded qsh value.
        this.titleText.setText(TextUtils.isEmpty(this.dormitoryName) ? "" : this.dormitoryName + "寝室");
    }

    /**
     * Submit requires all four ratings to be filled, including totalStar. The user cannot set
     * totalStar directly because setEditable keeps it disabled, so it fills through the average
     * listener or fillRecord.
     */
    private boolean areAllStarsFilled() {
        return this.totalStar.isStarFilled()
                && this.cleanStar.isStarFilled()
                && this.briefStar.isStarFilled()
                && this.electStar.isStarFilled();
    }

    private boolean isCommentMode() {
        return this.commentMode;
    }

    /**
     * Edit state has no flag of its own. It is read from the submit button, which setEditable
     * shows or hides, so anything that changes that visibility changes this answer.
     */
    private boolean isEditing() {
        return this.submitButton.getVisibility() == View.VISIBLE;
    }

    /**
     * True only for an empty list; the add-mode seed entry counts as a photo.
     */
    private boolean isPhotoEmpty() {
        return this.photoPaths.size() <= 0;
    }

    /**
     * On first use this creates the adapter and takes the add-cell state from isEditing, because
     * setEditable skips the adapter while it is still null; later calls only redraw. Submit is
     * enabled exactly when at least one path is present.
     */
    private void refreshPhotos() {
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter(this.context);
            photoAdapter.setAddButtonShown(isEditing());
            this.photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }

        if (!isPhotoEmpty()) {
            this.submitButton.setEnabled(true);
        } else {
            this.submitButton.setEnabled(false);
        }
    }

    /**
     * Switches between view and edit: the editButton label, the content field, the three partial
     * ratings, the grid's add cell and the submit button all follow the flag. editButton is
     * null-checked because it comes from setupToolbar.
     */
    private void setEditable(boolean editable) {
        if (this.editButton != null) {
            this.editButton.setText(editable ? "取消" : "编辑");
        }
        this.contentEdit.setEnabled(editable);
        if (this.photoAdapter != null) {
            this.photoAdapter.setAddButtonShown(editable);
        }
        // The total rating is computed from the other three and never edited directly
        this.totalStar.setEnabled(false);
        this.cleanStar.setEnabled(editable);
        this.briefStar.setEnabled(editable);
        this.electStar.setEnabled(editable);
        // isEditing reads this visibility back.
        this.submitButton.setVisibility(!editable ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true when it has shown a discard dialog and so consumed the back press; confirming
     * the dialog finishes the screen. Add mode always asks and comment mode asks only while
     * editing. A false result lets the default back handling close the screen.
     */
    private boolean confirmExit() {
        if (!commentMode) {
            new ConfirmDialog(context, "放弃此次评分？", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show();
            return true;
        } else if (this.isEditing()) {
            new ConfirmDialog(context, "放弃此次编辑？", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show();
            return true;
        }
        return false;
    }

    private void pickPhotos() {
        // Limits the picker to the slots left out of nine, so with 3 entries it may pick 6. The
        // count is taken before the permission request, and the result comes back to
        // onActivityResult under request code 59733.
        final int remaining = 9 - this.photoPaths.size();
        requestPermission(131, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> deniedPermissions) {
                startActivityForResult(PhotoPicker.createIntent(context, remaining), 59733);
            }
        });
    }

    /**
     * Creates a new record. On a worker thread it compresses every photoPaths entry into
     * PathConfig.compressDir and wraps each compressed file under the key imgs. It then reads the
     * ratings and sends them with recordId, buildingName, dormitoryName and the text. On an ok
     * state code it returns RESULT_OK to the caller and finishes; failures are handled as in
     * submitComment.
     */
    private void submitNewRecord() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> compressedPhotoList = new ArrayList<>();
                // Compression keeps the order of photoPaths, so submitFiles is in the same order
                // as the grid.
                for (int i = 0; i < photoPaths.size(); i++) {
                    compressedPhotoList.add(ImageLoadUtil.compressImage(photoPaths.get(i), PathConfig.compressDir));
                }

                submitFiles.clear();
                for (int i = 0; i < compressedPhotoList.size(); i++) {
                    String filePath = compressedPhotoList.get(i);
                    File file = new File(filePath);
                    SubmitFileBean submitFileBean = new SubmitFileBean();
                    submitFileBean.setFilePath(filePath);
                    submitFileBean.setFileName(file.getName());
                    submitFileBean.setKeyName("imgs");
                    submitFiles.add(submitFileBean);
                }
                final String totalStars = String.valueOf(totalStar.getStars());
                final String cleanStars = String.valueOf(cleanStar.getStars());
                final String briefStars = String.valueOf(briefStar.getStars());
                final String electStars = String.valueOf(electStar.getStars());

                api.addRecord(
                        recordId,
                        buildingName,
                        dormitoryName,
                        contentEdit.getText().toString(),
                        totalStars,
                        cleanStars,
                        briefStars,
                        electStars,
                        submitFiles,
                        new JsonCallback<String>(String.class) {
                            @Override
                            public void onFinish(Object flag) {
                                dismissLoading();
                            }

                            @Override
                            public void onFailure(String code, String message, String extra, Object flag) {
                                if (code.equals("3500")) {
                                    showShortToast("操作异常，请重试", 0);
                                } else {
                                    showShortToast(message, 0);
                                }
                            }

                            @Override
                            public void onSuccess(String code, String stateCode, String msg, String result, Object flag) {
                                if ("ok".equals(stateCode)) {
                                    showShortToast("操作成功", 0);
                                    setResult(Activity.RESULT_OK);
                                    NewAddRecordActivity.this.finish();
                                }
                            }
                        });
            }
        }).start();

        showLoadingDialog(false);
    }

    /**
     * Prepares a comment update whose photo set changed. Both lists are cleared first so a
     * repeated submit starts fresh. Each network URL is treated as already uploaded and reduced to
     * a uuid, and every other path is queued for upload. Ratings are read here on the UI thread
     * and handed to SubmitTask, which runs on a new thread.
     */
    private void uploadPhotosAndSubmit() {
        newPhotoPaths.clear();
        uploadedUuids.clear();
        // Remote photos are already uploaded and keep their uuid; local ones are uploaded first
        if (null != photoPaths && photoPaths.size() > 0) {
            for (String path : photoPaths) {
                if (StringUtil.isNetUrl(path)) {
                    try {
                        // Takes the text after the last slash, so x/y/abc gives abc. With no
                        // slash, -1 + 1 = 0 and the whole string is kept.
                        String uuid = path.substring(path.lastIndexOf("/") + 1);
                        uploadedUuids.add(uuid);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.d(this.getClass(), ex.toString());
                    }
                } else {
                    newPhotoPaths.add(path);
                }
            }
        }
        final String totalStars = String.valueOf(totalStar.getStars());
        final String cleanStars = String.valueOf(cleanStar.getStars());
        final String briefStars = String.valueOf(briefStar.getStars());
        final String electStars = String.valueOf(electStar.getStars());
        new Thread(new SubmitTask(this, totalStars, cleanStars, briefStars, electStars)).start();
        showLoadingDialog(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_inspection_activity_add_record;
    }

    /**
     * Binds the views and puts the screen in its starting mode. setEditable runs before loadData,
     * so the adapter does not exist yet and refreshPhotos takes the add cell's state from the
     * submit button's visibility instead.
     */
    @Override
    public void initViews() {
        if (isCommentMode()) {
            // Comment mode opens read-only with the keyboard hidden; add mode shows the keyboard
            // and pans the window.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        this.api = new InspectionRecordApi();
        this.stateView = (MultiStateView) findViewTyped(R.id.common_multi_state_view);
        this.titleText = (TextView) findViewTyped(R.id.inspection_addrecord_title);
        this.contentEdit = (EmojiconEditText) findViewTyped(R.id.inspection_addrecord_content);
        this.submitButton = (TextView) findViewTyped(R.id.inspection_addrecord_submit);
        this.photoGrid = (GridView) findViewTyped(R.id.inspection_addrecord_gv_chosen_photo_container);
        this.totalStar = (CommentStarView) findViewTyped(R.id.inspection_addrecord_total_comment);
        this.cleanStar = (CommentStarView) findViewTyped(R.id.inspection_addrecord_clean_comment);
        this.briefStar = (CommentStarView) findViewTyped(R.id.inspection_addrecord_brief_comment);
        this.electStar = (CommentStarView) findViewTyped(R.id.inspection_addrecord_elect_comment);

        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        this.contentEdit.setFilters(filters);

        if (isCommentMode()) {
            setEditable(false);
            // Cleared so no text shows until fillRecord sets the loaded comment.
            this.contentEdit.setText("");
        } else {
            setEditable(true);
        }
        loadData();
    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // A missing comment_state extra means add mode. This runs before setupToolbar and
        // initViews, which both branch on the mode.
        this.commentMode = intent.getBooleanExtra("comment_state", false);
        this.recordId = intent.getStringExtra("recordxlh");
        this.detailId = intent.getStringExtra("recorddetailxlh");
        this.dormitoryName = intent.getStringExtra("dormitory_name");
        this.buildingName = intent.getStringExtra("ldmc");
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        super.setupToolbar(toolbarHelper);
        // Creates editButton in both modes, since initData sets a listener on it; add mode then
        // hides it.
        this.editButton = toolbarHelper.showRightText("编辑");
        if (isCommentMode()) {
            toolbarHelper.setTitle("宿舍评价");
        } else {
            toolbarHelper.setTitle("添加记录");
            this.editButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only RESULT_OK results from the picker and the photo browser; the super call
        // runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 59733:
                    // Selected paths are appended after the existing ones; an empty or missing
                    // selection changes nothing.
                    if (data.getStringArrayListExtra("SELECTED_PHOTOS") != null && data.getStringArrayListExtra("SELECTED_PHOTOS").size() > 0) {
                        this.photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        refreshPhotos();
                        this.photosChanged = true;
                    }
                    break;
                case 4818:
                    List<String> photoPathList = data.getStringArrayListExtra("photoUrlList");
                    // Only a change in count is treated as an edit: the list is replaced by the
                    // returned one and photosChanged is set. A returned list of the same size is
                    // ignored.
                    if (this.photoPaths.size() != photoPathList.size()) {
                        this.photoPaths.clear();

                        for (String path : data.getStringArrayListExtra("photoUrlList")) {
                            this.photoPaths.add(path);
                        }

                        refreshPhotos();
                        this.photosChanged = true;
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A true result from confirmExit means a dialog is handling the exit.
        if (!confirmExit()) {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // Submit checks photos before ratings and stops at the first check that fails, showing one
        // message. It then picks the request from the mode and photosChanged.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any toast or request.
                DialogUtil.hideSoftInput(NewAddRecordActivity.this.context, contentEdit);

                if (isPhotoEmpty()) {
                    YBGToastUtil.show(NewAddRecordActivity.this.context, getString(R.string.photo_can_not_be_null));
                } else if (!areAllStarsFilled()) {
                    YBGToastUtil.show(NewAddRecordActivity.this.context, getString(R.string.invalid_comment_item));
                } else {
                    if (isCommentMode()) {
                        if (photosChanged) {
                            uploadPhotosAndSubmit();
                        } else {
                            submitComment();
                        }
                    } else {
                        submitNewRecord();
                    }
                }
            }
        });

        // Routes the toolbar back arrow through onBackPressed so it gets the same discard
        // confirmation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Cancel restores the last loaded record with fillRecord, dropping unsaved text, ratings
        // and photo changes. Before any load succeeds checkedRecord is null and the form is left
        // as it is.
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing()) {
                    editButton.setText("取消");
                    setEditable(true);
                } else {
                    editButton.setText("编辑");
                    setEditable(false);
                    fillRecord(checkedRecord);
                }
            }
        });

        // The total rating is the average of the other three ratings
        CommentStarView.StarChangeListener starChangeListener = new CommentStarView.StarChangeListener() {
            @Override
            public void onStarChanged(BaseRatingBar ratingBar, float rating) {
                // Example: 4, 3 and 5 give 4.0, while 3, 4 and 4 give 11/3, about 3.67.
                totalStar.setStars((cleanStar.getStars() + briefStar.getStars() + electStar.getStars()) / 3.0F);
            }
        };
        this.cleanStar.setCallback(starChangeListener);
        this.briefStar.setCallback(starChangeListener);
        this.electStar.setCallback(starChangeListener);
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Grid adapter over the outer photoPaths, which it reads live on each call. It shows at most
     * nine cells, with an add cell after the photos only while addButtonSlots is 1.
     */
    private class PhotoGridAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private int maxCount = 9;
        private int addButtonSlots;

        public PhotoGridAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        void setAddButtonShown(boolean isEditing) {
            // 1 adds an add cell and 0 removes it; the grid redraws immediately.
            this.addButtonSlots = isEditing ? 1 : 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With an empty list the grid shows only the add cell when editing, and nothing
            // otherwise.
            if (photoPaths == null || photoPaths.size() <= 0) {
                return addButtonSlots;
            }

            int count = photoPaths.size();
            // Example: 4 photos while editing give 5 cells. 9 or more photos give 9 cells with no
            // add cell, and entries past nine are never shown.
            return (count < maxCount) ? count + addButtonSlots : maxCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int size = photoPaths.size();
            // Type 0 is the add cell, at the position right after the last photo when there are
            // fewer than nine; with 4 photos, position 4 is type 0.
            return (size < maxCount && position == size) ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LogUtil.d(PhotoGridAdapter.class, "position:" + position);
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.post_publish_chosen_photo_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = convertView.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // While GridViewInScrollView is measuring, the inflated cell is returned without
            // images or listeners. The cast requires the parent to be a GridViewInScrollView.
            if (((GridViewInScrollView) parent).isOnMeasure) {
                return convertView;
            }

            if (getItemViewType(position) == 0) {
                ImageLoadUtil.loadImage(
                        NewAddRecordActivity.this.context,
                        R.mipmap.add_photo,
                        null,
                        viewHolder.imageView,
                        true, null, 1.0F);
                // The listener is reset on every bind because convertView is recycled between add
                // cells and photo cells.
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickPhotos();
                    }
                });
            } else {
                String photoPath = photoPaths.get(position);
                // Network entries go through displayImage with grey placeholders; local files go
                // through loadImage.
                if(StringUtil.isNetUrl(photoPath)){
                    Integer loadingImageResId = 0;
                    int emptyBlockBgColor = R.color.divider_grey;
                    DisplayOptions placeholderOptions = ImageLoadUtil.buildDisplayOptions(loadingImageResId, emptyBlockBgColor, emptyBlockBgColor, emptyBlockBgColor, true);
                    ImageLoadUtil.displayImage(0, ImageUrlUtil.getFullUrl(photoPath), viewHolder.imageView, placeholderOptions);
                }else {
                    ImageLoadUtil.loadImage(
                            NewAddRecordActivity.this.context,
                            null,
                            photoPath,
                            viewHolder.imageView,
                            true, null, 1.0F);
                }
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the browser on the whole list at the tapped position, allowing
                        // delete only in edit mode.
                        PhotoBrowser.open(
                                (Activity) context,
                                photoPaths,
                                position,
                                isEditing() ? BrowsePhotosActivity.ExtraOperation.DELETE : BrowsePhotosActivity.ExtraOperation.NONE);
                    }
                });
            }
            return convertView;
        }

        /**
         * Keeps the cell's ImageView in the view tag so recycled views skip findViewById.
         */
        public class ViewHolder {
            private ImageView imageView;
        }
    }
}
