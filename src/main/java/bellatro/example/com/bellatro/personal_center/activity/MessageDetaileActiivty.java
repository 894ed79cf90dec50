/*
 * Shows one message's title, time and content taken from the launching Intent and, when the Intent
 * marks it unread, posts a read report to the server. init reads the extras and decides on the
 * report. readMessage sends token and id through mDataManager and hands the subscription to
 * addDisposabe. An unauthorized response logs the user out and closes the screen; a request error
 * shows a toast.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import me.codeboy.android.aligntextview.AlignTextView;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.Date_U;

/**
 * 描    述：消息详情
 */
public class MessageDetaileActiivty extends MyStatueBarActivity {

    /**
     * Replaced by the "id" extra in init, then sent in readMessage.
     */
    private String id = "";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    AlignTextView content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            String mTile = intent.getStringExtra("title");
            title.setText(mTile);
            String mTime = intent.getStringExtra("time");
            // The raw time extra is reformatted by Date_U before display.
            time.setText(Date_U.dateAndTimesWithoutSecond(mTime));
            String mContent = intent.getStringExtra("content");
            content.setText(mContent);

            // 0 表示未读消息，需上报已读
            int mFlag = intent.getIntExtra("flag", 3);
            // A missing flag defaults to 3, so no report is sent; only an explicit 0 triggers
            // readMessage.
            if (mFlag == 0) {
                readMessage();
            }
        }
    }


    private void readMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        map.put("id", id);

        // The returned subscription is handed to addDisposabe; the two dialog hooks below are
        // overridden with empty bodies.
        addDisposabe(mDataManager.postData(MyApplication.SELECT_MESSAGE_INFO, map, new BaseObserver<JSONObject>(this) {
            @Override
            protected void showDialog() {

            }

            @Override
            protected void hideDialog() {

            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNext(JSONObject dataJson) {
                super.onNext(dataJson);
                // isUnauthorized is checked after super.onNext has run; when set, the session is
                // ended via MainActivity.logout and this screen finishes before any response
                // parsing.
                if (isUnauthorized) {

                    if (MessageDetaileActiivty.this != null) {
                        MainActivity.logout(MessageDetaileActiivty.this, false);
                        finish();
                    }
                    return;
                }

                if (dataJson != null) {
                    try {
                        dataJson.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Request failures only show a short network-problem toast; nothing is retried.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }
}
