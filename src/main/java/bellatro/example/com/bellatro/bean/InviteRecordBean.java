/*
 * Row model for a list with several row kinds. getItemType returns whatever viewType was last set,
 * which is 0 until setViewType is called.
 */
package bellatro.example.com.bellatro.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 邀请记录(本地数据)：1 表头，2 记录行
 */
public class InviteRecordBean implements MultiItemEntity {

    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
