/*
 * Takes the user through setup over the phone's hotspot and then moves on to SearchDeviceActivity.
 * Next is enabled only while the agree checkbox is ticked; a listener set in onCreate keeps this
 * in step, and onResume checks it again against the current checkbox state. On resume, below API
 * 26 the screen tries to turn the hotspot on through WifiUtils, while from 26 on it only shows a
 * prompt to do it by hand. Next checks that the hotspot is on and that WifiUtils.is2G3G4G passes,
 * then forwards QR code, SSID and WiFi password with ap_config set to true.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.utils.WifiUtils;

public class HotspotConfigActivity extends BaseToolBarActivity{
    CheckBox mAgreeCb;
    Button nextBtn;

    TextView closeHotspot;

    WifiUtils mWifiUtils;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotspot_config;
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText("");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onResume, which uses it; Android always calls onResume after onCreate.
        mWifiUtils = new WifiUtils(this);

        mAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    nextBtn.setEnabled(true);
                }else{
                    nextBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }


    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.content_next_btn){
            startActivity();
        }
    }

    /**
     * A private overload with no parameters; the call at its end goes to
     * Activity.startActivity(Intent).
     */
    private void startActivity() {
        // Reuses the intent this screen was started with, so all its original extras travel on,
        // merged with the bundle added below.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        //-----------------打开前先判断一些是否打开了热点---------------------
        if(!mWifiUtils.isWifiApEnabled()){
            showToast(R.string.hosopt_please_hotspot);
            return;
        }
        if(!WifiUtils.is2G3G4G(this)){
            showToast(R.string.hosopt_please_2g3g4g);
            return;
        }
        //-----------------------end------------------------------------------------
        if(getIntent().getExtras()!=null) {
            bundle.putString("QR_Code", getIntent().getExtras().getString("QR_Code", ""));
            bundle.putString("SSId", getIntent().getExtras().getString("SSId", ""));
            bundle.putString("wifi_pwd", getIntent().getExtras().getString("wifi_pwd", ""));
        }
        bundle.putBoolean("ap_config",true);

        intent.putExtras(bundle);
        intent.setClass(this,SearchDeviceActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            closeHotspot.setText(R.string.hotspot_close_hosopt);
            mWifiUtils.openWifiHotspot();
        }else{
            closeHotspot.setText(R.string.hotspot_manually_close);
        }

        // Brings the button back in line with the checkbox, whose state may have been restored
        // while the screen was away.
        if(mAgreeCb.isChecked()){
            nextBtn.setEnabled(true);
        }else{
            nextBtn.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
