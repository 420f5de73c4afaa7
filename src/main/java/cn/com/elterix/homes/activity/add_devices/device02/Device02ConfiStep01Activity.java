/*
 * Shows one confirmation step whose image and prompt are filled in by initData and whose title is
 * set by setTitleText. Both answer buttons go through onClick, which tells them apart by view id.
 * The No button and the toolbar's navigation button both finish the screen.
 */
package cn.com.elterix.homes.activity.add_devices.device02;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.WlanConnectInputActivity;
import cn.com.elterix.homes.base.BaseToolBarActivity;

/**
 * The device_02 wizard's step: the device, powered on; Yes goes on to the WLAN input screen and
 * No closes this screen.
 */
public class Device02ConfiStep01Activity extends BaseToolBarActivity {
    ImageView bindingIv;
    TextView tv_prompt;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_config_2701_step_1;
    }

    @Override
    protected void initData() {
        bindingIv.setImageResource(R.drawable.device_02_bind_02);
        tv_prompt.setText(R.string.wifi_prompt_1);
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.add_new_device);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                Bundle bundle = new Bundle();
                // Forwards the in_SearchDeviceActivity extra this screen was started with, or 0
                // when it is absent, so the WLAN input screen sees the same value; QR_Code is
                // always sent empty from here.
                bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity", 0));
                bundle.putString("QR_Code", "");
                openActivity(WlanConnectInputActivity.class, bundle);
                break;
            case R.id.btn_no:
                finish();
                break;
        }
    }
}
