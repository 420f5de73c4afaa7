/*
 * Confirms that a device was configured and returns to the device list. If the gatewayId extra is
 * present, the message shows it with "00" appended, then a new line and the success string; for
 * example "AB12" becomes "AB1200" above that text. A null gatewayId leaves the message untouched.
 * The bottom button and the back key both open HeatDevicesListActivity and close this screen.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.HeatDevicesListActivity;
import cn.com.elterix.homes.base.BaseToolBarActivity;

public class ConnectSuccessActivity extends BaseToolBarActivity {
    Button bottomPicBt;
    TextView connect_message;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_connect_success;
    }

    @Override
    protected void setTitleText() {

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gatewayId = getIntent().getStringExtra("gatewayId");
        if (gatewayId != null){
            connect_message.setText(gatewayId + "00\n" + getString(R.string.config_success));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void clickNavigation(View view) {

    }

    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        getIntent().getIntExtra("in_SearchDeviceActivity",0);
        mIntent.setClass(this,  HeatDevicesListActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP without SINGLE_TOP closes the screens above an existing
        // HeatDevicesListActivity, and under the standard launch mode that instance is itself
        // recreated.
        startActivity(mIntent);
        finish();
    }
}
