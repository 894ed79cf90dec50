/*
 * A Matisse filter that rejects a GIF when it is too small in either dimension or too large in
 * bytes, returning a dialog cause that tells the user the limits.
 */
package bellatro.example.com.bellatro.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.Set;

import bellatro.example.com.bellatro.R;

/**
 * 选图过滤：GIF 的宽高不能小于给定值，大小不能超过给定字节数
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering limits the check to the types from constraintTypes, so non-GIF items pass
        // untouched. A null return accepts the item.
        if (!needFiltering(context, item)) {
            return null;
        }
        // 只读图片尺寸，不解码像素；读不到时宽高为 -1，按不合格处理
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            options.outWidth = -1;
            options.outHeight = -1;
        }
        // With minimums of 320 by 320, a 300 by 400 GIF is rejected for its width even if its byte
        // size is within the limit.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_gif,
                    mMinWidth, mMinHeight, String.valueOf(mMaxSize / K / K)));
        }
        return null;
    }
}
