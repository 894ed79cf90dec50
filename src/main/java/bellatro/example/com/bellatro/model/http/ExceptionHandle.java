/*
 * Turns any throwable from a request into a ResponeThrowable that carries one of the numeric codes
 * below and a short message for the user. handleException tests the type in a fixed order, and the
 * first match wins. Anything unmatched becomes UNKNOWN. NoNetWorkException, which HttpHelper's
 * interceptor throws when the device is offline, ends up as NETWORD_ERROR.
 */
package bellatro.example.com.bellatro.model.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 异常处理
 */
public class ExceptionHandle {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络错误 */
    public static final int NETWORD_ERROR = 1002;
    /** 协议出错 */
    public static final int HTTP_ERROR = 1003;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1004;

    /**
     * An HTTP status failure keeps the status in its text, so a 404 yields "网络错误404". In every
     * branch the original throwable is kept as the cause.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            ex.message = "网络错误" + ((HttpException) e).code();
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof NullPointerException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof NoNetWorkException) {
            ex = new ResponeThrowable(e, NETWORD_ERROR);
            ex.message = "连接失败";
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * getMessage is overridden to return the message field instead of the cause's text, so it
     * stays null until someone sets that field.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
