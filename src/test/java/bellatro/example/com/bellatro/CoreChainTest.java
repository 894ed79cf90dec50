package bellatro.example.com.bellatro;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import bellatro.example.com.bellatro.bean.LoginBean;
import bellatro.example.com.bellatro.dagger.GlobalAppComponent;
import bellatro.example.com.bellatro.model.DataManager;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.model.http.HttpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The request path as MyApplication joins it: GlobalAppComponent, DataManager, HttpHelper, BaseApiService. */
public class CoreChainTest extends AppTestBase {

    /** Records what the app's observer is told. */
    static class Recorder extends BaseObserver<JSONObject> {
        JSONObject value;
        ExceptionHandle.ResponeThrowable error;
        boolean done;

        Recorder() {
            super(MyApplication.getContext());
        }

        @Override
        public void onNext(JSONObject t) {
            super.onNext(t);
            value = t;
            done = true;
        }

        @Override
        protected void showDialog() {
        }

        @Override
        protected void hideDialog() {
        }

        @Override
        public void onError(ExceptionHandle.ResponeThrowable e) {
            error = e;
            done = true;
        }
    }

    private Recorder post(String url, Map<String, String> params) {
        final Recorder recorder = new Recorder();
        DataManager dataManager = GlobalAppComponent.getAppComponent().getDataManager();
        dataManager.postData(url, params, recorder);
        waitUntil(() -> recorder.done);
        return recorder;
    }

    @Test
    public void loginReplyReadIntoLoginBean() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", ROOT_PHONE);
        map.put("password", ROOT_PASSWORD);
        Recorder recorder = post(MyApplication.LOGIN, map);
        LoginBean bean = GlobalAppComponent.getAppComponent().getGson().fromJson(recorder.value.toString(), LoginBean.class);
        assertEquals(0, bean.getCode());
        assertNotNull(bean.getData().getToken());
        assertFalse(recorder.isUnauthorized);
    }

    @Test
    public void badTokenSetsUnauthorized() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "no-such-token");
        Recorder recorder = post(MyApplication.SELECT_TOP_MSG, map);
        assertTrue(recorder.isUnauthorized);
    }

    @Test
    public void failedConnectionReachesOnError() {
        System.setProperty(HttpHelper.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        Recorder recorder = post(MyApplication.LOGIN, new HashMap<String, String>());
        assertEquals(ExceptionHandle.NETWORD_ERROR, recorder.error.code);
    }
}
