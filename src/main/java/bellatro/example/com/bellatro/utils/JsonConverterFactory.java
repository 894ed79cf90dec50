/*
 * Registers a response converter only for service methods whose return type is JSONObject.
 */
package bellatro.example.com.bellatro.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把返回的数据转换成JSONObject
 */
public class JsonConverterFactory extends Converter.Factory {

    /**
     * Each call creates a new factory; it holds no state.
     */
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // ResponseBody is left to Retrofit's built-in converter
        return type == JSONObject.class ? new JsonResponseBodyConverter<JSONObject>() : null;
    }
}
