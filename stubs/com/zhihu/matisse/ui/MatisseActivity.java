// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity): lists the image
// files of the chosen types found on the device's storage (the external storage directory,
// searched recursively, and the public Pictures and DCIM directories), newest first, each with a
// thumbnail from the ImageEngine and its name. Tapping one runs the filters; if none refuses it,
// the screen finishes with RESULT_OK and the file's absolute path in
// EXTRA_RESULT_SELECTION_PATH. Back finishes with RESULT_CANCELED. Views are built in code.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static final int MAX_DEPTH = 8;

    private SelectionSpec spec;
    private final List<Item> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.getInstance();
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }
        findImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(dp(16), dp(12), dp(16), dp(12));
        root.addView(title);
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        ListView list = new ListView(this);
        list.setEmptyView(empty);
        list.setAdapter(new ImageListAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(items.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /**
     * One tap picks and closes here, whereas Matisse gathers taps into a selection and returns it
     * only from its apply button.
     */
    private void choose(Item item) {
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                IncapableCause.handleCause(this, cause);
                return;
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(item.uri.getPath());
        // Only the path list is returned here, whereas Matisse also puts the chosen content URIs
        // under EXTRA_RESULT_SELECTION; Matisse.obtainResult reads that extra, so it gets null
        // after this stub.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }

    /**
     * This walks storage directories, whereas Matisse queries MediaStore through its loaders. The
     * list can therefore hold files the media index has not seen, and it shows no albums.
     */
    private void findImages() {
        List<File> files = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        scan(Environment.getExternalStorageDirectory(), 0, files, seen);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, files, seen);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0, files, seen);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // These are file URIs, whereas Matisse items hold MediaStore content URIs, so filters
            // and the image engine get the file scheme in this stub.
            Uri uri = Uri.fromFile(file);
            for (MimeType type : spec.mimeTypeSet) {
                if (type.checkType(getContentResolver(), uri)) {
                    items.add(new Item(type.toString(), uri, file.length()));
                    break;
                }
            }
        }
    }

    private static void scan(File dir, int depth, List<File> out, Set<String> seen) {
        if (dir == null || depth > MAX_DEPTH || !dir.isDirectory()) return;
        try {
            if (!seen.add(dir.getCanonicalPath())) return;
        } catch (IOException e) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.getName().startsWith(".")) continue;
            if (child.isDirectory()) {
                scan(child, depth + 1, out, seen);
            } else {
                out.add(child);
            }
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class ImageListAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(MatisseActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(8), dp(16), dp(8));
                ImageView thumbnail = new ImageView(MatisseActivity.this);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumbnail, new LinearLayout.LayoutParams(dp(72), dp(72)));
                TextView name = new TextView(MatisseActivity.this);
                name.setPadding(dp(12), 0, 0, 0);
                row.addView(name);
            }
            Item item = items.get(position);
            ImageView thumbnail = (ImageView) row.getChildAt(0);
            ((TextView) row.getChildAt(1)).setText(item.uri.getLastPathSegment());
            if (spec.imageEngine != null) {
                int resize = (int) (dp(72) * spec.thumbnailScale);
                if (MimeType.GIF.toString().equals(item.mimeType)) {
                    spec.imageEngine.loadGifThumbnail(MatisseActivity.this, resize, null, thumbnail, item.uri);
                } else {
                    spec.imageEngine.loadThumbnail(MatisseActivity.this, resize, null, thumbnail, item.uri);
                }
            }
            return row;
        }
    }
}
