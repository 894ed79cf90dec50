// Stand-in for Tiny (com.zxy.tiny.callback): the result of a file compression, on the main thread.
package com.zxy.tiny.callback;

public interface FileCallback {

    void callback(boolean isSuccess, String outfile, Throwable t);
}
