/*
 * Shows the first 855 confirmation screen, with its image, prompt and title filled in through the
 * base-class hooks; onClick branches on the pressed button's id.
 */
package cn.com.elterix.homes.activity.add_devices.device855;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;

/**
 * First 855 step: the thermostat, powered on; Yes goes on to step two and No closes this screen.
 */
public class Device855ConfiStep01Activity extends BaseToolBarActivity {
    ImageView bindingIv;
    TextView tv_prompt;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_config_855_step_1;
    }

    @Override
    protected void initData() {
        bindingIv.setImageResource(R.drawable.wifi855);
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
                // No bundle is built here, so none of this screen's own extras are forwarded to
                // step two.
                openActivity(Device855ConfiStep02Activity.class, null);
                break;
            case R.id.btn_no:
                finish();
                break;
        }
    }
}
