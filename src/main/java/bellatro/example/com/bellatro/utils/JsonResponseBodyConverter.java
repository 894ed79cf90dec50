/*
 * Retrofit converter that reads the whole body as a string and parses it into an org.json
 * JSONObject, cast unchecked to T; malformed JSON is rethrown as Gson's unchecked
 * JsonParseException.
 */
package bellatro.example.com.bellatro.utils;

import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        try {
            return (T) new JSONObject(responseBody.string());
        } catch (JSONException e) {
            throw new JsonParseException(e.getMessage());
        }
    }
}
