/*
 * Runs the About screen's download only once read and write external storage permissions are both
 * held. downloadWithPermissionCheck downloads at once, shows the activity's rationale first, or
 * asks the system with request code 0. The activity forwards the system's answer to
 * onRequestPermissionsResult, which downloads on a full grant and otherwise reports only the
 * never-ask-again case.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AboutActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNLOAD = 0;

  private static final String[] PERMISSION_DOWNLOAD = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AboutActivityPermissionsDispatcher() {
  }

  static void downloadWithPermissionCheck(AboutActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOAD)) {
      target.download();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOAD)) {
        target.showRationaleDownload(new AboutActivityDownloadPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOAD, REQUEST_DOWNLOAD);
      }
    }
  }

  static void onRequestPermissionsResult(AboutActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOAD:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.download();
        } else {
          // A plain denial calls nothing here; the activity clears its own isLoading flag.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOAD)) {
            target.onStorageNeverAskAgain();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class AboutActivityDownloadPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep a destroyed activity alive; proceed does
     * nothing once it is gone.
     */
    private final WeakReference<AboutActivity> weakTarget;

    private AboutActivityDownloadPermissionRequest(AboutActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AboutActivity target = weakTarget.get();
      if (target == null) return;
      android.support.v4.app.ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOAD, REQUEST_DOWNLOAD);
    }

    /**
     * Nothing happens here; the activity's refuse button clears its own state.
     */
    @Override
    public void cancel() {
    }
  }
}
