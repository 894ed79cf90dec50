/*
 * Invite-friends screen: shows the reward rules, an invite-record list and a QR code built from
 * the url field plus the user's invite code. onCreate sets full screen, loads the layout and binds
 * views. init then configures both RecyclerViews, fills them in initData, renders the QR bitmap
 * and shows the code text. The same MyApplication.MY_INVITED_CODE value feeds both the QR content
 * and the label.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.InviteAwardAdapter;
import bellatro.example.com.bellatro.adapter.InviteRecordAdapter;
import bellatro.example.com.bellatro.bean.InviteRecordBean;

/**
 * 描述: 邀请好友界面
 */
public class InvitedFriendActivity extends BaseActivity {
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.invitation_award)
    TextView invitationAward;
    @BindView(R.id.ruler_recyclerView)
    RecyclerView rulerRecyclerView;
    @BindView(R.id.invite_recyclerView)
    RecyclerView inviteRecyclerView;
    @BindView(R.id.my_invite_code)
    TextView myInviteCode;

    private List<String> awardList;
    private InviteAwardAdapter inviteAwardAdapter;
    private List<InviteRecordBean> inviteList;
    private InviteRecordAdapter inviteRecordAdapter;
    /**
     * Kept in a field after initQCode; stays null if encoding fails.
     */
    private Bitmap bitmap;//二维码
    private String url = "https://www.app.example/register.html?code=";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏并取消状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_invited_friends);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rulerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists so they do not handle nested scroll
        // themselves and move with any scrolling parent in the layout.
        rulerRecyclerView.setNestedScrollingEnabled(false);
        inviteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inviteRecyclerView.setNestedScrollingEnabled(false);
        initData();

        // Runs after initData, but depends only on the bound qrCode view and the url field.
        initQCode(url);

        // Plain concatenation: a null code would display as the text null after the prefix.
        myInviteCode.setText("邀请码:" + MyApplication.MY_INVITED_CODE);
    }

    private void initData() {
        awardList = new ArrayList<>();
        inviteList = new ArrayList<>();
        awardList.add("1.用户注册并完成实名即可获赠100糖果奖励");
        awardList.add("2.邀请多个好友,糖果奖励可累加,无奖励上限");
        inviteAwardAdapter = new InviteAwardAdapter(R.layout.item_invite_award, awardList);

        rulerRecyclerView.setAdapter(inviteAwardAdapter);
        InviteRecordBean inviteRecordBean = new InviteRecordBean();
        // The record adapter gets three entries, one of view type 1 followed by two of view type
        // 2, carrying no other data.
        inviteRecordBean.setViewType(1);
        InviteRecordBean inviteRecordBean1 = new InviteRecordBean();
        inviteRecordBean1.setViewType(2);
        InviteRecordBean inviteRecordBean2 = new InviteRecordBean();
        inviteRecordBean2.setViewType(2);

        inviteList.add(inviteRecordBean);
        inviteList.add(inviteRecordBean1);
        inviteList.add(inviteRecordBean2);

        inviteRecordAdapter = new InviteRecordAdapter(inviteList);
        inviteRecyclerView.setAdapter(inviteRecordAdapter);
    }

    @OnClick({R.id.title_back_btn, R.id.invitation_award})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;


            case R.id.invitation_award://邀请有奖
                break;
        }
    }

    /**
     * 初始化二维码
     */
    private void initQCode(String url) {
        try {
            // getDimension returns pixels as a float, cast down to int, and the same value is used
            // for width and height so the code is square.
            bitmap = createQRCode(url + MyApplication.MY_INVITED_CODE, (int) getResources().getDimension(R.dimen.qcode_width));
            qrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * 生成二维码
     */
    public static Bitmap createQRCode(String str, int widthAndHeight)
            throws WriterException {

        Hashtable<EncodeHintType, String> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight);

        // Sizes come from the matrix rather than the argument, so the loop follows whatever
        // dimensions the encoder produced.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row by row: with width 200, module (x=3, y=2) lands at
                    // index 2*200+3 = 403; set modules are opaque black, clear ones opaque white.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // Stride equals width, matching the row-major layout of the pixel array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
