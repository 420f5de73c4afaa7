/*
 * One screen in a chain of 855 setup steps. It loads an animated hint image with Glide and sets a
 * prompt. On yes it opens Device855ConfiStep03Activity, while no or the navigation button finishes
 * it.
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

public class Device855ConfiStep02Activity extends BaseToolBarActivity {
    @Override
    protected int getLayoutResource() {
        // Uses the same layout resource as the step-1 screen. Steps 2 to 4 differ only in the
        // image, the prompt text and the next screen.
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
        // The still frame wifi855_01 stays as placeholder until the animation is ready. RESOURCE
        // caching stores the decoded result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wifi855_01) //正在加载
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Scoped to this activity, so the load is dropped when the activity is destroyed.
        Glide.with(this)
                .load(R.drawable.wifi855_01gif).apply(options).into(bindingIv);
    }

    @Override
    protected void initData(){
        tv_prompt.setText(R.string.touch_menu_button);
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
                // No extras are passed on.
                openActivity(Device855ConfiStep03Activity.class, null);
                break;
            case R.id.btn_no:
                finish();
                break;
            default:
                break;
        }
    }
}
