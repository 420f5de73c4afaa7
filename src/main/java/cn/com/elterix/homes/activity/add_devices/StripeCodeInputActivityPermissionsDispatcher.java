/*
 * Wraps three actions of StripeCodeInputActivity so each runs only when camera permission is held.
 * Each WithPermissionCheck method runs its action at once if the permission is granted. Otherwise
 * it shows the activity's rationale dialog when the system asks for one, or sends the system
 * request directly. The request codes 3, 4 and 5 tie each system reply back to its action in
 * onRequestPermissionsResult, which the activity must forward its results to. On the rationale
 * path the activity receives a PermissionRequest whose proceed issues the same system request.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StripeCodeInputActivityPermissionsDispatcher {

    /**
     * Each action has its own request code and permission array so replies can be told apart; the
     * codes must stay distinct from each other and from other permission requests made by this
     * activity.
     */
    private static final int REQUEST_ONCAMERADENIED = 3;

    private static final String[] PERMISSION_ONCAMERADENIED = new String[]{"android.permission.CAMERA"};

    private static final int REQUEST_ONCAMERANEVERASKAGAIN = 4;

    private static final String[] PERMISSION_ONCAMERANEVERASKAGAIN = new String[]{"android.permission.CAMERA"};

    private static final int REQUEST_PICKFROMCAMERA = 5;

    private static final String[] PERMISSION_PICKFROMCAMERA = new String[]{"android.permission.CAMERA"};

    /**
     * Only static helpers; the class is never instantiated.
     */
    private StripeCodeInputActivityPermissionsDispatcher() {
    }

    static void onCameraDeniedWithPermissionCheck(StripeCodeInputActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERADENIED)) {
            target.onCameraDenied();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCAMERADENIED)) {
                target.showRationaleForCamera(new StripeCodeInputActivityOnCameraDeniedPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERADENIED, REQUEST_ONCAMERADENIED);
            }
        }
    }

    static void onCameraNeverAskAgainWithPermissionCheck(StripeCodeInputActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERANEVERASKAGAIN)) {
            target.onCameraNeverAskAgain();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCAMERANEVERASKAGAIN)) {
                target.showRationaleForCamera(new StripeCodeInputActivityOnCameraNeverAskAgainPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERANEVERASKAGAIN, REQUEST_ONCAMERANEVERASKAGAIN);
            }
        }
    }

    /**
     * Example: on a first tap with no permission and no rationale due, requestPermissions goes out
     * with code 5; after a denial the system may ask for a rationale, so the dialog is shown first
     * and proceed sends the same request.
     */
    static void pickFromCameraWithPermissionCheck(StripeCodeInputActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMCAMERA)) {
            target.pickFromCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMCAMERA)) {
                target.showRationaleForCamera(new StripeCodeInputActivityPickFromCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
            }
        }
    }

    /**
     * Codes other than 3, 4 and 5 fall to default and do nothing; an action runs only when
     * verifyPermissions finds the results granted.
     */
    static void onRequestPermissionsResult(StripeCodeInputActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONCAMERADENIED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraDenied();
                }
                break;
            case REQUEST_ONCAMERANEVERASKAGAIN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraNeverAskAgain();
                }
                break;
            case REQUEST_PICKFROMCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromCamera();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a rationale dialog that outlives the screen does not keep it
     * alive; proceed does nothing once the activity has been collected.
     */
    private static final class StripeCodeInputActivityOnCameraDeniedPermissionRequest implements PermissionRequest {
        private final WeakReference<StripeCodeInputActivity> weakTarget;

        private StripeCodeInputActivityOnCameraDeniedPermissionRequest(StripeCodeInputActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            StripeCodeInputActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERADENIED, REQUEST_ONCAMERADENIED);
        }

        /**
         * Cancel makes no call back into the activity, so declining the rationale leaves the
         * action unrun.
         */
        @Override
        public void cancel() {
        }
    }

    private static final class StripeCodeInputActivityOnCameraNeverAskAgainPermissionRequest implements PermissionRequest {
        private final WeakReference<StripeCodeInputActivity> weakTarget;

        private StripeCodeInputActivityOnCameraNeverAskAgainPermissionRequest(StripeCodeInputActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            StripeCodeInputActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERANEVERASKAGAIN, REQUEST_ONCAMERANEVERASKAGAIN);
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Used when the rationale dialog for the scan icon is answered; proceed re-issues the camera
     * request under code 5.
     */
    private static final class StripeCodeInputActivityPickFromCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<StripeCodeInputActivity> weakTarget;

        private StripeCodeInputActivityPickFromCameraPermissionRequest(StripeCodeInputActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            StripeCodeInputActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMCAMERA, REQUEST_PICKFROMCAMERA);
        }

        @Override
        public void cancel() {
        }
    }
}
