/*
 * Base for every screen. onCreate takes the shared DataManager and Gson from GlobalAppComponent
 * and registers a connectivity receiver built with this activity, and onDestroy undoes that setup.
 * Subclasses hand their Rx subscriptions to addDisposabe, which holds them until teardown, and
 * share one loading dialog through the show and hide pair.
 */
package bellatro.example.com.bellatro;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import bellatro.example.com.bellatro.dagger.GlobalAppComponent;
import bellatro.example.com.bellatro.model.DataManager;
import bellatro.example.com.bellatro.receiver.NetWorkChangeBroadcastReceiver;
import bellatro.example.com.bellatro.utils.DialogUtil;

/**
 * 所有Activity的基类
 */
public class BaseActivity extends AppCompatActivity {

    protected DataManager mDataManager;
    protected Gson gson;
    protected Context mContext;
    /**
     * Holds every subscription added by a subclass; clear() in onDestroy disposes them all at
     * once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private NetWorkChangeBroadcastReceiver netWorkChangeBroadcastReceiver;
    /**
     * At most one loading dialog exists at a time; null means none is showing.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDataManager = GlobalAppComponent.getAppComponent().getDataManager();
        gson = GlobalAppComponent.getAppComponent().getGson();
        netWorkChangeBroadcastReceiver = new NetWorkChangeBroadcastReceiver(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        registerReceiver(netWorkChangeBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void addDisposabe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showLanguage(String msg) {
        showShortToast(msg);
    }

    public void showProgressDialog() {
        // A second call while a dialog is up does nothing. No dialog is created once the activity
        // is finishing, because its window is about to go away.
        if (progressDialog == null && !isFinishing()) {
            progressDialog = DialogUtil.createLoadingDialog(this, null, null);
        }
    }

    public void hiddenProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Reset so the next showProgressDialog builds a fresh dialog instead of reusing a
            // dismissed one.
            progressDialog = null;
        }
    }

    /**
     * 网络恢复后刷新
     */
    public void netWorkRefresh() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and subscriptions are cleared before super.onDestroy, so no
        // pending callback reaches a destroyed activity.
        hiddenProgressDialog();
        mCompositeDisposable.clear();
        unregisterReceiver(netWorkChangeBroadcastReceiver);
        netWorkChangeBroadcastReceiver.onDestroy();
        super.onDestroy();
    }
}
