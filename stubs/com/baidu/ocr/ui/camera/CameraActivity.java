// Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera.CameraActivity). The camera is a
// device, so the "photo" is an image file the user picks: the screen lists the .jpg/.jpeg/.png
// files on the device's storage (the external storage directory, searched recursively, and the
// public Pictures and DCIM directories), newest first. Tapping one copies it to the file named
// by the "outputFilePath" extra and finishes with RESULT_OK and the "contentType" extra echoed
// back. Back finishes with RESULT_CANCELED. Views are built in code.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Unlike Baidu's camera screen, which takes a new photo, this one only copies a file already on
 * storage; a missing outputFilePath extra or a failed copy shows a toast and leaves the screen
 * open with no result set.
 */
public class CameraActivity extends Activity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";
    private static final int MAX_DEPTH = 8;

    private final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findImages();
        List<String> names = new ArrayList<>();
        for (File image : images) names.add(image.getName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择证件照片");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        ListView list = new ListView(this);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                takePicture(images.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void takePicture(File image) {
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        try {
            if (outputPath == null) throw new IOException("no outputFilePath given");
            copy(image, new File(outputPath));
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setResult(RESULT_OK, result);
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private void findImages() {
        Set<String> seen = new HashSet<>();
        scan(Environment.getExternalStorageDirectory(), 0, seen);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, seen);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0, seen);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private void scan(File dir, int depth, Set<String> seen) {
        // Folders more than MAX_DEPTH levels below a root are not searched, and names starting
        // with a dot are skipped. A folder whose canonical path is already in seen is not searched
        // again, so Pictures and DCIM, which the first root's search also reaches, list each file
        // once.
        if (dir == null || depth > MAX_DEPTH || !dir.isDirectory()) return;
        try {
            if (!seen.add(dir.getCanonicalPath())) return;
        } catch (IOException e) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) continue;
            if (child.isDirectory()) {
                scan(child, depth + 1, seen);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(child);
            }
        }
    }
}
