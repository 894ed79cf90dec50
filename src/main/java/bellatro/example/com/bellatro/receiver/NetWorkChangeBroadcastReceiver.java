/*
 * Handles connectivity broadcasts by checking each network the ConnectivityManager reports. If any
 * network is connected, it cancels the notice, asks the activity to refresh unless still in the
 * first-launch state, and reports HasNetWork. Otherwise it shows the notice and reports NoNetWork.
 * The notice is created lazily and dropped after each reconnect, so every outage gets a new one.
 */
package bellatro.example.com.bellatro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bellatro.example.com.bellatro.BaseActivity;

/**
 * 网络状态更改的接收者
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    private NetEvent netEvent;
    private NoNetWorkNotice noNetWorkNotice ;
    private BaseActivity activity ;
    /**
     * This flag is cleared only when the notice is shown. So the first connected broadcast after
     * launch skips netWorkRefresh, while a reconnect after a shown outage triggers it.
     */
    private boolean isFrist = true ; //第一次启动APP的时候不需要网络刷新
    public NetWorkChangeBroadcastReceiver() {
        super();
    }
    public NetWorkChangeBroadcastReceiver(BaseActivity activity) {
        super();
        this.activity = activity ;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null ) {
            if (null == noNetWorkNotice){
                // getInstance returns null when activity is null, as with the no-argument
                // constructor. The later null checks then skip the notice.
                noNetWorkNotice = NoNetWorkNotice.getInstance(activity);
            }
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo() ;
            for (NetworkInfo networkInfo : networkInfos){
                NetworkInfo.State state = networkInfo.getState();
                if (NetworkInfo.State.CONNECTED == state){
                    if (null != noNetWorkNotice && noNetWorkNotice.isShowing() ){
                        noNetWorkNotice.cancel();
                        noNetWorkNotice = null ;
                    }
                    if (!isFrist){
                        activity.netWorkRefresh();
                    }
                    if (netEvent != null) {
                        netEvent.onNetChange(NetEvent.HasNetWork);
                    }
                    // Returns at the first connected network, so the no-network branch runs only
                    // when none is connected, including when the array is empty.
                    return ;
                }
            }

            if (null != noNetWorkNotice && !noNetWorkNotice.isShowing() ){
                noNetWorkNotice.show();
                isFrist = false ;
            }
            if (netEvent != null) {
                netEvent.onNetChange(NetEvent.NoNetWork);
            }
        }
    }
    /**
     * 在所依附的Activity中销毁的时候记得调用这个方法,以防止内存泄漏
     */
    public void onDestroy(){
        if (noNetWorkNotice != null){
            if (noNetWorkNotice.isShowing()){
                noNetWorkNotice.cancel();
            }
            activity = null ;
            noNetWorkNotice = null ;
        }
    }

    /**
     * 查看 {@link NetEvent#onNetChange(int)}
     */
    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }
}
