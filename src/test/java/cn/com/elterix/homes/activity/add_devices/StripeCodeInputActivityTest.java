/*
 * Checks the two ways a device code reaches the Wi-Fi details screen: typed into
 * StripeCodeInputActivity, or scanned by StripeCodeScanActivity from camera preview frames that
 * frame builds. A nine-character code is refused with a toast. The scan first needs the camera
 * permission, then finishes on a frame with a readable bar code. Its result intent, fed back to
 * the input screen, fills the field.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.com.elterix.homes.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StripeCodeInputActivityTest extends AddDeviceTest {

    /**
     * A 640x480 camera frame (NV21) holding the code as a bar code that is level on the upright
     * phone's screen, where the frame shows turned 90 degrees clockwise ("": a blank frame).
     */
    private static byte[] frame(String code) {
        // NV21 layout: 640×480 luma bytes, all white, followed by 640×480/2 chroma bytes at 128,
        // 460800 bytes in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        BitMatrix bars = new Code128Writer().encode(code.isEmpty() ? "-" : code, BarcodeFormat.CODE_128, 440, 200);
        // For x = 0 a bar pixel lands on frame row 459, and for x = 439 on row 20, so the bars
        // fill rows 20 to 459 and columns 220 to 419. A blank frame draws no rows and stays white.
        for (int y = 0; y < (code.isEmpty() ? 0 : 200); y++) {
            for (int x = 0; x < 440; x++) {
                if (bars.get(x, y)) {
                    // screen row 220 + y is the frame's column, screen column 20 + x its row from the bottom
                    frame[(459 - x) * 640 + 220 + y] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void typedOrScannedCodeGoesOnToTheWifiDetails() {
        StripeCodeInputActivity input = start(StripeCodeInputActivity.class, new Intent());
        input.scanCodeEt.setText("A1B2C3D4E");
        click(input.scanWifiNextBtn);
        assertEquals(str(R.string.scan_wifi_input_enter_code), toast());

        click(input.scanCodeIv);
        String[] asked = shadowOf(input).getLastRequestedPermission().requestedPermissions;
        // Answers the permission request as denied; the screen should then toast that the camera
        // must be allowed.
        input.onRequestPermissionsResult(5, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(str(R.string.opened_camer), toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(input.scanCodeIv);
        // Peeking leaves the scan intent in the queue for next, and keeps it for the result handed
        // back below.
        Intent scanIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        StripeCodeScanActivity scan = next(StripeCodeScanActivity.class);
        // A white frame holds no code, so scanning goes on; the coded frame ends it.
        shadowOf(scan.camera).invokePreviewCallback(frame(""));
        assertFalse(scan.isFinishing());
        shadowOf(scan.camera).invokePreviewCallback(frame("A1B2C3D4E5"));
        assertTrue(scan.isFinishing());
        shadowOf(input).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("A1B2C3D4E5", input.scanCodeEt.getText().toString());

        click(input.scanWifiNextBtn);
        assertEquals("A1B2C3D4E5", next(WlanConnectInputActivity.class).getIntent().getStringExtra("QR_Code"));
    }
}
