/*
 * Shows photo paths or URLs in a ViewPager with an index label, optionally letting the user delete
 * the current photo. The list comes from the EXTRA_PHOTOS extra and is edited in place; finish
 * always returns the current list as RESULT_OK, so the caller gets it back whether the user
 * deletes the last photo, taps an image or goes back.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtil;
import com.pelnevel.android.report.mobile_campus.R;

import java.util.ArrayList;

/**
 * 图片浏览页：左右滑动看大图；允许删除时可删掉当前图，返回时结果 "photoUrlList" 为剩下的图片。
 */
public class BrowsePhotosActivity extends Activity {
    public static final String EXTRA_PHOTOS = "photoUrlList";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_OPERATION = "operation";

    /** 浏览时可做的操作。 */
    public enum ExtraOperation {
        NONE, DELETE
    }

    private ArrayList<String> photos;
    private ViewPager pager;
    private TextView indexView;
    private PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_photos_activity);
        // A missing extra becomes an empty list, so later code never sees null.
        photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // A missing operation is null, which hides the delete button just like NONE.
        ExtraOperation operation = (ExtraOperation) getIntent().getSerializableExtra(EXTRA_OPERATION);
        pager = findViewById(R.id.browse_photos_pager);
        indexView = findViewById(R.id.browse_photos_index);
        View deleteView = findViewById(R.id.browse_photos_delete);
        adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        // Clamps the start index into the list: with 3 photos, position 5 becomes 2 and -1 becomes
        // 0; an empty list gives min(x, -1), then 0.
        pager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), photos.size() - 1)));
        deleteView.setVisibility(operation == ExtraOperation.DELETE ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(v -> deleteCurrent());
        updateIndex();
    }

    private void deleteCurrent() {
        if (photos.isEmpty()) {
            return;
        }
        photos.remove(pager.getCurrentItem());
        // Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild its
        // pages so the removed photo disappears.
        adapter.notifyDataSetChanged();
        if (photos.isEmpty()) {
            // Deleting the last photo closes the page, returning an empty list.
            finish();
            return;
        }
        updateIndex();
    }

    private void updateIndex() {
        // Shows a 1-based position, so the first of three photos reads 1/3.
        indexView.setText(photos.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + photos.size());
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        setResult(RESULT_OK, data);
        super.finish();
    }

    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = photos.get(position);
            ImageLoadUtil.displayImage(0, StringUtil.isNetUrl(path) ? path : "file://" + path, imageView,
                    ImageLoadUtil.buildDisplayOptions(0, R.drawable.photo_placeholder, R.drawable.photo_placeholder, R.drawable.photo_placeholder, true));
            // Tapping an image closes the browser and returns the list.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone after a data change, so no stale view is kept for a
            // deleted index.
            return POSITION_NONE;
        }
    }
}
