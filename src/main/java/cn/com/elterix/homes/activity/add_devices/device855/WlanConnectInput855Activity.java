package cn.com.elterix.homes.activity.add_devices.device855;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.SearchDeviceActivity;
import cn.com.elterix.homes.activity.add_devices.ap.DeviceConfiStepApActivity;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.utils.NetUtils;
import cn.com.elterix.homes.utils.PreferencesUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import permissions.dispatcher.PermissionRequest;

/**
 * The 855's home Wi-Fi: as WlanConnectInputActivity, but the network's name is read only with the
 * location permission (asked through the dispatcher), and hotspot mode is the thermostat's own
 * hotspot (DeviceConfiStepApActivity).
 */
public class WlanConnectInput855Activity extends BaseToolBarActivity implements OnItemClickListener {
    ImageButton selectWifiIb;
    TextView ap_tip;
    RadioGroup radioGroup;
    RelativeLayout wifiTopRl;
    EditText wifiNameTv;
    RelativeLayout wifiNameRl;
    EditText wifiPwdEt;
    CheckBox switchPwd;
    CheckBox recordPwdRb;
    Button buttomPicBt;
    RadioButton mConfigQuickBtn;
    RadioButton mConfigHotspot;
    ImageView scanWifiNetworkBg;

    private AlertView pwdAlert;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wlan_connect_input;
    }

    @Override
    protected void initData() {
        mConfigHotspot.setChecked(true);
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.add_new_device);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WlanConnectInput855ActivityPermissionsDispatcher.getPermissionSuccessfulWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WlanConnectInput855ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** With the location permission: the network the phone is on, with its remembered password. */
    void getPermissionSuccessful() {
        String ssid = NetUtils.getCurentWifiSSID(this);
        if (ssid.length() == 0) {
            return;
        }
        wifiNameTv.setText(ssid);
        String pwd = (String) PreferencesUtil.getPreferences(this, "wifi_pwd_" + ssid, "");
        if (pwd.length() > 0) {
            wifiPwdEt.setText(pwd);
            recordPwdRb.setChecked(true);
        }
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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_wifi_ib:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.content_next_btn:
                if (wifiPwdEt.getText().toString().length() == 0) {
                    pwdAlert = new AlertView(null, getString(R.string.wifi_pwd_empty), getString(R.string.zj_cancel), null,
                            new String[]{getString(R.string.zj_ok)}, this, AlertView.Style.Alert, this);
                    pwdAlert.show();
                } else {
                    nextStep();
                }
                break;
        }
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.cbLaws:
                wifiPwdEt.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            case R.id.quick_config:
                if (checked) {
                    ap_tip.setVisibility(View.GONE);
                }
                break;
            case R.id.hotspot_config:
                if (checked) {
                    ap_tip.setText(R.string.config_thermostat_hotspot_tip);
                    ap_tip.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (o == pwdAlert && position == 0) {
            nextStep();
        }
    }

    private void nextStep() {
        String ssid = wifiNameTv.getText().toString();
        String pwd = wifiPwdEt.getText().toString();
        if (recordPwdRb.isChecked()) {
            PreferencesUtil.setPreferences(this, "wifi_pwd_" + ssid, pwd);
        } else {
            PreferencesUtil.removeParam(this, "wifi_pwd_" + ssid);
        }
        String qrCode = getIntent().getStringExtra("QR_Code");
        Bundle bundle = new Bundle();
        bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity", 0));
        bundle.putString("QR_Code", qrCode == null ? "" : qrCode);
        bundle.putString("SSId", ssid);
        bundle.putString("wifi_pwd", pwd);
        if (mConfigHotspot.isChecked()) {
            openActivity(DeviceConfiStepApActivity.class, bundle);
        } else {
            openActivity(SearchDeviceActivity.class, bundle);
        }
    }
}
