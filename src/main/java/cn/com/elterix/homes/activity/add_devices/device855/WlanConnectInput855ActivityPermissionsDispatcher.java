/*
 * Gates a location-dependent step of the WLAN setup screen behind the fine and coarse location
 * permissions. getPermissionSuccessfulWithPermissionCheck does one of three things: it runs the
 * activity's success method at once, hands the activity a pending request so it can explain first,
 * or asks the system. The activity must forward the system's answer to onRequestPermissionsResult,
 * which matches request code 6 and calls one of three outcome methods on the activity.
 */
package cn.com.elterix.homes.activity.add_devices.device855;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WlanConnectInput855ActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this check; onRequestPermissionsResult
   * ignores any other code.
   */
  private static final int REQUEST_GETPERMISSIONSUCCESSFUL = 6;

  private static final String[] PERMISSION_GETPERMISSIONSUCCESSFUL = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private WlanConnectInput855ActivityPermissionsDispatcher() {
  }

  static void getPermissionSuccessfulWithPermissionCheck(WlanConnectInput855Activity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSIONSUCCESSFUL)) {
      target.getPermissionSuccessful();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSIONSUCCESSFUL)) {
        // The user has denied before without choosing never ask again, so the activity gets a
        // request object and decides when to call proceed or cancel.
        target.getPermissionFail(new WlanConnectInput855ActivityGetPermissionSuccessfulPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSIONSUCCESSFUL, REQUEST_GETPERMISSIONSUCCESSFUL);
      }
    }
  }

  static void onRequestPermissionsResult(WlanConnectInput855Activity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSIONSUCCESSFUL:
        // Every entry must be granted; an empty result array, as when the request is interrupted,
        // counts as denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermissionSuccessful();
        } else {
          // No rationale after a denial means the user chose never ask again, so the activity is
          // told not to ask; otherwise it may ask later.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSIONSUCCESSFUL)) {
            target.getPermissionFailNotAsk();
          } else {
            target.getPermissionFailAsk();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class WlanConnectInput855ActivityGetPermissionSuccessfulPermissionRequest implements permissions.dispatcher.PermissionRequest {
    /**
     * Held weakly so an open dialog does not keep a destroyed activity alive; both methods below
     * do nothing once it is gone.
     */
    private final WeakReference<WlanConnectInput855Activity> weakTarget;

    private WlanConnectInput855ActivityGetPermissionSuccessfulPermissionRequest(WlanConnectInput855Activity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      WlanConnectInput855Activity target = weakTarget.get();
      if (target == null) return;
      android.support.v4.app.ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSIONSUCCESSFUL, REQUEST_GETPERMISSIONSUCCESSFUL);
    }

    @Override
    public void cancel() {
      WlanConnectInput855Activity target = weakTarget.get();
      if (target == null) return;
      target.getPermissionFailAsk();
    }
  }
}
