/*
 * Stand-in for Matisse's (com.zhihu.matisse, 0.5.x) picker screen, which no registry serves: the
 * images of the media store with the asked types in a grid; a tap picks or drops one (up to the
 * maximum), the button returns the picked ones in their order.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final List<Item> items = new ArrayList<>();
    private ArrayList<Item> selected;
    private int maxSelectable;
    private Button apply;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectable = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        selected = getIntent().getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        loadItems(getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        apply = new Button(this);
        apply.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected));
            finish();
        });
        root.addView(apply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateApply();
    }

    private void loadItems(List<String> mimeTypes) {
        StringBuilder where = new StringBuilder();
        String[] args = mimeTypes == null ? new String[0] : mimeTypes.toArray(new String[0]);
        for (int i = 0; i < args.length; i++) {
            where.append(i == 0 ? "" : " OR ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
        }
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE};
        // Only the media store's images table is read, so video types asked for find nothing;
        // Matisse's picker lists video too and groups media into albums.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, args.length == 0 ? null : where.toString(), args,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(new Item(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
    }

    void toggle(Item item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() < maxSelectable) {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        apply.setText("完成(" + selected.size() + "/" + maxSelectable + ")");
        apply.setEnabled(!selected.isEmpty());
    }

    private class GridAdapter extends BaseAdapter {
        private final GlideEngine engine = new GlideEngine();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MatisseActivity.this);
            int size = parent.getWidth() / 3;
            image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, Math.max(size, 1)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Item item = items.get(position);
            boolean picked = selected.contains(item);
            image.setPadding(picked ? 8 : 0, picked ? 8 : 0, picked ? 8 : 0, picked ? 8 : 0);
            image.setBackgroundColor(picked ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
            engine.loadThumbnail(MatisseActivity.this, Math.max(size, 1), null, image, item.getContentUri());
            return image;
        }
    }
}
