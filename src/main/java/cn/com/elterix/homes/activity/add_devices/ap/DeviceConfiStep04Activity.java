/*
 * Shows one access-point setup step: an animated image and a hint chosen by
 * MyApplication.device_index, with yes and no buttons whose clicks arrive through
 * DeviceConfiStep04Activity_ViewBinding. Yes passes on the QR_Code, SSId and wifi_pwd extras this
 * screen was started with to Rtp6DeviceConfiStep05Activity; no closes the screen.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class DeviceConfiStep04Activity extends BaseToolBarActivity {
    /**
     * Filled by DeviceConfiStep04Activity_ViewBinding; null before binding and again after unbind.
     */
    ImageView bindingIv;
    TextView step_hint;


    @Override
    protected void initData() {
    }

    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields are used straight after super.onCreate, so the layout and bindings must
        // already be in place by then. Index 0 selects the device_02 image and hint; any other
        // value selects the 2701 set.
        if (MyApplication.device_index==0){
            // The placeholder is shown while Glide loads the animated drawable, and RESOURCE keeps
            // the decoded result in the disk cache for later loads.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.device_02_bind_02)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            step_hint.setText(R.string.thermostat_ap_step2);
            Glide.with(this).load(R.drawable.device_02_bind_gif02).apply(options).into(bindingIv);
        }else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.wifi2701_01)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            step_hint.setText(R.string.thermostat_ap_step2_2701);
            Glide.with(this).load(R.drawable.wifi2701_02gif).apply(options).into(bindingIv);
        }
    }

    @Override
    protected int getLayoutResource() {
        // Shares this layout with DeviceConfiStepApActivity.
        return R.layout.activity_device_config_rtp6_step_3;
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText("Add Device");
    }

    @Override
    protected void clickNavigation(View view) {
        this.finish();
    }

    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_yes:
                Bundle bundle = new Bundle();
                // Extras missing from the starting intent are passed on as null.
                bundle.putString("QR_Code",getIntent().getStringExtra("QR_Code"));
                bundle.putString("SSId",getIntent().getStringExtra("SSId"));
                bundle.putString("wifi_pwd",getIntent().getStringExtra("wifi_pwd"));
                openActivity(Rtp6DeviceConfiStep05Activity.class, bundle);
                break;
            case R.id.btn_no:
                finish();
                break;
        }
    }
}
