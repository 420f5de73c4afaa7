/*
 * Final instruction screen in the 855 chain, reached from step 3. It shows the wifi855_03
 * animation and its prompt, and on yes opens WlanConnectInput855Activity with no extras. No, or
 * the navigation button, finishes it.
 */
package cn.com.elterix.homes.activity.add_devices.device855;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Device855ConfiStep04Activity extends BaseToolBarActivity {
    @Override
    protected int getLayoutResource() {
        // Same step-1 layout as steps 2 and 3. Only the loaded image, the prompt and the next
        // screen tell the screens apart.
        return R.layout.activity_device_config_855_step_1;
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
        // wifi855_03 is shown as placeholder until the animated resource is decoded, and that
        // decoded resource is kept in the disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wifi855_03) //正在加载
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The request follows this activity's lifecycle and stops when the activity is destroyed.
        Glide.with(this)
                .load(R.drawable.wifi855_03gif).apply(options).into(bindingIv);
    }

    @Override
    protected void initData(){
        tv_prompt.setText(R.string.touch_fan_button);
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.add_new_device);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @OnClick({R.id.btn_no, R.id.btn_yes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // WlanConnectInput855Activity is referenced without an import, so it is in this
                // same package.
                openActivity(WlanConnectInput855Activity.class, null);
                break;
            case R.id.btn_no:
                finish();
                break;
            default:
                break;
        }
    }
}
