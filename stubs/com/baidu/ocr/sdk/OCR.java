// Stand-in for Baidu OCR (com.baidu.ocr.sdk.OCR), a cloud service; answers come on the main thread.
// - initAccessTokenWithAkSk: the sign-in. Any non-empty key pair gets a token (the hex SHA-256 of
//   "ak:sk"); an empty key gives error 110.
// - getLicense: null; no licence file ships with the app, so the camera's native licence check
//   (CameraNativeHelper) refuses.
// - recognizeIDCard: needs the token (else error 110). Reads the card picture's QR code with zxing
//   on a worker thread. The QR text holds the fields as "key=value" pairs separated by ';':
//       name=<name>;id=<ID number>
//   e.g. "name=张三;id=110101199003071234" (UTF-8). A picture without a readable QR code, or a
//   code without those keys, gives a result whose missing fields are empty; a file that is not a
//   picture gives error 216201.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class OCR {

    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public String getLicense() {
        return null;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            deliverError(listener, new OCRError(110, "empty API key or secret key"));
            return;
        }
        final String token = sha256Hex(ak + ":" + sk);
        main.post(new Runnable() {
            @Override
            public void run() {
                accessToken = token;
                listener.onResult(new AccessToken(token));
            }
        });
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        if (accessToken == null) {
            deliverError(listener, new OCRError(110, "no access token: sign in first"));
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = params.getImageFile();
                Bitmap bitmap;
                try {
                    bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
                } catch (RuntimeException e) {
                    bitmap = null;
                }
                if (bitmap == null) {
                    deliverError(listener, new OCRError(216201, "image file missing or not an image: " + file));
                    return;
                }
                Map<String, String> fields = parseFields(readQrCode(bitmap));
                final IDCardResult result = new IDCardResult(new Word(fields.get("name")), new Word(fields.get("id")));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        }, "ocr-recognize");
        worker.setDaemon(true);
        worker.start();
    }

    /** The text of the QR code in the picture, or "" when none can be read. */
    private static String readQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(image, hints).getText();
        } catch (ReaderException e) {
            return "";
        }
    }

    /** "name=A;id=B" -> {name: A, id: B}; pieces without '=' are skipped. */
    private static Map<String, String> parseFields(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String piece : text.split(";")) {
            int eq = piece.indexOf('=');
            if (eq > 0) fields.put(piece.substring(0, eq).trim(), piece.substring(eq + 1).trim());
        }
        return fields;
    }

    private <T> void deliverError(final OnResultListener<T> listener, final OCRError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
