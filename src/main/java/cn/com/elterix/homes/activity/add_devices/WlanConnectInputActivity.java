/*
 * Collects the Wi-Fi settings and the set-up mode, then opens that mode's screen. On every resume
 * the Wi-Fi name is filled from the phone's current network, with any password saved for it. Next
 * confirms an empty password through an alert whose OK runs the same nextStep. nextStep saves or
 * forgets the password under a key for that network, then passes on the code, the caller's marker,
 * the SSID and the password. hotspotTip and hotspotActivity are protected, so a subclass can
 * change hotspot mode's tip and its next screen.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.utils.NetUtils;
import cn.com.elterix.homes.utils.PreferencesUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * The home Wi-Fi the device is to join: its name (the network the phone is on), its password
 * (shown or hidden, remembered per network if wished) and the set-up mode. Next opens quick mode
 * (SearchDeviceActivity) or hotspot mode (HotspotConfigActivity); an empty password is confirmed
 * first.
 */
public class WlanConnectInputActivity extends BaseToolBarActivity implements OnItemClickListener {
    // public: the 855 screen's binding, in its own package, fills them in too
    public ImageButton selectWifiIb;
    /**
     * Shown only while hotspot mode is checked, with the text from hotspotTip.
     */
    public TextView ap_tip;
    public RadioGroup radioGroup;
    public RelativeLayout wifiTopRl;
    /**
     * Editable: nextStep sends the name typed here, not the phone's own network name.
     */
    public EditText wifiNameTv;
    public RelativeLayout wifiNameRl;
    public EditText wifiPwdEt;
    public CheckBox switchPwd;
    /**
     * When checked, nextStep saves the password for this SSID; when unchecked, it removes any
     * saved one.
     */
    public CheckBox recordPwdRb;
    public Button buttomPicBt;
    public RadioButton mConfigQuickBtn;
    public RadioButton mConfigHotspot;
    public ImageView scanWifiNetworkBg;
    /** Not bound on the 855 screen. */
    TextView configNetworkDesc;

    /**
     * Kept so onItemClick can tell this alert's taps from others.
     */
    private AlertView pwdAlert;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wlan_connect_input;
    }

    @Override
    protected void initData() {
        // Quick mode is preselected each time the screen is built.
        mConfigQuickBtn.setChecked(true);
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
        // Filled again on every resume, so coming back from the system Wi-Fi settings shows the
        // network just chosen.
        showWifiName();
    }

    /** The network the phone is on, with its password if it was remembered. */
    protected void showWifiName() {
        String ssid = NetUtils.getCurentWifiSSID(this);
        // An empty name leaves both fields as they were.
        if (ssid.length() == 0) {
            return;
        }
        wifiNameTv.setText(ssid);
        // The key is the SSID with a prefix, so each network keeps its own password.
        String pwd = (String) PreferencesUtil.getPreferences(this, "wifi_pwd_" + ssid, "");
        // Only a saved, non-empty password fills the field and ticks remember; otherwise whatever
        // the user typed stays.
        if (pwd.length() > 0) {
            wifiPwdEt.setText(pwd);
            recordPwdRb.setChecked(true);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_wifi_ib:
                // Opens the system Wi-Fi settings; onResume picks up the new network on return.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.content_next_btn:
                // An empty password is asked about, not refused; OK goes on through onItemClick.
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
                // Checked shows the password as plain text; unchecked masks it.
                wifiPwdEt.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            case R.id.quick_config:
                if (checked) {
                    // Set only when the field was bound.
                    if (configNetworkDesc != null) {
                        configNetworkDesc.setText(R.string.config_quick_desc);
                    }
                    ap_tip.setVisibility(View.GONE);
                }
                break;
            case R.id.hotspot_config:
                if (checked) {
                    if (configNetworkDesc != null) {
                        configNetworkDesc.setText(R.string.config_hotspot_desc);
                    }
                    ap_tip.setText(hotspotTip());
                    ap_tip.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the alert's first other button, OK; any other tap does nothing.
        if (o == pwdAlert && position == 0) {
            nextStep();
        }
    }

    private void nextStep() {
        String ssid = wifiNameTv.getText().toString();
        String pwd = wifiPwdEt.getText().toString();
        // Runs even for an empty password; showWifiName treats an empty saved value as no
        // password.
        if (recordPwdRb.isChecked()) {
            PreferencesUtil.setPreferences(this, "wifi_pwd_" + ssid, pwd);
        } else {
            PreferencesUtil.removeParam(this, "wifi_pwd_" + ssid);
        }
        String qrCode = getIntent().getStringExtra("QR_Code");
        Bundle bundle = new Bundle();
        bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity", 0));
        // A missing code is passed on as an empty string.
        bundle.putString("QR_Code", qrCode == null ? "" : qrCode);
        bundle.putString("SSId", ssid);
        bundle.putString("wifi_pwd", pwd);
        // Hotspot mode goes to hotspotActivity(), which a subclass may replace; quick mode always
        // opens SearchDeviceActivity.
        if (mConfigHotspot.isChecked()) {
            openActivity(hotspotActivity(), bundle);
        } else {
            openActivity(SearchDeviceActivity.class, bundle);
        }
    }

    /** What hotspot mode tells the user, and the screen it goes on to. */
    protected int hotspotTip() {
        return R.string.config_hotspot_tip;
    }

    protected Class<?> hotspotActivity() {
        return HotspotConfigActivity.class;
    }
}
