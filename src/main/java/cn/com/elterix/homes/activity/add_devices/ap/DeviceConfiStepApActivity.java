/*
 * Shows an access-point setup step: an animated image chosen by MyApplication.device_index, a
 * hint, and yes and no buttons. bindingIv and step_hint are read but never assigned here, so they
 * must be filled before onCreate's body uses them. Yes passes the QR_Code, SSId and wifi_pwd
 * extras to DeviceConfiStep04Activity, which forwards the same three keys again, so they travel
 * unchanged along the chain. No finishes the screen.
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

public class DeviceConfiStepApActivity extends BaseToolBarActivity {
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

        // Both branches set the same hint string; only the placeholder and the animation differ.
        if (MyApplication.device_index==0){
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.device_02_ap_01)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            step_hint.setText(R.string.thermostat_ap_step1);
            Glide.with(this).load(R.drawable.device_02_bind_gif).apply(options).into(bindingIv);
        }else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.wifi2701_01)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this).load(R.drawable.wifi2701_01gif).apply(options).into(bindingIv);
            // Here the hint is set after the Glide request starts; the order has no effect,
            // because the two calls touch different views.
            step_hint.setText(R.string.thermostat_ap_step1);
        }
    }

    @Override
    protected int getLayoutResource() {
        // Uses the same layout as DeviceConfiStep04Activity, so the ids that activity's binding
        // looks up are present here too.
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
                bundle.putString("QR_Code",getIntent().getStringExtra("QR_Code"));
                bundle.putString("SSId",getIntent().getStringExtra("SSId"));
                bundle.putString("wifi_pwd",getIntent().getStringExtra("wifi_pwd"));
                // Extras absent from this screen's intent reach DeviceConfiStep04Activity as null
                // and are passed on from there as null.
                openActivity(DeviceConfiStep04Activity.class, bundle);
                break;
            case R.id.btn_no:
                // Only these two ids are handled; a click from any other view does nothing.
                finish();
                break;
        }
    }
}
