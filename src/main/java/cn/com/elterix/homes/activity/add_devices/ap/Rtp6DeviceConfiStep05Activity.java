/*
 * Shows one add-device step that asks whether the phone has joined the device's own Wi-Fi hotspot.
 * On yes it reads the current SSID. If the SSID passes a name test, it passes the QR code, the
 * network name and the password from its own intent, plus that SSID, to SearchAPDeviceActivity.
 * Otherwise it shows an alert whose OK entry opens the system Wi-Fi settings. No simply closes the
 * screen.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.utils.NetUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 设备添加
 */

public class Rtp6DeviceConfiStep05Activity extends BaseToolBarActivity implements OnItemClickListener {

    private String workSSID;
    private AlertView wifiAlert;
    private AlertView gpsAlert;

    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_config_rtp6_step_5;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // The US prompt replaces the layout's default text only when MyApplication.device_index is
        // 3. Any other value keeps the layout text.
        if (MyApplication.device_index == 3) {
            tv_prompt.setText(R.string.thermostat_ap_step3_us);
        }
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText("Add Device");
    }

    @Override
    protected void clickNavigation(View v) {
        // The toolbar's navigation button closes the screen, just like the no button.
        finish();
    }

    @OnClick({R.id.btn_no, R.id.btn_yes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                finish();
                break;
            case R.id.btn_yes:
                // The SSID is read again on every yes tap, so a user coming back from Wi-Fi
                // settings is checked against the network joined now. The test that follows is
                // case-sensitive: "OC_12" passes, "oc_12" fails, and "my-therm" passes through
                // contains.
                workSSID = NetUtils.getCurentWifiSSID(this);
                // 检测是否连接到设备热点，如果已经连接则继续，否则提示用户wifi连接异常
                if (workSSID != null && (workSSID.contains("therm") || workSSID.startsWith("OC"))) { // 连接wifi正确
                    // The three extras are copied under the same keys they arrived with, and a
                    // missing extra is stored as null.
                    Bundle b = new Bundle();
                    b.putString("QR_Code", getIntent().getStringExtra("QR_Code"));
                    b.putString("SSId", getIntent().getStringExtra("SSId"));
                    b.putString("wifi_pwd", getIntent().getStringExtra("wifi_pwd"));
                    b.putString("AP_SSID", workSSID);

                    openActivity(SearchAPDeviceActivity.class, b);
                } else {
                    // The alert text uses the same device_index rule as initData: the US string
                    // only for index 3.
                    String defaultText = getString(R.string.thermostat_ap_step4);
                    if (MyApplication.device_index == 3) {
                        defaultText = getString(R.string.thermostat_ap_step4_us);
                    }
                    // The alert has a cancel button and one OK item, and this activity is both its
                    // context and its item listener, so taps come back to onItemClick.
                    wifiAlert = new AlertView(null, defaultText,
                            getString(R.string.zj_cancel), null,
                            new String[]{getString(R.string.zj_ok)},
                            this, AlertView.Style.Alert, this, 20, 20, 20,18);
                    wifiAlert.show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Settings open only for position 0, and only when the alert that reported the tap is
        // wifiAlert.
        if (position == 0) {
            if (o == wifiAlert) {
                if (o == wifiAlert) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);  // 系统wifi连接设置
                    startActivity(intent);
                } else if (o == gpsAlert) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);   // 系统GPS设置
                    startActivity(intent);
                }
            }
        }
    }
}
