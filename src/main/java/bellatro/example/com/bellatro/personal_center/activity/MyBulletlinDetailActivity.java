/*
 * Shows one announcement whose title, time and content arrive as Intent extras, and marks it read
 * on the server when the flag extra is 0. init fills the bound views, formatting the time through
 * Date_U.dateAndTimesWithoutSecond, then may call readMessage, which posts the token and the id.
 * The reply is checked only for an expired session, which logs out and closes the screen. No
 * dialog is shown, and a network error shows a toast.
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

//我的公告详情
public class MyBulletlinDetailActivity extends MyStatueBarActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    AlignTextView content;
    /**
     * Starts empty and is replaced from the id extra in init; getStringExtra returns null when
     * that extra is absent.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bulletlin_detaile);
        // Binding must come before init, which writes into title, time and content.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            String titl = intent.getStringExtra("title");
            title.setText(titl);
            String timee = intent.getStringExtra("time");
            time.setText(Date_U.dateAndTimesWithoutSecond(timee));
            String contentt = intent.getStringExtra("content");
            content.setText(contentt);
            // A missing flag defaults to 3, so only a caller that passes 0 triggers the read
            // request. For example, flag 1 shows the details without any network call.
            int flag = intent.getIntExtra("flag", 3);
            if (flag == 0) {
                readMessage();
            }

        }
    }

    //修改信息状态为已读
    private void readMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        map.put("id", id);
        // showDialog and hideDialog are left empty, so this request runs with no progress dialog.
        addDisposabe(mDataManager.postData(MyApplication.SELECT_MESSAGE_INFO, map, new BaseObserver<JSONObject>(MyBulletlinDetailActivity.this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            protected void hideDialog() {
            }

            @Override
            protected void showDialog() {

            }

            @Override
            public void onNext(JSONObject response) {
                super.onNext(response);
                // On an expired session, the activity logs out and closes before the body is
                // looked at.
                if (isUnauthorized) {
                    if (MyBulletlinDetailActivity.this != null) {
                        MainActivity.logout(MyBulletlinDetailActivity.this, false);
                        finish();
                    }
                    return;
                }

                if (response != null) {
                    try {
                        // The code value is read and discarded. A missing code only prints a stack
                        // trace, and the screen is unchanged either way.
                        response.getInt("code");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showShortToast(getString(R.string.network_question));
            }
        }));
    }


}
