/*
 * Abstract RxJava observer for the network calls. It shows a progress dialog on subscription and
 * hides it on completion or error. A Throwable is converted by ExceptionHandle.handleException and
 * handed to the subclass's onError overload. Each item's toString() is parsed as JSON, and a
 * "code" of 2 triggers a permission-failure toast. Subclasses must supply showDialog, hideDialog
 * and the typed onError.
 */
package bellatro.example.com.bellatro.model.http;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.R;

/**
 * 功     能：观察者
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    /**
     * Set to true the first time an item has code 2. Nothing in this class resets it.
     */
    public boolean isUnauthorized = false;
    private Context context;
    public BaseObserver(Context context)
    {
        this.context = context;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs when the subscription starts, before any item arrives.
        showDialog();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is hidden before the error is converted, matching onComplete, so both
        // terminal paths close it.
        hideDialog();
        if(e != null){
            String message = e.getMessage();
            onError(ExceptionHandle.handleException(e));
        }else{
            ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(new Throwable(), ExceptionHandle.UNKNOWN);
        }
    }

    @Override
    public void onComplete() {
        hideDialog();
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            JSONObject jsonObject = null;
            try {
                // A body that is not valid JSON throws JSONException here. The catch below turns
                // that into a printed stack trace, and the item is skipped.
                jsonObject = new JSONObject(t.toString());
                if (jsonObject == null) {
                    return;
                }
                // getInt throws if "code" is missing or is not a number, which lands in the same
                // catch. For example, {"code":2} shows the toast, while {"msg":"x"} does nothing.
                if (jsonObject.getInt("code") == 2) {
                    Toast.makeText(context, context.getResources().getString(R.string.permissions_failure), Toast.LENGTH_LONG).show();
                    isUnauthorized = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示进度条
     */
    protected abstract void showDialog();

    /**
     * 隐藏进度条
     */
    protected abstract void hideDialog();

    /**
     * 返回异常
     */
    public abstract void onError(ExceptionHandle.ResponeThrowable e);
}
