/*
 * Shows a form for an inspection record with a text comment of up to 200 characters, a grid of up
 * to nine photos and, in comment mode, four star ratings. Intent extras read in
 * shouldInterceptIntent decide the mode. initViews sets up the views and calls loadRecord, which
 * in comment mode fills the form from the record detail fetched through InspectionRecordApi.
 * Results from the photo picker and photo browser come back through onActivityResult and update
 * selectedPhotos, which PhotoAdapter draws. The submit button validates the form in initData, then
 * either uploads new photos before saving with updateComment or saves directly when the photos are
 * unchanged.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.api.InspectionRecordApi;
import com.pelnevel.android.lyyd.inspection.entity.CheckedRecordDetail;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.pelnevel.android.lyyd.report.baseapp.core.config.storage.path.PathConfig;
import com.pelnevel.android.lyyd.report.baseapp.core.net.url.ImageUrlUtil;
import com.pelnevel.android.lyyd.report.baseapp.component.media.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.component.media.photo.PhotoPicker;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class AddRecordActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private TextView titleView;
    EmojiconEditText contentEdit;
    private TextView submitButton;
    private CommentStarView totalComment;
    private CommentStarView cleanComment;
    private CommentStarView briefComment;
    private CommentStarView electComment;

    private GridView photoGrid;
    private PhotoAdapter photoAdapter;
    /**
     * Character limit applied to contentEdit through a LengthFilter in initViews.
     */
    private final int maxLength = 200;

    /**
     * Holds local file paths and network paths together. StringUtil.isNetUrl tells them apart
     * when drawing the grid and when submitting.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>();

    /**
     * 检查记录详情序列号
     */
    String recordDetailId;

    /**
     * Created in initViews; every load, upload and save request in this screen goes through it.
     */
    InspectionRecordApi recordService;

    /**
     * Shared by uploadPhotosAndSubmit and submitCommentWithPhotos. Each one clears and refills it
     * on a background thread, with one entry per compressed file keyed pic1, pic2 and so on.
     */
    ArrayList<SubmitFileBean> submitFiles = new ArrayList<SubmitFileBean>();
    private String dormitoryName;
    /**
     * Set from the comment_state extra. When true, the star ratings are shown and all four must be
     * filled before submitting.
     */
    private boolean commentMode = false;
    private String buildingName;
    private String buildingCode = "";
    private String recordId;

    /**
     * Set only when a picker or browser result changes selectedPhotos. The submit button uses it
     * to choose submitCommentWithPhotos over submitRecord, so an edit with untouched photos skips
     * the upload.
     */
    private boolean photosChanged = false;
    /**
     * Both lists are rebuilt from selectedPhotos at the start of each submitCommentWithPhotos.
     * newLocalPaths holds the local paths to upload; uploadedUuids holds the uuids of photos
     * already on the server, and the upload appends its new uuids to it.
     */
    List<String> newLocalPaths = new ArrayList<>();
    List<String> uploadedUuids = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.inspection_activity_add_record;
    }

    @Override
    public void initViews() {
        // Comment mode opens on an existing record, so the keyboard stays hidden. A new record
        // shows the keyboard at once and pans the window to keep the field visible.
        if (isCommentMode()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        recordService = new InspectionRecordApi();

        stateView = findViewTyped(R.id.common_multi_state_view);

        titleView = findViewTyped(R.id.inspection_addrecord_title);
        contentEdit = (EmojiconEditText) findViewTyped(R.id.inspection_addrecord_content);
        submitButton = findViewTyped(R.id.inspection_addrecord_submit);
        photoGrid = findViewTyped(R.id.inspection_addrecord_gv_chosen_photo_container);
        //评论容器
        LinearLayout commentContainer = findViewTyped(R.id.inspection_addrecord_comment_container);

        // The rating views are looked up only in comment mode, so totalComment and the other three
        // stay null otherwise. Any code that reads them must therefore run in comment mode.
        if (isCommentMode()) {
            totalComment = findViewTyped(R.id.inspection_addrecord_total_comment);
            cleanComment = findViewTyped(R.id.inspection_addrecord_clean_comment);
            briefComment = findViewTyped(R.id.inspection_addrecord_brief_comment);
            electComment = findViewTyped(R.id.inspection_addrecord_elect_comment);

            commentContainer.setVisibility(View.VISIBLE);
        } else {
            commentContainer.setVisibility(View.GONE);

            // Without the rating block the submit button moves down, using margins of 20 dp at the
            // sides and 160 dp on top, converted to pixels for this screen.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
            layoutParams.setMargins(DensityUtil2.dpToPx(this, 20), DensityUtil2.dpToPx(this, 160), DensityUtil2.dpToPx(this, 20), 0);
            submitButton.setLayoutParams(layoutParams);
        }

        // 添加过滤器，限制输入的文字长度
        InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
        contentEdit.setFilters(filters);

        // loadRecord reads recordDetailId and dormitoryName, which shouldInterceptIntent has
        // already set from the intent.
        loadRecord();
    }

    private void loadRecord() {
        if (isCommentMode()) {
            // Without a detail id there is nothing to fetch: the form stays empty and only a toast
            // is shown.
            if (TextUtils.isEmpty(recordDetailId)) {
                showToast("检查记录已删除");
            } else {
                hideKeyboard();
                recordService.getRecordDetail(recordDetailId, new JsonCallback<CheckedRecordDetail>(CheckedRecordDetail.class) {

                    @Override
                    public void onFinish(Object extra) {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String code, String message, String reason, Object extra) {
                        // Code 3501 shows the record-deleted error page. Other failure codes get
                        // no handling here beyond onFinish dismissing the loading indicator.
                        if ("3501".equals(code)) {
                            showDefaultErrorView(stateView, Page.ERROR_RECORD_DELETED.extra(code));
                        }
                    }

                    @Override
                    public void onSuccess(String code, String status, String message, CheckedRecordDetail data, Object extra) {
                        // A successful reply without data shows the default error view instead of
                        // an empty form.
                        if (null == data) {
                            showDefaultErrorView(stateView);
                        } else {
                            // The record's comment, photos and ratings fill the form, so a save
                            // keeps what the record already holds.
                            contentEdit.setText(TextUtils.isEmpty(data.py) ? "" : data.py);
                            if (data.tp != null) {
                                // Server paths are stored as full URLs. In the grid and at submit,
                                // entries that StringUtil.isNetUrl accepts are treated as already
                                // uploaded.
                                for (String url : data.tp) {
                                    selectedPhotos.add(ImageUrlUtil.getFullUrl(url));
                                }
                            }
                            refreshPhotoGrid();
                            // An empty rating string becomes 0 stars. For example, a ztqk of "4"
                            // sets 4.0 on the total rating, and "" sets 0.0.
                            totalComment.setStars(Float.valueOf(TextUtils.isEmpty(data.ztqk) ? "0" : data.ztqk));
                            cleanComment.setStars(Float.valueOf(TextUtils.isEmpty(data.wsqk) ? "0" : data.wsqk));
                            briefComment.setStars(Float.valueOf(TextUtils.isEmpty(data.zjcd) ? "0" : data.zjcd));
                            electComment.setStars(Float.valueOf(TextUtils.isEmpty(data.ydaq) ? "0" : data.ydaq));
                        }
                    }
                });
            }
        } else {
            String defaultPhotoPath = PathConfig.defaultPhotoPath;

            // A new record starts with one entry, the default photo path from PathConfig. This
            // keeps the list non-empty, so refreshPhotoGrid enables the submit button.
            selectedPhotos.add(defaultPhotoPath);
            refreshPhotoGrid();
        }

        // A null or empty dormitoryName leaves the title blank. Otherwise the room suffix is
        // appended, so "301" becomes "301寝室".
        titleView.setText(TextUtils.isEmpty(dormitoryName) ? "" : (dormitoryName + "寝室"));

    }

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        // commentMode defaults to false when comment_state is absent. initViews relies on
        // commentMode, so these extras must be read before it runs.
        commentMode = intent.getBooleanExtra("comment_state", false);
        recordId = intent.getStringExtra("recordxlh");
        recordDetailId = intent.getStringExtra("recorddetailxlh");
        dormitoryName = intent.getStringExtra("dormitory_name");
        buildingName = intent.getStringExtra("ldmc");
        return true;
    }

    @Override
    public void setupToolbar(ToolbarHelper helper) {
        super.setupToolbar(helper);

        if (isCommentMode()) {
            helper.setTitle("宿舍评价");
        } else {
            helper.setTitle("添加记录");
        }
    }

    /**
     * Called only from the comment-mode branch of the submit click, where all four rating views
     * have been looked up.
     */
    private boolean isAllCommentsFilled() {
        return totalComment.isStarFilled()
                && cleanComment.isStarFilled()
                && briefComment.isStarFilled()
                && electComment.isStarFilled();
    }

    private boolean isPhotoListEmpty() {
        return selectedPhotos.size() <= 0;
    }

    private boolean isCommentMode() {
        return commentMode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Results are handled only on RESULT_OK. super is still called afterwards for every
            // result.
            switch (requestCode) {
                // The 4818 result carries the photo list left after browsing. selectedPhotos is
                // replaced only when the size differs: for example, 3 photos browsed down to 2
                // clears the list, refills it with the 2 returned and marks the photos as changed.
                // An equal size is taken as no change.
                case 4818:
                    List<String> browNet = data.getStringArrayListExtra("photoUrlList");
                    if (selectedPhotos.size()!=browNet.size()) {
                        selectedPhotos.clear();
                        for(String item:data.getStringArrayListExtra("photoUrlList")){
                            selectedPhotos.add(item);
                        }
                        refreshPhotoGrid();
                        photosChanged = true;
                    }
                    break;
                // 59733 is the request code openPhotoPicker starts PhotoPicker with. Picked paths
                // are appended after the existing ones, and a missing or empty list changes
                // nothing.
                case 59733:
                    if (data.getStringArrayListExtra("SELECTED_PHOTOS") != null
                            && data.getStringArrayListExtra("SELECTED_PHOTOS").size() > 0) {
                        selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        refreshPhotoGrid();
                        photosChanged = true;
                    }
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // confirmExitIfDirty returns true when it has shown a dialog, and that dialog's confirm
        // calls finish. Back is passed on directly only when nothing needs confirming.
        boolean isDirty = confirmExitIfDirty();
        if (!isDirty) {
            super.onBackPressed();
        }
    }

    /**
     * 刷新图片gridview
     */
    private void refreshPhotoGrid() {
        // The adapter reads selectedPhotos directly, so after the first call only a redraw is
        // needed. The submit button follows the list: it is enabled with at least one photo and
        // disabled when the list is empty.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(context);
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }

        if (!isPhotoListEmpty()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 按下返回键，有未保存选项时需要进行提示
     */
    private boolean confirmExitIfDirty() {
        // Comment mode always asks before leaving, while a new record asks only while it has
        // photos. Returning false lets onBackPressed close the screen directly.
        if (isCommentMode()) {
            new ConfirmDialog(context, "放弃此次评分？", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show();
            return true;
        } else if (!isPhotoListEmpty()) {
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

    private class PhotoAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * The grid holds at most 9 photos. openPhotoPicker uses the same 9 to size the picker.
         */
        private int maxPhotos = 9;

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One extra cell is kept for the add tile until the limit is reached: 0 photos give 1
            // cell, 4 give 5, and 9 give 9 with no add tile.
            if (selectedPhotos == null || selectedPhotos.size() <= 0) {
                return 1;
            } else if (selectedPhotos.size() < maxPhotos) {
                return selectedPhotos.size() + 1;
            } else {
                return maxPhotos;
            }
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
            int count = selectedPhotos.size();
            // Type 0 is the add tile, the cell just after the last photo, and it exists only while
            // fewer than 9 photos are chosen. With 4 photos, position 4 is the add tile and
            // positions 0 to 3 are photos.
            if (count < maxPhotos && position == count) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LogUtil.d(PhotoAdapter.class, "position:" + position);
            ViewHolder holder = null;
            // Each cell keeps its ViewHolder in the view tag, so recycled cells skip the
            // findViewById lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.post_publish_chosen_photo_item, parent, false);
                holder = new ViewHolder();
                holder.photoView = convertView.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // GridViewInScrollView测量过程中直接返回，不加载图片
            if (((GridViewInScrollView) parent).isOnMeasure) {
                return convertView;
            }

            if (getItemViewType(position) == 0) {
                ImageLoadUtil.loadImage(AddRecordActivity.this.context, R.mipmap.add_photo, null, holder.photoView, true, null, 1f);
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPhotoPicker();
                    }
                });
            } else {
                // Network entries load through displayImage with grey placeholders; anything else
                // is treated as a local file path and loaded through loadImage.
                String photoPath = selectedPhotos.get(position);
                if(StringUtil.isNetUrl(photoPath)){
                    DisplayOptions defaultOptions = ImageLoadUtil.buildDisplayOptions(0,
                        R.color.divider_grey,
                        R.color.divider_grey,
                        R.color.divider_grey,
                        true);

                    ImageLoadUtil.displayImage(0, ImageUrlUtil.getFullUrl(photoPath), holder.photoView, defaultOptions);
                } else {
                    ImageLoadUtil.loadImage(AddRecordActivity.this.context, null, photoPath, holder.photoView, true, null, 1f);
                }
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the browser on the whole list at the tapped position, with the
                        // delete operation.
                        PhotoBrowser.open((Activity) context, selectedPhotos, position, BrowsePhotosActivity.ExtraOperation.DELETE);
                    }
                });
            }

            return convertView;
        }

        public class ViewHolder {
            private ImageView photoView;
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPhotoPicker() {
        // The picker is asked only for the free slots, so 3 chosen photos leave 6. It starts only
        // after the permission for request code 131 is granted.
        final int remaining = 9 - selectedPhotos.size();

        this.requestPermission(131, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> permissions) {
                startActivityForResult(PhotoPicker.createIntent(context, remaining), 59733);

            }
        });
    }

    /**
     * 压缩所选图片，并生成待上传的文件列表
     */
    private void uploadPhotosAndSubmit() {
        // Compression runs off the main thread. Every selected photo is compressed into
        // PathConfig.compressedDir, and submitFiles is rebuilt in the same order. The keyboard is
        // hidden straight after the thread starts, without waiting for it.
        new Thread(new Runnable() {
            public void run() {
                int i;

                List<String> newPictures = new ArrayList<String>();
                for (i = 0; i < selectedPhotos.size(); i++) {
                    String filePath = ImageLoadUtil.compressImage(selectedPhotos.get(i),
                            PathConfig.compressedDir);
                    newPictures.add(filePath);
                }

                submitFiles.clear();
                for (i = 0; i < newPictures.size(); i++) {
                    String compressedImagePath = newPictures.get(i);
                    // 将压缩后的图片加入submitFiles中
                    File dataFile = new File(compressedImagePath);
                    SubmitFileBean submitFileBean = new SubmitFileBean();
                    submitFileBean.setFilePath(compressedImagePath);
                    submitFileBean.setFileName(dataFile.getName());
                    // Form keys are numbered from 1, so the first photo is pic1 and the ninth is
                    // pic9.
                    submitFileBean.setKeyName("pic" + (i + 1));
                    submitFiles.add(submitFileBean);
                }
            }

        }).start();

        setKeyboardState(false);
    }

    /**
     * 提交文件上传，记录保存
     */
    private void submitCommentWithPhotos() {
        // Both lists are cleared first, since after a failed upload they still hold the previous
        // attempt's contents.
        uploadedUuids.clear();
        newLocalPaths.clear();

        if(null!=selectedPhotos && selectedPhotos.size()>0){
            for (String path:selectedPhotos){
                if(StringUtil.isNetUrl(path)){
                    try{
                        // Keeps the text from the last "net-" to the end as the uuid. A URL
                        // without "net-" makes lastIndexOf return -1 and substring throw; that
                        // photo is then logged and left out of both lists.
                        String uuid = path.substring(path.lastIndexOf("net-"));
                        uploadedUuids.add(uuid);
                    } catch(Exception e){
                        e.printStackTrace();
                        LogUtil.d(getClass(),e.toString());
                    }
                } else {
                    newLocalPaths.add(path);
                }
            }
        }

        // Ratings are turned into strings on the calling thread before the worker thread starts,
        // so the requests below send the values shown at tap time.
        final String star1 = String.valueOf(totalComment.getStars());
        final String star2 = String.valueOf(cleanComment.getStars());
        final String star3 = String.valueOf(briefComment.getStars());
        final String star4 = String.valueOf(electComment.getStars());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // New local photos are compressed and uploaded first, and the save waits for the
                // upload result. With no new photos, the existing uuids are saved at once.
                if (null != newLocalPaths && !newLocalPaths.isEmpty()) {
                    int i;

                    List<String> newPictures = new ArrayList<String>();
                    for (i = 0; i < newLocalPaths.size(); i++) {
                        String filePath = ImageLoadUtil.compressImage(newLocalPaths.get(i), PathConfig.compressedDir);
                        newPictures.add(filePath);
                    }

                    submitFiles.clear();
                    for (i = 0; i < newPictures.size(); i++) {
                        String compressedImagePath = newPictures.get(i);
                        // 将压缩后的图片加入submitFiles中，以便上传服务器
                        File dataFile = new File(compressedImagePath);

                        SubmitFileBean submitFileBean = new SubmitFileBean();
                        submitFileBean.setFilePath(compressedImagePath);
                        submitFileBean.setFileName(dataFile.getName());
                        submitFileBean.setKeyName("pic" + (i + 1));
                        submitFiles.add(submitFileBean);
                    }

                    // All compressed files go up in one request. A failure shows a retry toast and
                    // dismisses loading, and selectedPhotos and photosChanged are left as they
                    // were, so tapping submit tries again.
                    recordService.uploadPhotos(submitFiles, new JsonCallback<String>(String.class) {
                        @Override
                        public void onFailure(String errorCode, String internalMsg, String errorMsg, Object extra) {
                            showToast("图片上传失败,请重试");
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(String msgCode, String info, String errorMsg, String fileResult, Object extra) {
                            // An empty response or an empty uuid stops here with a retry message,
                            // and no save request is made.
                            if (!TextUtils.isEmpty(fileResult)) {
                                try {
                                    JSONObject jsonObj = new JSONObject(fileResult);
                                    String uuid = jsonObj.optString("uuid", "");
                                    if (!TextUtils.isEmpty(uuid)) {
                                        // The upload answers with one uuid or a comma-separated
                                        // list, and new uuids are appended after the existing
                                        // ones. An existing net-a plus an answer of x,y is saved
                                        // as net-a,x,y.
                                        if (uuid.contains(",")) {
                                            String[] uuids = uuid.split(",");
                                            uploadedUuids.addAll(Arrays.asList(uuids));
                                        } else {
                                            uploadedUuids.add(uuid);
                                        }

                                        String stuNames = StringUtil.join(uploadedUuids, ",");

                                        recordService.updateComment(contentEdit.getText().toString(), stuNames, star1, star2, star3, star4, recordDetailId, new JsonCallback<String>(String.class) {

                                            @Override
                                            public void onFinish(Object extra) {
                                                dismissLoading();
                                            }

                                            @Override
                                            public void onFailure(String code, String message, String reason, Object extra) {
                                                // Code 3500 gets a fixed retry message, and any
                                                // other failure shows the server's message. Loading
                                                // is dismissed in onFinish in both cases.
                                                if (code.equals("3500")) {
                                                    showShortToast("操作异常，请重试", Toast.LENGTH_SHORT);
                                                } else {
                                                    showShortToast(message, Toast.LENGTH_SHORT);
                                                }
                                            }

                                            @Override
                                            public void onSuccess(String code, String status, String message, String data, Object extra) {
                                                // Only status ok counts as saved: the screen then
                                                // returns RESULT_OK to its caller and closes. Any
                                                // other status leaves the form open.
                                                if ("ok".equals(status)) {
                                                    showShortToast("操作成功", Toast.LENGTH_SHORT);

                                                    setResult(RESULT_OK);

                                                    finish();
                                                }
                                            }
                                        });
                                        // Returning here skips the failure toast below. That toast
                                        // is reached only when the response is empty, has no uuid
                                        // or fails to parse.
                                        return;
                                    }
                                } catch (Exception exception) {
                                    String errorString = exception.toString();
                                    LogUtil.d(getClass(), "图片上传失败" + errorString);
                                }
                            }
                            showToast("图片上传失败,请重试");
                            dismissLoading();
                        }
                    });
                } else {
                    // With no new files, the photo field is just the existing uuids joined with
                    // commas. It is empty if every URL failed the net- extraction.
                    String stuNames = StringUtil.join(uploadedUuids, ",");
                    recordService.updateComment(contentEdit.getText().toString(), stuNames, star1, star2, star3, star4, recordDetailId, new JsonCallback<String>(String.class) {

                        @Override
                        public void onFinish(Object extra) {
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(String code, String message, String reason, Object extra) {
                            if (code.equals("3500")) {
                                showShortToast("操作异常，请重试", Toast.LENGTH_SHORT);
                            } else {
                                showShortToast(message, Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onSuccess(String code, String status, String message, String data, Object extra) {
                            if ("ok".equals(status)) {
                                showShortToast("操作成功", Toast.LENGTH_SHORT);

                                setResult(RESULT_OK);

                                finish();
                            }
                        }
                    });
                }
            }
        }).start();

        setKeyboardState(false);
    }

    /**
     * 提交记录
     */
    private void submitRecord() {
        // Used when the photos are unchanged: it saves the comment, the ratings and buildingCode
        // for recordDetailId without any upload. As in submitCommentWithPhotos, the ratings are
        // read before the thread starts.
        final String star1 = String.valueOf(totalComment.getStars());
        final String star2 = String.valueOf(cleanComment.getStars());
        final String star3 = String.valueOf(briefComment.getStars());
        final String star4 = String.valueOf(electComment.getStars());

        new Thread(new Runnable() {
            @Override
            public void run() {
                recordService.updateComment(contentEdit.getText().toString(), buildingCode, star1, star2, star3, star4, recordDetailId, new JsonCallback<String>(String.class) {

                    @Override
                    public void onFinish(Object extra) {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String code, String message, String reason, Object extra) {
                        if (code.equals("3500")) {
                            showShortToast("操作异常，请重试", Toast.LENGTH_SHORT);
                        } else {
                            showShortToast(message, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onSuccess(String code, String status, String message, String data, Object extra) {
                        if ("ok".equals(status)) {
                            showShortToast("操作成功", Toast.LENGTH_SHORT);

                            setResult(RESULT_OK);

                            finish();
                        }
                    }
                });
            }
        }).start();

        setKeyboardState(false);
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation. In comment mode the checks run in
                // order: at least one photo, then all four ratings filled, then photosChanged
                // picks the upload path or the direct save.
                DialogUtil.hideSoftInput(context, contentEdit);
                if (isCommentMode()) {
                    if (isPhotoListEmpty()) {
                        YBGToastUtil.show(context, getString(R.string.photo_can_not_be_null));
                    } else if (!isAllCommentsFilled()) {
                        YBGToastUtil.show(context, getString(R.string.invalid_comment_item));
                    } else {
                        if(photosChanged){
                            submitCommentWithPhotos();
                        } else {
                            submitRecord();
                        }
                    }
                } else if (!isPhotoListEmpty()) {
                    // A new record needs at least one photo before uploadPhotosAndSubmit runs.
                    uploadPhotosAndSubmit();
                } else {
                    YBGToastUtil.show(context, getString(R.string.content_can_not_be_null));
                }
            }
        });


        // The toolbar back arrow goes through onBackPressed, so it shows the same unsaved-changes
        // dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
