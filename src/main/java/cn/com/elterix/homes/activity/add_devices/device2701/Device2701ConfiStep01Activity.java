/*
 * First screen of a two-step add-device flow. It shows an image and a prompt, then either moves on
 * to Device2701ConfiStep02Activity or closes. The views are ButterKnife fields, so onCreate relies
 * on bindingIv already being bound when super.onCreate returns.
 */
package cn.com.elterix.homes.activity.add_devices.device2701;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;

public class Device2701ConfiStep01Activity extends BaseToolBarActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_config_2701_step_1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }


    @BindView(R.id.device_binding_iv)
    ImageView bindingIv;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's default image is swapped only when the shared MyApplication.device_index
        // equals 3. Any other value keeps the image from the layout.
        if(MyApplication.device_index == 3){
            bindingIv.setImageResource(R.drawable.wifi855_01);
        }
    }

    @Override
    protected void initData(){
        tv_prompt.setText(R.string.wifi_prompt_1);
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.add_new_device);
    }

    @Override
    protected void clickNavigation(View v) {finish();}

    @OnClick({R.id.btn_no, R.id.btn_yes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Passes no extras to the next step.
                openActivity(Device2701ConfiStep02Activity.class, null);
                break;
            case R.id.btn_no:
                // Declining ends only this screen, and the user returns to the screen that started
                // it.
                finish();
                break;
            default:
                break;
        }
    }
}
