/*
 * Returns one fixed photo file in app-private storage, so every capture shares the same pic.jpg.
 */
package bellatro.example.com.bellatro.take_photo;

import android.content.Context;

import java.io.File;

/**
 * 拍照保存文件
 */
public class FileUtil {

    /**
     * 应用私有目录下的 pic.jpg
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
