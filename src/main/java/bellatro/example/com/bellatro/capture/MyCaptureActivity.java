/*
 * Runs a camera scanner that accepts only QR codes and stops at the first decoded result. onCreate
 * sets up the view and arms a single decode. onResume starts the camera once the CAMERA permission
 * is held, or asks for it, and onPause stops the camera. A denial closes the screen with a
 * cancelled result, while a decode hands the text back through barcodeResult.
 */
package bellatro.example.com.bellatro.capture;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;
import java.util.List;

import bellatro.example.com.bellatro.R;

/**
 * 扫码界面. Scans one QR code with the camera and returns its text to the caller as RESULT_OK with
 * the String extra "barCode" (RemainTransferActivity reads addresses made as "KMT_" + address).
 * Leaving without a scan returns RESULT_CANCELED.
 */
public class MyCaptureActivity extends AppCompatActivity implements BarcodeCallback {
    /**
     * Request code matched in onRequestPermissionsResult, so only this screen's camera request is
     * handled there.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_capture);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.capture_barcode_view);
        // Limiting the decoder to QR_CODE means other barcode kinds in view are ignored rather
        // than returned.
        barcodeView.getBarcodeView().setDecoderFactory(
                new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        barcodeView.setStatusText(getString(R.string.pc_qr_scan_tip));
        // One result is enough: the view stops decoding after it and calls barcodeResult.
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so if the permission is revoked in settings while the
        // screen is in the background, it asks again on return.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else {
            // The permission dialog pauses this screen; granting it resumes here with the camera.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera whenever the screen leaves the foreground, including while the
        // permission dialog covers it.
        barcodeView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array comes from an interrupted request and is treated as a denial.
        // Finishing matters: onResume asks again whenever the permission is missing, so staying
        // would reopen the dialog.
        if (requestCode == REQUEST_CAMERA_PERMISSION
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, R.string.pc_camera_denied, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        Intent data = new Intent();
        data.putExtra("barCode", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
