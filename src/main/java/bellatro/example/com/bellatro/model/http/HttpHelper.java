/*
 * Builds one Retrofit instance per helper on first use and hands out service interfaces created
 * from it. Every request first passes an interceptor that checks connectivity and throws
 * NoNetWorkException when offline, before any connection is attempted. Responses are converted by
 * JsonConverterFactory, and calls are adapted to RxJava2 types.
 */
package bellatro.example.com.bellatro.model.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.utils.JsonConverterFactory;

/**
 * 网络请求辅助工具
 */
public class HttpHelper {

    /**
     * 服务器地址，可由系统属性指定
     */
    public static final String BASE_URL_PROPERTY = "bellatro.baseUrl";

    private Context context;
    /**
     * Null until the first getService call builds it. Later calls reuse it, so the timeouts and
     * the base URL are fixed at that first call.
     */
    private Retrofit retrofit;

    @Inject
    public HttpHelper(Context context) {
        this.context = context;
    }

    public <S> S getService(Class<S> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(MyApplication.HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(MyApplication.HTTP_READ_TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            if (!isNetworkConnected()) {
                                throw new NoNetWorkException();
                            }
                            return chain.proceed(chain.request());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, MyApplication.BASE_URL))
                    .client(client)
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * Returns false when the connectivity service or the active network is missing, and the
     * interceptor treats that as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
