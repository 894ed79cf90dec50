/*
 * Central access point for data: network calls and shared-preference storage both go through this
 * single Dagger-injected object. Each request method fetches the BaseApiService proxy from
 * HttpHelper.getService, picks an endpoint variant (usually by whether the map is null), and
 * passes the resulting Observable<ResponseBody> to changeIOToMainThread. That helper subscribes
 * the caller's observer and hands it back as a Disposable the caller can dispose to stop delivery.
 * The shared-preference methods only delegate to SharePreferenceHelper and add no logic of their
 * own.
 */
package bellatro.example.com.bellatro.model;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import bellatro.example.com.bellatro.apiservice.BaseApiService;
import bellatro.example.com.bellatro.model.http.HttpHelper;
import bellatro.example.com.bellatro.model.sp.SharePreferenceHelper;

import retrofit2.Response;

/**
 * 功     能：dataManager,获取数据统一管理类
 */
@Singleton
public class DataManager {
    /**
     * 描述：上下文
     */
    private Context context;
    /**
     * 描述：网络请求辅助工具
     */
    private HttpHelper httpHelper;

    /**
     * 描述：shareperference数据辅助工具
     */
    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Called by Dagger through DataManager_Factory. The request methods use httpHelper and the
     * storage methods use sharePreferenceHelper, so both must be non-null before any of them is
     * called.
     */
    @Inject
    public DataManager (Context context, HttpHelper httpHelper,SharePreferenceHelper sharePreferenceHelper){
        this.context = context;
        this.httpHelper = httpHelper;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }
    /**
     * 获取数据，GET请求
     */
    public Disposable getData(String url, Map map, DisposableObserver disposableObserver){
        // The choice turns on null alone. An empty but non-null map still goes to executeGet, just
        // with no parameters.
        if(map == null){
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeGetWithoutParm(url), disposableObserver);
        }else {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeGet(url, map), disposableObserver);
        }
    }

    /**
     * 获取数据，GET请求,返回ResponseBody
     */
    public Disposable getDataReturnBody(String url,Map map,DisposableObserver disposableObserver){
        // Makes the same null-map choice as getData, but calls the ReturnBody endpoint variants.
        if(map == null){
                return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeGetWithoutParmReturnBody(url),disposableObserver);
        }else {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeGetReturnBody(url,map),disposableObserver);
        }
    }

    /**
     * 获取带头部的数据
     */
    public Disposable getDataWithHeader(String url, String header, Map map, DisposableObserver disposableObserver) {
        // There is no null check here. The map goes to getWithHeader as given, along with the
        // header string.
        return changeIOToMainThread(httpHelper.getService(BaseApiService.class).getWithHeader(url, header, map), disposableObserver);
    }

    /**
     * post请求发送数据
     */
    public Disposable postData(String url, Map map, DisposableObserver disposableObserver){
        // A null map picks the endpoint that takes only the url. Any non-null map, even an empty
        // one, goes to executePost.
        if(map == null){
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executePostWithOutMap(url), disposableObserver);
        }else {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executePost(url, map), disposableObserver);
        }
    }

    /**
     * post请求发送数据,field提交
     */
    public Disposable postData(String url,String field ,Map map,DisposableObserver disposableObserver){
            // This overload always calls fieldPost, and it passes the map on without checking it
            // for null.
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).fieldPost(url,field, map),disposableObserver);
    }

    /**
     *post请求发送json数据
     */
    public Disposable postJson(String url, Map map, RequestBody body, DisposableObserver disposableObserver){
        // When the map is null, only the url and body go out through json. Otherwise jsonWithMap
        // gets the url, map and body together.
        if(map == null){
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).json(url,body), disposableObserver);
        }else
        {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).jsonWithMap(url,map, body), disposableObserver);
        }
    }

    /**
     * 上传文件
     */
    public Disposable postImg(String url, Map map, RequestBody body, DisposableObserver disposableObserver){
        // Both branches call an upLoadFile overload. A null map selects the two-argument form, so
        // the body is sent without any map.
        if(map == null){
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).upLoadFile(url, body), disposableObserver);
        }else {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).upLoadFile(url, map,body), disposableObserver);
        }
    }

    /**
     * 上传多个文件
     *
     */
    public Disposable postImgs(String url, Map map, DisposableObserver disposableObserver) {
        // No body parameter is taken. Everything sent comes from the map, which is passed without
        // a null check.
        return changeIOToMainThread(httpHelper.getService(BaseApiService.class).uploadFiles(url, map), disposableObserver);
    }

    /**
     *put 请求发送 json请求
     *
     */
    public Disposable putJson(String url, Map map, RequestBody body, DisposableObserver disposableObserver) {
        // A null map sends the body to putJson. A non-null map sends it to putJsonWithMap, which
        // adds the map to the query string of the same PUT.
        if (map == null) {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).putJson(url, body), disposableObserver);
        } else {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).putJsonWithMap(url, map, body), disposableObserver);
        }
    }

    /**
     * 切换到主线程,返回ResponeBody
     */
    private  Disposable changeIOToMainThread(Observable<ResponseBody> observable, DisposableObserver disposableObserver){
        // subscribeOn(io) runs the upstream work on RxJava's IO pool. observeOn(mainThread) moves
        // onNext, onError and onComplete to the Android main thread, so the observer can touch
        // views. subscribeWith returns the observer it was given, so the Disposable the caller
        // gets back is that same observer. Subscription happens right here, so every public
        // request method has already started its pipeline when it returns.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }

    /**
     * 切换到主线程,返回Response
     * */
    private  Disposable changeIOToMainThreadReturnRespone(Observable<Response> observable, DisposableObserver disposableObserver){
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }

    /**
     * 删除数据
     */
    public Disposable deleteData(String url, Map map, DisposableObserver disposableObserver) {
        // A null map calls executeDeleteWithoutParm with only the url. Any other map, even an
        // empty one, calls executeDelete.
        if (map == null) {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeDeleteWithoutParm(url), disposableObserver);
        } else {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeDelete(url, map), disposableObserver);
        }
    }

    /**
     * 删除数据,返回ResponeBody
     */
    public Disposable deleteDataReturnBody(String url,Map map,DisposableObserver disposableObserver){
        // Makes the same null-map choice as deleteData, but calls the ReturnBody variants.
        if(map == null){
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeDeleteWithoutParmReturnBody(url),disposableObserver);
        }else {
            return changeIOToMainThread(httpHelper.getService(BaseApiService.class).executeDeleteReturnBody(url,map),disposableObserver);
        }
    }


    /**
     * Exposes the helper so callers can get services other than BaseApiService through getService.
     */
    public HttpHelper getHttpHelper() {
        return httpHelper;
    }

    /**
     * 保存数据 Shareperference
     */
    public void saveSPData(String key, String value) {
        // Stores one key/value pair through the helper.
        sharePreferenceHelper.saveData(key, value);
    }

    /**
     * 保存数据改良封装
     */
    public void saveSPMapData(Map<String,String> map){
        // Passes the whole map to the helper's saveData overload in a single call.
        sharePreferenceHelper.saveData(map);
    }
    /**
     * 获取数据 Shareperference
     */
    public String getSPData(String key) {
        // Returns whatever the helper's getValue gives for the key. This method adds no default of
        // its own.
        return sharePreferenceHelper.getValue(key);
    }

    /**
     * 删除数据 shareperference
     */
    public void deleteSPData() {
        // Delegates to deletePreference. It takes no key, so which entries go is decided entirely
        // by the helper.
        sharePreferenceHelper.deletePreference();
    }

    /**
     * 获取所有数据
     */
    public Map<String, String> getSPMapData() {
        // The raw Map from readData is returned under Map<String,String> through an unchecked
        // conversion, so the value types are not checked here.
        Map map = sharePreferenceHelper.readData();
        return map;
    }
    /**
     * 获取Map数据
     */
    public Map getMap(String sharedPreferenceName, String key) {
        // The preference file name comes first and the key second, the reverse of the order
        // saveMap takes.
        return sharePreferenceHelper.getMap(sharedPreferenceName, key);
    }
    /**
     * 保存Map数据
     */
    public void saveMap(String key, Map map, String sharedPreferenceName) {
        // The arguments are passed in the same order: key, map, then preference file name.
        sharePreferenceHelper.saveMap(key, map, sharedPreferenceName);
    }
}
