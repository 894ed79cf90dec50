/*
 * Wraps SharedPreferences access. The single-value methods, the bulk read and the clear all use
 * the file named by MyApplication.SHARE_PREFERENCE_FILE_NAME. getMap and saveMap instead take a
 * file name and store a whole String map as one JSON string under a key. Writes go through apply,
 * so they reach disk asynchronously.
 */
package bellatro.example.com.bellatro.model.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import bellatro.example.com.bellatro.MyApplication;

/**
 * shareperference数据辅助工具
 */
public class SharePreferenceHelper {

    private Context context;

    @Inject
    public SharePreferenceHelper(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveData(String key, String value) {
        getPreferences(MyApplication.SHARE_PREFERENCE_FILE_NAME).edit().putString(key, value).apply();
    }

    public void saveData(Map<String, String> map) {
        SharedPreferences.Editor editor = getPreferences(MyApplication.SHARE_PREFERENCE_FILE_NAME).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * Returns "" rather than null when the key is missing.
     */
    public String getValue(String key) {
        return getPreferences(MyApplication.SHARE_PREFERENCE_FILE_NAME).getString(key, "");
    }

    public void deletePreference() {
        getPreferences(MyApplication.SHARE_PREFERENCE_FILE_NAME).edit().clear().apply();
    }

    public Map<String, ?> readData() {
        return getPreferences(MyApplication.SHARE_PREFERENCE_FILE_NAME).getAll();
    }

    /**
     * A missing key yields an empty map. Round trip: saveMap("k", {a=1}, "f") stores {"a":"1"},
     * and getMap("f", "k") then returns {a=1}. The argument order differs between the two methods.
     */
    public Map getMap(String sharedPreferenceName, String key) {
        Map<String, String> map = new HashMap<>();
        String value = getPreferences(sharedPreferenceName).getString(key, null);
        if (value != null) {
            map.putAll(new Gson().<Map<String, String>>fromJson(value, new TypeToken<Map<String, String>>() {}.getType()));
        }
        return map;
    }

    public void saveMap(String key, Map map, String sharedPreferenceName) {
        getPreferences(sharedPreferenceName).edit().putString(key, new Gson().toJson(map)).apply();
    }
}
