// Stand-in for Matisse (com.zhihu.matisse.filter): a rule the picker applies to a file the user
// chooses; a non-null IncapableCause refuses it.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    public static final int K = 1024;

    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of constraintTypes(). */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) return true;
        }
        return false;
    }
}
