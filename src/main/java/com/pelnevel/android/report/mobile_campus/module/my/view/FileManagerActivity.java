/*
 * Lists the files that sit directly inside each FilePathConfig.FILE_DIRS directory, newest first,
 * and lets the user open one or select several and delete them. The scan runs only after the
 * permission request is granted; a denial shows the empty view. Selection lives in a SparseArray
 * keyed by list position, and the same instance is shared with FileManagerAdapter. A long press
 * enters select mode, which shows the select-all box and the toolbar "删除" action. Back press and
 * the toolbar's navigation button leave select mode before they leave the screen, and after a
 * delete the list is rescanned from disk.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.core.config.path.FilePathConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileOpenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.adapter.FileManagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.FileEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileManagerActivity extends BaseActivityEx {
    public static final String[] SCAN_DIRS = FilePathConfig.FILE_DIRS;
    private ArrayList<FileEntity> fileEntries;
    private FileManagerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Keys are positions in fileEntries, and a present key with value true means selected.
     * Unselecting removes the key, so size() counts only selected rows.
     */
    private SparseArray<Boolean> selectedItems;
    private MultiStateView stateView;
    private TextView deleteMenu;
    private CheckBox selectAllBox;

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public void initViews() {
        fileEntries = new ArrayList<>();
        selectedItems = new SparseArray<>();
        // The adapter receives this same selectedItems instance, so edits made here show after
        // notifyDataSetChanged.
        adapter = new FileManagerAdapter(selectedItems);

        stateView = findViewById(R.id.file_manager_app_state);
        recyclerView = findViewById(R.id.rv_file_list);
        selectAllBox = findViewById(R.id.cb_select_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The list is handed over once; reloadFiles clears and refills this same list rather than
        // replacing it.
        adapter.setFiles(fileEntries);

        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> perms) {
                // The scan runs only in the granted branch.
                reloadFiles();
            }

            @Override
            public void onDenied(int requestCode, List<String> perms) {
                showDefaultEmptyView(stateView);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_file_manager;
    }

    @Override
    public void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.mobile_campus_file_manage));
        // deleteMenu is created here and used in initData and setEditMode, so setupToolbar must
        // run before both. It stays hidden until select mode.
        deleteMenu = toolbarHelper.showRightText("删除");
        deleteMenu.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // In select mode, back clears the selection and hides the edit controls instead of closing
        // the screen.
        if (adapter.getSelectMode()) {
            adapter.setSelectMode(false);
            selectedItems.clear();
            adapter.notifyDataSetChanged();
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        adapter.setOnFileActionListener(new FileManagerAdapter.OnFileActionListener() {
            @Override
            public void onItemLongClick(int position, CheckBox selectBox) {
                // Acts only on the first long press, making the pressed row the sole selection.
                // The select-all box starts checked only when that one row is the whole list, as
                // with one file.
                if (!adapter.getSelectMode()) {
                    selectedItems.clear();
                    adapter.setSelectMode(true);
                    selectedItems.put(position, true);
                    setEditMode(true);
                    selectAllBox.setChecked(selectedItems.size() >= fileEntries.size());
                }
            }

            @Override
            public void onItemClick(int position, CheckBox selectBox) {
                if (adapter.getSelectMode()) {
                    // Flips the row's box and mirrors it in selectedItems, removing the key on
                    // uncheck so the count stays exact.
                    selectBox.setChecked(!selectBox.isChecked());
                    if (selectBox.isChecked()) {
                        selectedItems.put(position, true);
                    } else {
                        selectedItems.remove(position);
                    }
                    // Select-all is checked once the count reaches the number of files, for
                    // example 3 of 3.
                    selectAllBox.setChecked(selectedItems.size() >= fileEntries.size());
                } else {
                    FileEntity fileEntity = fileEntries.get(position);
                    // A null intent means the file type can't be opened; an
                    // ActivityNotFoundException means no installed app handles it.
                    Intent intent = FileOpenUtil.getOpenIntent(fileEntity.filePath);
                    if (intent == null) {
                        YBGToastUtil.showToast(context, "不支持打开", 0);
                    } else {
                        try {
                            startActivity(intent);
                        } catch (final ActivityNotFoundException e) {
                            e.printStackTrace();
                            YBGToastUtil.showToast(context, "找不到与此类文件关联的应用", 0);
                        }
                    }
                }
            }
        });

        deleteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before the dialog when nothing is selected.
                if (selectedItems.size() == 0) {
                    ToastUtil2.show(context, "当前无选定文件！");
                    return;
                }

                new ConfirmDialog(context, "确定删除选定文件？", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Positions are resolved against fileEntries before the rescan, while it
                        // still has the order they were picked in. A file that fails to delete
                        // stays on disk and shows again after the rescan.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.valueAt(i)) {
                                int position = selectedItems.keyAt(i);
                                FileEntity fileEntity = fileEntries.get(position);
                                File file = new File(fileEntity.filePath);
                                file.delete();
                            }
                        }

                        // The list is rebuilt from disk rather than edited, so it matches what the
                        // delete actually left.
                        fileEntries.clear();
                        reloadFiles();
                        setEditMode(false);
                    }
                }).show();
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: if every row is already selected it clears them all; otherwise it marks
                // every position. With 3 files and 2 selected, all 3 become selected.
                if (selectedItems.size() >= fileEntries.size()) {
                    selectedItems.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < fileEntries.size(); i++) {
                        selectedItems.put(i, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Routes the toolbar's navigation button through onBackPressed, so it also leaves select
        // mode first.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void reloadFiles() {
        // Clears first so repeated scans don't pile up duplicates.
        fileEntries.clear();
        for (String dir : SCAN_DIRS) {
            scanDirectory(dir);
        }
        // 按修改时间倒序
        Collections.sort(fileEntries, new Comparator<FileEntity>() {
            @Override
            public int compare(FileEntity o1, FileEntity o2) {
                // Arguments are compared in reverse to give newest first: stamps 100 and 200 put
                // 200 first.
                return Long.compare(o2.stamp, o1.stamp);
            }
        });
        // Every reload ends select mode and redraws.
        adapter.setSelectMode(false);
        adapter.notifyDataSetChanged();
        // An empty result shows the empty view; any file shows the content view.
        if (fileEntries.size() == 0) {
            showDefaultEmptyView(stateView);
        } else {
            showDefaultContentView(stateView);
        }
    }

    private void scanDirectory(String path) {
        File d = new File(path);
        String[] files = d.list();
        // File.list() gives null when the path is missing, is not a directory or can't be read.
        // That case and an empty directory both add nothing.
        if (files == null || files.length <= 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            // Only direct children are taken; subdirectories are skipped, not scanned.
            File file = new File(path + File.separator + files[i]);
            if (file.isDirectory()) {
                continue;
            }

            FileEntity fileEntity = new FileEntity();
            fileEntity.isFile = true;

            fileEntity.filePath = file.getAbsolutePath();
            fileEntity.fileName = file.getName();
            fileEntity.stamp = file.lastModified();
            // createTime uses the "yyyy-MM-dd HH:mm:ss" pattern in the device's default time zone.
            // stamp keeps the raw millis used for sorting.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(file.lastModified());
            fileEntity.createTime = dateFormat.format(calendar.getTime());

            fileEntries.add(fileEntity);
        }
    }

    /**
     * Changes only the visibility of the two edit controls; callers handle selection state and the
     * adapter's mode.
     */
    private void setEditMode(boolean edit) {
        selectAllBox.setVisibility(edit ? View.VISIBLE : View.GONE);
        deleteMenu.setVisibility(edit ? View.VISIBLE : View.GONE);
    }
}
