// Stand-in for Matisse (com.zhihu.matisse.internal.entity): where a camera capture would be
// saved (public storage or not, and the FileProvider authority).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
