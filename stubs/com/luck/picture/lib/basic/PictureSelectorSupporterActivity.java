// Stand-in for PictureSelector v3's picker screen; not served by any registry.
// Lists the device's images from the media store in a grid; a tap selects or deselects (up to the maximum);
// "done" copies to the sandbox and compresses through the given engines, then returns the media as the result.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorSupporterActivity extends Activity {
    private SelectorConfig config;
    private final List<LocalMedia> media = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private TextView doneView;
    private GridView gridView;
    private int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = SelectorConfig.current != null ? SelectorConfig.current : new SelectorConfig();
        loadMedia();
        for (LocalMedia m : config.selectedData) {
            for (LocalMedia candidate : media) if (candidate.getPath().equals(m.getPath())) selected.add(candidate);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneView = new TextView(this);
        doneView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        doneView.setPadding(32, 24, 32, 24);
        doneView.setOnClickListener(v -> onDone());
        root.addView(doneView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView = new GridView(this);
        // No camera cell is added, whatever isDisplayCamera holds, and no preview screen or style
        // is applied, unlike the library's picker.
        gridView.setNumColumns(Math.max(1, config.imageSpanCount));
        gridView.setAdapter(new MediaAdapter());
        gridView.setOnItemClickListener((parent, view, position, id) -> toggle(media.get(position)));
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    public GridView getGridView() {
        return gridView;
    }

    public TextView getDoneView() {
        return doneView;
    }

    private void loadMedia() {
        // Only images are queried, since chooseMode is never read. The library lists videos or
        // audio for those modes.
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DISPLAY_NAME};
        String where = config.isGif ? null : MediaStore.MediaColumns.MIME_TYPE + " != ?";
        String[] args = config.isGif ? null : new String[]{PictureMimeType.ofGIF()};
        try (Cursor c = getContentResolver().query(collection, projection, where, args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (c == null) return;
            while (c.moveToNext()) {
                LocalMedia m = new LocalMedia();
                long id = c.getLong(0);
                m.setId(id);
                m.setPath(ContentUris.withAppendedId(collection, id).toString());
                m.setRealPath(c.getString(1));
                m.setMimeType(c.getString(2));
                m.setSize(c.getLong(3));
                m.setWidth(c.getInt(4));
                m.setHeight(c.getInt(5));
                m.setFileName(c.getString(6));
                media.add(m);
            }
        }
    }

    private void toggle(LocalMedia m) {
        if (selected.remove(m)) {
            updateDone();
            return;
        }
        if (config.selectionMode == SelectModeConfig.SINGLE) selected.clear();
        // At the maximum, a tap is silently ignored, whereas the library shows a reminder.
        if (selected.size() >= config.maxSelectNum) return;
        selected.add(m);
        updateDone();
    }

    private void updateDone() {
        doneView.setText(selected.size() + "/" + config.maxSelectNum);
        doneView.setEnabled(selected.size() >= config.minSelectNum);
        if (gridView.getAdapter() != null) ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    private void onDone() {
        if (selected.size() < config.minSelectNum) return;
        if (config.sandboxFileEngine != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pending = selected.size();
            for (LocalMedia m : selected) {
                config.sandboxFileEngine.onUriToFileAsyncTransform(this, m.getPath(), m.getMimeType(), (src, result) -> {
                    for (LocalMedia s : selected) if (s.getPath().equals(src)) s.setSandboxPath(result);
                    if (--pending == 0) compress();
                });
            }
        } else {
            compress();
        }
    }

    private void compress() {
        if (config.compressFileEngine == null) {
            finishWithResult();
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        for (LocalMedia m : selected) sources.add(Uri.parse(m.getPath()));
        pending = sources.size();
        config.compressFileEngine.onStartCompress(this, sources, (src, result) -> {
            for (LocalMedia s : selected) {
                if (s.getPath().equals(src)) {
                    s.setCompressPath(result);
                    s.setCompressed(result != null);
                }
            }
            if (--pending == 0) finishWithResult();
        });
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // The result goes in as a Serializable list, where the library puts a Parcelable one.
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, (Serializable) new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && SelectorConfig.current == config) SelectorConfig.current = null;
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object getItem(int position) {
            return media.get(position);
        }

        @Override
        public long getItemId(int position) {
            return media.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = parent.getWidth() / Math.max(1, config.imageSpanCount);
            view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LocalMedia m = media.get(position);
            if (config.imageEngine != null) config.imageEngine.loadGridImage(parent.getContext(), m.getPath(), view);
            view.setColorFilter(selected.contains(m) ? Color.argb(96, 0, 0, 0) : Color.TRANSPARENT);
            return view;
        }
    }
}
