/*
 * Shows the device's images in a grid, newest first, lets the user toggle up to a maximum number
 * of them and returns the chosen file paths as the activity result. onCreate reads the limit from
 * the intent, fills the photos list from the media store, and then wires up the grid and the done
 * button. The click handler, the adapter and updateDone all read the same photos and selected
 * lists. Every selection change is therefore followed by a grid refresh and a label update.
 */
package com.pelnevel.android.lyyd.report.baseapp.component.media.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.report.mobile_campus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选图片页：列出手机相册里的图片（新的在前），最多选 MAX_COUNT 张，点“完成”返回所选路径。
 */
public class PhotoPickerActivity extends Activity {
    /**
     * Image file paths in query order, filled once in onCreate and indexed by grid position.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * Chosen paths in tap order. It is an ArrayList because it is passed as it stands to
     * putStringArrayListExtra.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_picker_activity);
        // Without the extra the limit is 9.
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        // Runs before the adapter is attached, so the first layout already sees the full list
        // without a notifyDataSetChanged.
        loadPhotos();
        GridView grid = findViewById(R.id.photo_picker_grid);
        doneView = findViewById(R.id.photo_picker_done);
        final PhotoAdapter adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setEmptyView(findViewById(R.id.photo_picker_empty));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = photos.get(position);
            // Tapping a chosen photo deselects it. Tapping an unchosen one once the limit is
            // reached changes nothing; with the default limit, a tenth photo is ignored.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < maxCount) {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
            updateDone();
        });
        doneView.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
            setResult(RESULT_OK, data);
            finish();
        });
        // Sets the first label and keeps the button disabled until something is chosen; doneView
        // must already be assigned here.
        updateDone();
    }

    private void updateDone() {
        // The string resource receives the count and the limit, for example 2 and 9.
        doneView.setText(getString(R.string.photo_picker_done, selected.size(), maxCount));
        doneView.setEnabled(!selected.isEmpty());
    }

    private void loadPhotos() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor means the query returned nothing usable, so no paths are added and the
            // grid shows its empty view.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null path are skipped, so getView never builds a file URL from null.
                if (path != null) {
                    photos.add(path);
                }
            }
        } catch (SecurityException e) {
            // 没有读取相册的权限时列表为空
        }
    }

    class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so the image and the check state below are set on every call,
            // including unchecking a reused box.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photo_picker_item, parent, false);
            }
            String path = getItem(position);
            ImageView image = convertView.findViewById(R.id.photo_picker_image);
            ImageLoadUtil.displayImage(0, "file://" + path, image,
                    ImageLoadUtil.buildDisplayOptions(0, R.drawable.photo_placeholder, R.drawable.photo_placeholder, R.drawable.photo_placeholder, true));
            ((CheckBox) convertView.findViewById(R.id.photo_picker_check)).setChecked(selected.contains(path));
            return convertView;
        }
    }
}
