/*
 * Camera screen for bar codes. The camera is opened in onResume and released in onPause. The
 * preview starts once both the camera and the surface exist, from whichever of onResume or
 * surfaceCreated comes second. Each preview frame's brightness plane is rotated upright and passed
 * to ZXing, and the first successful decode ends the screen with RESULT_OK.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.utils.LogUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads the device's bar code with the camera: each preview frame is decoded, as the upright
 * screen shows it, until one holds a code, which goes back to the caller as the extra "Result".
 */
public class StripeCodeScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between onResume and onPause.
     */
    Camera camera;
    private SurfaceHolder surfaceHolder;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_code_scan);
        SurfaceView surfaceView = findViewById(R.id.scan_preview);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the first back-facing camera, again on every resume.
        camera = Camera.open();
        camera.setDisplayOrientation(90);
        // Frames reach onPreviewFrame as soon as the preview runs.
        camera.setPreviewCallback(this);
        // On the first resume the surface may not exist yet; surfaceCreated starts the preview in
        // that case.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The callback is removed before release, so no frame is delivered for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.e("StripeCodeScanActivity", "preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Uses the default NV21 preview format, whose first width × height bytes are the
        // brightness plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // the frame's brightness turned as the preview shows it (90 degrees clockwise)
        byte[] upright = new byte[size.width * size.height];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Pixel (x, y) of the landscape frame goes to row x, column height − 1 − y of the
                // portrait image. In a 640 × 480 frame, (0, 0) lands at index 479, the top-right
                // corner.
                upright[x * size.height + size.height - 1 - y] = data[y * size.width + x];
            }
        }
        // The rotated image is height wide and width tall, hence the swapped sizes; the crop is
        // the whole image, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(upright, size.height, size.width,
                0, 0, size.height, size.width, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            Intent intent = new Intent();
            intent.putExtra("Result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (NotFoundException e) {
            // no code in this frame: wait for the next one
        } finally {
            // Clears the reader's state after every frame, whether a code was found or not.
            reader.reset();
        }
    }
}
