/*
 * Fragment counterpart of BaseActivity. It takes the same DataManager and Gson at construction,
 * records its host on attach and clears its own subscriptions in onDestroy. Dialog calls are
 * forwarded to the host, so a fragment shares the activity's single loading dialog.
 */
package bellatro.example.com.bellatro;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import bellatro.example.com.bellatro.dagger.GlobalAppComponent;
import bellatro.example.com.bellatro.model.DataManager;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment {

    /**
     * These initializers run when the fragment object is constructed, before onAttach, so the app
     * component must already be available at that point.
     */
    protected DataManager mDataManager = GlobalAppComponent.getAppComponent().getDataManager();
    protected Gson gson = GlobalAppComponent.getAppComponent().getGson();
    protected Activity mActivity;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    protected void addDisposabe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showShortToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showProgressDialog() {
        // The call is ignored when the host is not a BaseActivity, and also before attach, because
        // instanceof on a null mActivity is false.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog();
        }
    }

    public void hiddenProgressDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hiddenProgressDialog();
        }
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
