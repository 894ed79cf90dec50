/*
 * Adds nothing to RecyclerView and behaves exactly like a plain one, with the standard
 * constructors for code and XML.
 */
package bellatro.example.com.bellatro.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 首页横向滚动的数据卡片列表
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
