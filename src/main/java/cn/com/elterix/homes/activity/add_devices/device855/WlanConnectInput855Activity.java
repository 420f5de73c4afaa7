package cn.com.elterix.homes.activity.add_devices.device855;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.WlanConnectInputActivity;
import cn.com.elterix.homes.activity.add_devices.ap.DeviceConfiStepApActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * The 855's home Wi-Fi: as WlanConnectInputActivity, but the network's name is read only with the
 * location permission (asked through the dispatcher), and hotspot mode is the thermostat's own
 * hotspot (DeviceConfiStepApActivity).
 */
public class WlanConnectInput855Activity extends WlanConnectInputActivity {

    @Override
    protected void initData() {
        mConfigHotspot.setChecked(true);
    }

    @Override
    protected void showWifiName() {
        WlanConnectInput855ActivityPermissionsDispatcher.getPermissionSuccessfulWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WlanConnectInput855ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** With the location permission: the network the phone is on, with its remembered password. */
    void getPermissionSuccessful() {
        super.showWifiName();
    }

    /** Refused before: says why, then asks again or gives up. */
    void getPermissionFail(final PermissionRequest request) {
        new AlertDialog.Builder(this).setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton(R.string.refuse, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(R.string.opened_ACCESS_COARSE_LOCATION).show();
    }

    void getPermissionFailNotAsk() {
        showToast(R.string.opened_ACCESS_COARSE_LOCATION);
    }

    void getPermissionFailAsk() {
        showToast(R.string.opened_ACCESS_COARSE_LOCATION);
    }

    @Override
    protected int hotspotTip() {
        return R.string.config_thermostat_hotspot_tip;
    }

    @Override
    protected Class<?> hotspotActivity() {
        return DeviceConfiStepApActivity.class;
    }
}
