/*
 * Displays one recognition result and forwards it unchanged. init reads the three extras once and
 * keeps them in fields, so the confirm click passes on exactly what was displayed.
 */
package bellatro.example.com.bellatro.take_photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

/**
 * Shows the scanned ID card with the recognized name and ID number, started by TakePhotoActivity
 * with the extras "img" (image path), "name" and "id". Confirming hands the same three extras on to
 * WriteActivity and closes this screen; going back drops the scan.
 */
public class CheckPhotoActivity extends MyStatueBarActivity {

    @BindView(R.id.check_photo_img)
    ImageView checkPhotoImg;
    @BindView(R.id.check_photo_name)
    TextView checkPhotoName;
    @BindView(R.id.check_photo_id)
    TextView checkPhotoId;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    private String img;
    private String name;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_photo);
        // Views must be bound before init runs, because init writes into them.
        ButterKnife.bind(this);
        init();
    }

    //初始化
    private void init() {
        Intent intent = getIntent();
        img = intent.getStringExtra("img");
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        // A missing name or id shows as empty text, since setText accepts null.
        checkPhotoName.setText(name);
        checkPhotoId.setText(id);
        // Without an image path nothing is loaded, and the image view keeps whatever the layout
        // gave it.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(this).load(new File(img)).into(checkPhotoImg);
        }
    }

    //确认无误，填写信息
    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        Intent intent = new Intent(this, WriteActivity.class);
        intent.putExtra("img", img);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        startActivity(intent);
        // Because this screen finishes here, backing out of WriteActivity goes past it instead of
        // returning to it.
        finish();
    }
}
