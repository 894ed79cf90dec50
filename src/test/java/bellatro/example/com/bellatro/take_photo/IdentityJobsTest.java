/*
 * Robolectric tests that drive the identity verification screens end to end against the test
 * server inherited from AppTestBase. cardPhoto draws a card bitmap, optionally stamped with a QR
 * code, and saves it where the camera screen looks for images. photograph then picks that file on
 * the camera screen and feeds the camera's result back into TakePhotoActivity. After that, each
 * test follows the chain of started activities through open. Every test registers and logs in
 * first, since the final selectCustomer call uses the token in MyApplication.MY_TOKEN. Native
 * graphics mode is needed so the bitmap holds real pixels that the QR reader can decode.
 */
package bellatro.example.com.bellatro.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.personal_center.activity.AlreadyVerifyActivity;

import static bellatro.example.com.bellatro.personal_center.WalletJobsTest.click;
import static bellatro.example.com.bellatro.personal_center.WalletJobsTest.personalCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Identity verification: card photo, OCR, confirmation, details, liveness check. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityJobsTest extends AppTestBase {

    /** A photo of a card on the device's storage; a QR code on it holds the fields when qr is not null. */
    private static File cardPhoto(String qr) throws Exception {
        // A 640 by 400 card. The 240-pixel QR square is drawn at x 380 to 619 and y 80 to 319, so
        // it fits inside both edges (380 + 240 = 620 ≤ 640, 80 + 240 = 320 ≤ 400); setPixel
        // outside the bitmap would throw.
        Bitmap card = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(230, 240, 250));
        if (qr != null) {
            // UTF-8 is set so the Chinese name in the text is encoded intact, and the reading side
            // decodes with the same charset.
            BitMatrix code = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // Copies the matrix module by module: a set bit becomes a black pixel and a clear bit
            // a white one, so the code reads as dark on light.
            for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) card.setPixel(380 + x, 80 + y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // A fixed name in public DCIM, one of the folders the camera screen scans. Each call
        // overwrites the same file, and photograph finds it by this name.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "card.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the module edges stay sharp for decoding; the quality argument
            // has no effect for PNG.
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Starts the activity the intent names through create, start and resume, then calls settle.
     * The intent must name an explicit component, or getComponent is null and this throws. The
     * caller's T is unchecked, so a wrong expected type fails with ClassCastException where the
     * result is assigned.
     */
    private static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Takes the card's photo on the camera screen the take-photo screen opens, and hands it back. */
    private static void photograph(TakePhotoActivity take, File card) throws Exception {
        // The button is expected to start the camera screen. getNextStartedActivity takes that
        // intent off the queue, so it is read only once here.
        take.findViewById(R.id.collection_all_btn).performClick();
        Intent cameraIntent = shadowOf(take).getNextStartedActivity();
        CameraActivity camera = open(cameraIntent);
        // Reaches the list by position: the content frame's first child is the camera screen's
        // root layout, whose second child, after the title, is the list. A change to that layout
        // order breaks this lookup.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < files.getCount(); i++) {
            // List items are file names, so the row is chosen by name; clicking it makes the
            // camera screen copy the file and set its result.
            if (files.getItemAtPosition(i).equals(card.getName())) files.performItemClick(null, i, i);
        }
        // Hands the camera's result code and data back to TakePhotoActivity, as if the camera
        // screen had returned to the request that started it.
        shadowOf(take).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void verificationFromPersonalCentreMarksUserVerified() throws Exception {
        String phone = registerUser();
        logIn(phone, "pass1234");
        // The QR text uses the name=...;id=... pairs the recognizer parses, so the name and ID
        // number asserted below come from here.
        File card = cardPhoto("name=张三;id=110101199003071234");
        // For a user not yet verified, this personal-centre button leads to the take-photo screen;
        // after verification the same button leads elsewhere, as checked at the end.
        TakePhotoActivity take = open(click(personalCentre(), R.id.asset_statistics_btn));
        photograph(take, card);
        // Recognition answers asynchronously, so the test polls until the take-photo screen
        // finishes before reading the activity it started.
        waitUntil(take::isFinishing);

        CheckPhotoActivity check = open(shadowOf(take).getNextStartedActivity());
        assertEquals("张三", text(check.getWindow().getDecorView(), R.id.check_photo_name));
        assertEquals("110101199003071234", text(check.getWindow().getDecorView(), R.id.check_photo_id));
        // Confirming the read fields moves on to the details form.
        check.findViewById(R.id.confirm_btn).performClick();

        WriteActivity write = open(shadowOf(check).getNextStartedActivity());
        View root = write.getWindow().getDecorView();
        // The name field is prefilled from the card, while the other fields must be typed.
        assertEquals("张三", text(root, R.id.account_edt));
        type(root, R.id.phone_edt, phone);
        type(root, R.id.alipay_edt, phone);
        type(root, R.id.bank_name_edt, "工商银行");
        type(root, R.id.bank_number_edt, "6222020200112233445");
        type(root, R.id.bank_address_edt, "北京市西城区");
        write.findViewById(R.id.next_btn).performClick();
        // Both conditions are awaited: the server must record the verification and the form must
        // close, so the toast read next is the one shown on success.
        waitUntil(() -> server.isVerified(phone) && write.isFinishing());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Reads the customer back through the API with the current token, to prove the bank
        // details were saved on the server and not only shown.
        JsonObject user = JsonParser.parseString(call("api/customer/selectCustomer.do?token=" + MyApplication.MY_TOKEN))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals("工商银行", user.get("bankInfo").getAsString());
        assertEquals("北京市西城区", user.get("bankAddress").getAsString());

        // Once verified, the same button starts AlreadyVerifyActivity instead of the take-photo
        // screen.
        Intent row = click(personalCentre(), R.id.asset_statistics_btn);
        assertEquals(AlreadyVerifyActivity.class.getName(), row.getComponent().getClassName());
    }

    @Test
    public void unreadableCardAsksForRescan() throws Exception {
        String phone = registerUser();
        logIn(phone, "pass1234");
        // Opens the take-photo screen directly; the personal-centre route is covered by the first
        // test.
        TakePhotoActivity take = open(new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class));
        // A card with no QR code gives a recognition result whose name and ID fields are empty.
        photograph(take, cardPhoto(null));
        waitUntil(() -> "扫描失败，请重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed read, no next screen may start and the server must still show the user as
        // unverified.
        assertNull(shadowOf(take).getNextStartedActivity());
        assertFalse(server.isVerified(phone));
    }
}
