/*
 * Second step of the 2701 flow. It plays an animated image through Glide and shows a prompt. On
 * confirmation it hands off to WlanConnectInputActivity with two extras. Declining, or pressing
 * the navigation button, finishes the screen.
 */
package cn.com.elterix.homes.activity.add_devices.device2701;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.WlanConnectInputActivity;
import cn.com.elterix.homes.base.BaseToolBarActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Device2701ConfiStep02Activity extends BaseToolBarActivity {
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_device_config_2701_step_2;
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
		// The static wifi2701_01 frame is shown while the animated resource loads. RESOURCE
		// caching keeps the decoded result on disk.
		RequestOptions options = new RequestOptions()
				.placeholder(R.drawable.wifi2701_01) //正在加载
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		// Glide.with(this) ties the request to this activity's lifecycle, so loading stops when
		// the activity is destroyed.
		Glide.with(this)
				.load(R.drawable.wifi2701gif).apply(options).into(bindingIv);
	}

	@Override
	protected void initData(){
		tv_prompt.setText(R.string.wifi_prompt_2);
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
				Bundle bundle = new Bundle();
				// Forwards the caller's in_SearchDeviceActivity value, or 0 when the launching
				// intent lacks it.
				bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity",0));
				// QR_Code is sent on every yes tap from this screen, set to an empty string.
				bundle.putString("QR_Code", "");
				openActivity(WlanConnectInputActivity.class, bundle);
				break;
			case R.id.btn_no:
				finish();
				break;
			default:
				break;
		}
	}
}
