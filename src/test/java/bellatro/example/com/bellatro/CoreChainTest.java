/*
 * Sends requests through the app's own chain, from GlobalAppComponent's DataManager through
 * HttpHelper, and records what BaseObserver passes on. Recorder replaces a screen's observer: it
 * keeps the reply or the error and sets done, which post waits on while the main looper runs. The
 * tests cover a login reply read into LoginBean, a bad token raising isUnauthorized, an
 * unreachable host reaching onError with the network code, and the JSON helpers' request shape as
 * seen by a local HttpServer. A last test checks NetWorkChangeBroadcastReceiver passing each state
 * to its listener.
 */
package bellatro.example.com.bellatro;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import bellatro.example.com.bellatro.bean.LoginBean;
import bellatro.example.com.bellatro.dagger.GlobalAppComponent;
import bellatro.example.com.bellatro.login.LoginActiivty;
import bellatro.example.com.bellatro.model.DataManager;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.model.http.HttpHelper;
import bellatro.example.com.bellatro.receiver.NetEvent;
import bellatro.example.com.bellatro.receiver.NetWorkChangeBroadcastReceiver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request path as MyApplication joins it: GlobalAppComponent, DataManager, HttpHelper, BaseApiService. */
public class CoreChainTest extends AppTestBase {

    /** Records what the app's observer is told. */
    static class Recorder extends BaseObserver<JSONObject> {
        /**
         * The reply passed on by BaseObserver; null until onNext runs.
         */
        JSONObject value;
        /**
         * Set by onError, which is overridden without calling super, so BaseObserver's own error
         * handling never runs here.
         */
        ExceptionHandle.ResponeThrowable error;
        /**
         * Set by either callback; this is what ends the wait in post.
         */
        boolean done;

        Recorder() {
            // Built with the application context, since no activity hosts it.
            super(MyApplication.getContext());
        }

        @Override
        public void onNext(JSONObject t) {
            // super runs first, so BaseObserver has handled the reply before done ends the wait.
            super.onNext(t);
            value = t;
            done = true;
        }

        /**
         * Both dialog hooks do nothing, so no progress dialog is attempted without a screen to
         * show it on.
         */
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
        // The same DataManager the app uses, taken from the component that MyApplication builds.
        DataManager dataManager = GlobalAppComponent.getAppComponent().getDataManager();
        dataManager.postData(url, params, recorder);
        // postData returns at once and the reply arrives later, so this blocks until one of the
        // Recorder callbacks has run, or fails after ten seconds.
        waitUntil(() -> recorder.done);
        return recorder;
    }

    @Test
    public void loginReplyReadIntoLoginBean() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", ROOT_PHONE);
        map.put("password", ROOT_PASSWORD);
        // The seed account's credentials, so a successful login needs no setup.
        Recorder recorder = post(MyApplication.LOGIN, map);
        // Parsed with the app's own Gson, so the check is that the reply fits LoginBean and not
        // only that it is JSON.
        LoginBean bean = GlobalAppComponent.getAppComponent().getGson().fromJson(recorder.value.toString(), LoginBean.class);
        assertEquals(0, bean.getCode());
        assertNotNull(bean.getData().getToken());
        // A good login reply must leave the flag false.
        assertFalse(recorder.isUnauthorized);
    }

    @Test
    public void badTokenSetsUnauthorized() {
        Map<String, String> map = new HashMap<>();
        // A token no login produced: the server must refuse it, and the chain must turn that
        // refusal into isUnauthorized.
        map.put("token", "no-such-token");
        Recorder recorder = post(MyApplication.SELECT_TOP_MSG, map);
        assertTrue(recorder.isUnauthorized);
    }

    @Test
    public void failedConnectionReachesOnError() {
        // Nothing normally listens on port 1 of loopback, so the connection is refused at once
        // instead of timing out.
        System.setProperty(HttpHelper.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        Recorder recorder = post(MyApplication.LOGIN, new HashMap<String, String>());
        // ExceptionHandle maps the refused connection to its network-error code.
        assertEquals(ExceptionHandle.NETWORD_ERROR, recorder.error.code);
    }

    /** The json helpers send the map in the query string and the body as it is, postJson as a POST and putJson as a PUT. */
    @Test
    public void jsonHelpersSendMapAndBodyWithTheirMethod() throws Exception {
        final List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            // Logs the method, the path with its query and the whole body; the \A delimiter makes
            // next() return all the input as one token, and an empty body would make next() throw.
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            // A minimal reply with code 0, so the observer's onNext path runs.
            byte[] reply = "{\"code\":0}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            // Closing ends the exchange, so the client's call completes.
            ex.close();
        });
        recorder.start();
        try {
            // Overrides the base URL for this test only; startServer sets it back before the next
            // test.
            System.setProperty(HttpHelper.BASE_URL_PROPERTY, "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
            DataManager dataManager = GlobalAppComponent.getAppComponent().getDataManager();
            Map<String, String> map = new HashMap<>();
            map.put("token", "t1");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"a\":1}");
            // Separate recorders, so each wait ends on its own request.
            Recorder posted = new Recorder(), put = new Recorder();
            dataManager.postJson("api/x.do", map, body, posted);
            // Waiting between the two calls keeps their entries in seen in order.
            waitUntil(() -> posted.done);
            dataManager.putJson("api/y.do", map, body, put);
            waitUntil(() -> put.done);
            // The same map and body go out both times, so only the method and the path may differ.
            assertEquals(Arrays.asList("POST /api/x.do?token=t1 {\"a\":1}", "PUT /api/y.do?token=t1 {\"a\":1}"), seen);
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound.
            recorder.stop(0);
        }
    }

    /** A listener given to the network receiver hears of each change, connected or not. */
    @Test
    public void networkReceiverTellsItsListener() {
        BaseActivity activity = Robolectric.buildActivity(LoginActiivty.class).setup().get();
        // Built directly and fed intents by hand rather than registered, so only onReceive's own
        // logic is tested.
        NetWorkChangeBroadcastReceiver receiver = new NetWorkChangeBroadcastReceiver(activity);
        final List<Integer> states = new ArrayList<>();
        // The listener only records each state it is told.
        receiver.setNetEvent(states::add);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The first call uses Robolectric's default active network, which counts as connected.
        receiver.onReceive(activity, change);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network is the no-connection case.
        connectivity.setActiveNetworkInfo(null);
        receiver.onReceive(activity, change);
        // One event per onReceive, in order; the intent is the same both times, so the receiver
        // must read the current network state on each call.
        assertEquals(Arrays.asList(NetEvent.HasNetWork, NetEvent.NoNetWork), states);
    }
}
