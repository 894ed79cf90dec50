/*
 * Drives the C2C order screens end to end against the test server. Each test has a seller's sell
 * advert matched by a buyer over HTTP. It then clicks through the Robolectric-built wallet, order
 * and picture screens and checks the trade status and balances the server records. The helpers
 * below call the server directly to publish and match, verify, upload a voucher, confirm or
 * cancel, so each test drives only the screen step it checks. Every test makes fresh users, so
 * balances start from the amount passed to fundedUser. waitUntil bridges the asynchronous loading
 * of the screens.
 */
package bellatro.example.com.bellatro.c2c;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bm.library.PhotoView;
import com.google.gson.JsonObject;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.c2c.activity.PhotoViewActivity;
import bellatro.example.com.bellatro.c2c.activity.TradingBuyActivity;
import bellatro.example.com.bellatro.c2c.activity.TradingSellActivity;
import bellatro.example.com.bellatro.c2c.fragment.C2CHistoryRecordFragment;
import bellatro.example.com.bellatro.c2c.fragment.C2CMyOrderFragment;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static bellatro.example.com.bellatro.c2c.C2cJobsTest.data;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.fundedUser;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.getString;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.id;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.list;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.openWallet;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.page;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.publish;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.rows;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.texts;
import static bellatro.example.com.bellatro.c2c.C2cJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The C2C orders between two users: my orders and cancelling, the voucher, confirmation, history. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class C2cOrderJobsTest extends AppTestBase {

    @Test
    public void myOrdersListsTheOrderAndCancellingReleasesTheCoins() {
        // The seller holds 40 KMT, and matching 15 at price 1.5 reserves 15 of them, so the
        // reserve checked next must read exactly 15.
        String seller = fundedUser(40), buyer = registerUser();
        JsonObject trade = matchedSale(seller, buyer, "1.5", "15");
        assertEquals(15, server.balance(seller, "KMT_RESERVED"), 1e-9);
        WalletFragment wallet = openWallet(seller);
        // Page 2 of the wallet is the my-orders list, and its only row must carry the matched
        // trade's serial before the cancel button is pressed.
        View orders = page(wallet, 2, C2CMyOrderFragment.class).getView();
        waitUntil(() -> texts(orders, R.id.rv_order, R.id.order_number).equals(list(serial(trade))));
        rows(orders, R.id.rv_order).get(0).findViewById(R.id.cancel_btn).performClick();
        // An empty list shows that the cancel reached the server and the screen reloaded its
        // orders.
        waitUntil(() -> texts(orders, R.id.rv_order, R.id.order_number).isEmpty());
        assertEquals(5, server.tradeStatus(id(trade)));
        // Cancelling returns the whole reserve: reserved drops from 15 to 0 and KMT is back at the
        // 40 funded.
        assertEquals(0, server.balance(seller, "KMT_RESERVED"), 1e-9);
        assertEquals(40, server.balance(seller, "KMT"), 1e-9);
    }

    @Test
    public void buyerPaysAndUploadsTheVoucherThenViewsIt() throws Exception {
        String seller = fundedUser(30), buyer = registerUser();
        // Verifying the seller records the name, bank card and Alipay account that the buyer's
        // payment screen must show below.
        verify(seller, "张三", "6222020200112233445", "zs@example.com");
        JsonObject trade = matchedSale(seller, buyer, "2", "10");
        TradingBuyActivity pay = Robolectric.buildActivity(TradingBuyActivity.class,
                openOrder(openWallet(buyer), TradingBuyActivity.class)).setup().get();
        View screen = pay.getWindow().getDecorView();
        assertEquals("张三", text(screen, R.id.real_name));
        assertEquals(seller, text(screen, R.id.phone_number));
        assertEquals("zs@example.com", text(screen, R.id.ali_pay_number));
        assertEquals("6222020200112233445", text(screen, R.id.trade_bank_number));
        // The total is price times amount, 2 × 10 = 20, shown in dollars with two decimals.
        assertEquals("$20.00", text(screen, R.id.total_price_usd));
        assertEquals(getString(R.string.please_upload_img), text(screen, R.id.statue));

        // The upload button opens a dialog, and settle lets it show so its tv_up_image entry can
        // be clicked; that click starts the Matisse picker that pickPicture drives.
        screen.findViewById(R.id.upload_img_btn).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_up_image).performClick();
        pickPicture(pay, png(320, 240, Color.BLUE));
        // Waiting for the thumbnail to appear keeps the pay button from being pressed before the
        // picture is in place.
        waitUntil(() -> screen.findViewById(R.id.upload_img).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.rent_now_btn).performClick();
        waitUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(3, server.tradeStatus(id(trade)));

        // Opening the order again from a fresh wallet must show it as paid: waiting for the
        // seller, with the pay button disabled.
        TradingBuyActivity paid = Robolectric.buildActivity(TradingBuyActivity.class,
                openOrder(openWallet(buyer), TradingBuyActivity.class)).setup().get();
        assertEquals(getString(R.string.wait_sell_confirm), text(paid.getWindow().getDecorView(), R.id.statue));
        assertFalse(paid.findViewById(R.id.rent_now_btn).isEnabled());
        paid.findViewById(R.id.upload_img).performClick();
        Intent view = shadowOf(paid).getNextStartedActivity();
        assertTrue(view.getStringExtra("savePictureUrl").matches(server.baseUrl() + "files/.*\\.jpg"));  // Tiny made a JPEG
        PhotoView photo = Robolectric.buildActivity(PhotoViewActivity.class, view).setup().get().findViewById(R.id.photoview);
        // The picture loads asynchronously. 4f / 3 is the aspect of the 320 × 240 blue PNG picked
        // above, so the shown bitmap must be that picture scaled whole.
        waitUntil(() -> shows(photo, Color.BLUE, 4f / 3));
    }

    @Test
    public void sellerConfirmsReceiptAndTheCoinsMoveToTheBuyer() {
        // The seller is funded with 25 and sells 20 at price 1. The voucher goes up over HTTP so
        // the seller's screen opens ready for confirmation.
        String seller = fundedUser(25), buyer = registerUser();
        JsonObject trade = matchedSale(seller, buyer, "1", "20");
        uploadVoucher(buyer, id(trade));
        WalletFragment wallet = openWallet(seller);
        TradingSellActivity confirm = Robolectric.buildActivity(TradingSellActivity.class, openOrder(wallet, TradingSellActivity.class)).setup().get();
        View screen = confirm.getWindow().getDecorView();
        assertEquals(getString(R.string.certificate), text(screen, R.id.statue));
        assertEquals(buyer, text(screen, R.id.phone_number));
        screen.findViewById(R.id.rent_now_btn).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals(4, server.tradeStatus(id(trade)));
        // Confirming moves the 20 reserved coins to the buyer, leaving the seller 25 − 20 = 5 and
        // nothing reserved.
        assertEquals(20, server.balance(buyer, "KMT"), 1e-9);
        assertEquals(5, server.balance(seller, "KMT"), 1e-9);
        assertEquals(0, server.balance(seller, "KMT_RESERVED"), 1e-9);
    }

    @Test
    public void historyListsFinishedAndCancelledOrdersAndOpensThem() {
        // Both trades come from a seller funded with 10: one of 4 is carried through voucher and
        // confirmation to the end, and one of 3 is cancelled by the buyer. Together, 4 + 3 stays
        // within the 10.
        String seller = fundedUser(10), buyer = registerUser();
        JsonObject done = matchedSale(seller, buyer, "1", "4");
        uploadVoucher(buyer, id(done));
        ok(call("api/trade/confirmTrade.do?token=" + token(seller) + "&id=" + id(done)));
        JsonObject cancelled = matchedSale(seller, buyer, "1", "3");
        ok(call("api/trade/cancelTrade.do?token=" + token(buyer) + "&id=" + id(cancelled)));
        WalletFragment wallet = openWallet(buyer);
        View history = page(wallet, 3, C2CHistoryRecordFragment.class).getView();
        // The cancelled trade, made second, is expected above the finished one.
        waitUntil(() -> texts(history, R.id.rv_history, R.id.order_number).equals(list(serial(cancelled), serial(done))));
        // Both rows read as buys because the history is the buyer's.
        assertEquals(list(getString(R.string.buy), getString(R.string.buy)), texts(history, R.id.rv_history, R.id.type));
        // Row 1 is the finished trade of 4, so it must open TradingBuyActivity showing that
        // amount.
        rows(history, R.id.rv_history).get(1).performClick();
        Intent intent = shadowOf(wallet.getActivity()).getNextStartedActivity();
        assertEquals(TradingBuyActivity.class.getName(), intent.getComponent().getClassName());
        TradingBuyActivity order = Robolectric.buildActivity(TradingBuyActivity.class, intent).setup().get();
        assertEquals("4", text(order.getWindow().getDecorView(), R.id.amount));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Puts the picture where the Matisse picker looks (the device's storage), lets the picker the screen
     * started list it and choose it, and hands the picker's result back to the screen.
     */
    static void pickPicture(Activity screen, byte[] picture) throws IOException {
        // nanoTime gives each call a new file name, so the loop below matches only this picture.
        // mkdirs creates DCIM when the storage has none yet.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/voucher-" + System.nanoTime() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        // The screen has already started the picker. Its intent builds the MatisseActivity and is
        // needed again to route the result back.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The image list is the second child of the first child of the content view, so this chain
        // depends on the picker's layout.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < images.getCount(); i++) {
            // Items are matched by URI path against the file written above, and clicking the match
            // is what makes the picker finish with it.
            if (file.getPath().equals(((Item) images.getItemAtPosition(i)).uri.getPath())) images.performItemClick(null, i, i);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Handing the result back with the original pick intent is what delivers the chosen
        // picture to the screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Whether the view shows a picture of this colour and aspect ratio (a fitted copy of the one chosen). */
    static boolean shows(PhotoView view, int color, float aspect) {
        // Returns false while no bitmap is set, so waitUntil keeps polling until the image has
        // loaded.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The aspect tolerance is 0.02, so 4/3 = 1.333 passes anywhere from about 1.314 to 1.353.
        // The colour check sums the three channel differences at the centre pixel and allows under
        // 24 in total, which leaves room for re-encoding.
        return Math.abs((float) shown.getWidth() / shown.getHeight() - aspect) < 0.02f
                && Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 24;
    }

    static void ok(String reply) {
        // The whole reply is the failure message, so a non-zero code shows what the server
        // answered.
        assertEquals(reply, 0, com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("code").getAsInt());
    }

    static String serial(JsonObject trade) {
        // The tradeSerial is the value the order lists show in order_number.
        return trade.get("tradeSerial").getAsString();
    }

    /** A sell advert of the seller, taken by the buyer. */
    static JsonObject matchedSale(String seller, String buyer, String price, String num) {
        // The advert's id serves as the trade id in every later call. The buyer matches the advert
        // with their pay password, and a failed match stops the test here.
        JsonObject trade = publish(seller, 1, price, num);
        ok(call("api/trade/matchTrade.do?token=" + token(buyer) + "&id=" + id(trade) + "&payPass=" + PAY_PASSWORD));
        return trade;
    }

    /** Clicks the first order of the wallet's history tab; answers the intent of the screen it starts. */
    static Intent openOrder(WalletFragment wallet, Class<? extends Activity> screen) {
        // Opens from the history tab (page 3), not from my orders. It waits for a row because the
        // list loads asynchronously, then opens whichever order comes first.
        View history = page(wallet, 3, C2CHistoryRecordFragment.class).getView();
        waitUntil(() -> !rows(history, R.id.rv_history).isEmpty());
        rows(history, R.id.rv_history).get(0).performClick();
        Intent intent = shadowOf(wallet.getActivity()).getNextStartedActivity();
        // Fails early when the row opens a screen other than the one the caller will build from
        // the returned intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Verifies the user's identity at the stand-in, which records their payment details. */
    static void verify(String phone, String name, String bankCard, String alipay) {
        String token = token(phone);
        // pushAuth takes the details as query parameters plus a picture part and replies with a
        // ticketId. Calling notifyVerify with that ticket completes the verification.
        JsonObject auth = data(post("api/customer/pushAuth.do?token=" + token + "&trueName=" + name
                + "&customerCard=11010519491231002X&bankCard=" + bankCard + "&bankAddress=bj&bankInfo=icbc&customerAlipay=" + alipay,
                "card.png"));
        ok(call("api/customer/notifyVerify.do?token=" + token + "&id=" + auth.get("ticketId").getAsString()));
    }

    static void uploadVoucher(String buyer, String id) {
        ok(post("api/trade/pushTradeVoucher.do?token=" + token(buyer) + "&id=" + id, "voucher.png"));
    }

    /** Posts a small PNG as a multipart file part "voucherArr" to the stand-in. */
    static String post(String path, String fileName) {
        // The part name is voucherArr for every upload, including card.png during verification.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("voucherArr", fileName, RequestBody.create(MediaType.parse("image/png"), png(40, 30, Color.GREEN)))
                .build();
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(body).build())
                    .execute().body().string();
        } catch (IOException e) {
            // Wrapping the IOException in an AssertionError fails the test without callers having
            // to declare it.
            throw new AssertionError(e);
        }
    }

    static byte[] png(int width, int height, int color) {
        // eraseColor fills every pixel with one colour, so any pixel checked later equals it. PNG
        // is lossless, so the quality of 100 changes nothing.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
