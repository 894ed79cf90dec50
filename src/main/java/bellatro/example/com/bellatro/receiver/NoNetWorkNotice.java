/*
 * Tracks a no-network notice for one activity through a showing flag: show sets it, and cancel
 * clears it and drops mView. getInstance builds a new object on each call, or returns null for a
 * null activity.
 */
package bellatro.example.com.bellatro.receiver;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 没有网络的时候的提示图层
 */
public class NoNetWorkNotice{
    private Activity mContext ;
    private boolean isShowing ;
    private View mView ;
    private WindowManager.LayoutParams params;
    private WindowManager wdm ;
    private NoNetWorkNotice(Activity context){
        mContext = context ;
    }
    public static NoNetWorkNotice getInstance(Activity context){
        if (context == null) return null ;
        return new NoNetWorkNotice(context) ;
    }
    public void show(){
        isShowing = true ;
    }
    public void cancel(){
        isShowing = false ;
        mView = null ;
    }
    public boolean isShowing(){
        return isShowing ;
    }
}
