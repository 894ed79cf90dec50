/*
 * Listener contract that receives HasNetWork or NoNetWork whenever connectivity changes.
 */
package bellatro.example.com.bellatro.receiver;

/**
 * 网络事件
 */
public interface NetEvent {
    int HasNetWork = 200;
    int NoNetWork = 401;

    /**
     * 网络状态改变
     */
    void onNetChange(int netState);
}
