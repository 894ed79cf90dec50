// Stand-in for Matisse (com.zhihu.matisse): the image types a pick may be limited to, told apart
// by file extension.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    /** Whether the file the uri names has one of this type's extensions. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        // The resolver is ignored here, and only the uri's own path is checked. The library also
        // asks the resolver for the content's MIME type.
        String path = uri == null ? null : uri.getPath();
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
