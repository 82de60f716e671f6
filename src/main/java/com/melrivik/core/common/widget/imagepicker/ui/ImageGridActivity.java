/*
 * Shows the device's media-store images in a three-column grid and returns the tapped one.
 * onCreate builds the grid, then either loads at once or first asks for storage read permission;
 * loadImages fills the images list the adapter reads; onItemClick wraps the tapped item in a
 * result Intent, sets it as the activity result, posts it on EventBus and closes.
 */
package com.melrivik.core.common.widget.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.widget.imagepicker.ImagePicker;
import com.melrivik.core.common.widget.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The images of the device's media store in a grid, newest first. A tap picks the image: it is
 * returned as the activity result and posted as {@link EventEnum#IMAGE_PICKER_RESULT} (payload:
 * the result Intent, extra: the result code), then the grid closes.
 */
public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Sets the grid's columns and divides the screen width for the square cell size.
     */
    private static final int COLUMNS = 3;
    /**
     * The only permission request here, so the result handler does not check the code.
     */
    private static final int REQUEST_STORAGE = 1;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(COLUMNS);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        setContentView(gridView);

        // Below Android 6 the read permission comes with install, so images load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, or a denial closes the grid without
        // a result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            finish();
        }
    }

    private void loadImages() {
        // This column order fixes cursor indexes 0, 1 and 2, read below as name, path and MIME
        // type.
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        // Sorted newest first by the date each image was added.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Cleared first, so a second load replaces the list instead of appending to it.
        images.clear();
        // A null cursor leaves the grid empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One item, in a list, because the result extra carries an ArrayList of ImageItem.
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(images.get(position));
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
        // Set before finish, so the starting activity receives it as its result.
        setResult(RESULT_OK, data);

        // The same Intent and result code go out as an event, so subscribers of the default
        // EventBus get the pick without a result callback.
        EventCarrier carrier = EventCarrier.getInstance();
        carrier.eventType = EventEnum.IMAGE_PICKER_RESULT;
        carrier.payload = data;
        carrier.extra = RESULT_OK;
        EventBus.getDefault().post(carrier);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its size and scale type; only the image is reloaded.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(ImageGridActivity.this);
                // Square cells a third of the screen width, e.g. 1080 px gives 360 by 360 px.
                int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Loaded from the file path of the media row; Glide crops it to fill the cell.
            Glide.with(ImageGridActivity.this).load(new File(getItem(position).path)).centerCrop().into(imageView);
            return imageView;
        }
    }
}
