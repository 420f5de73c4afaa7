/*
 * Lists the device types that can be added and starts device setup when one is picked. initData
 * builds a one-entry list, gives the RecyclerView a vertical linear layout with thin dividers, and
 * attaches an adapter that gets this activity as its item-click listener. A pick sets the
 * application-wide device_index to 3 and opens Device855ConfiStep01Activity, passing on the
 * caller's in_SearchDeviceActivity value and an empty QR_Code.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SimpleAdapter;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.device855.Device855ConfiStep01Activity;
import cn.com.elterix.homes.adapter.DeviceTypeAdapter;
import cn.com.elterix.homes.adapter.RecycleViewDivider;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.DeviceTypyList;
import cn.com.elterix.homes.utils.DensityUtil;

import com.bigkoo.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoiceDeviceTypeActivity extends BaseToolBarActivity implements OnItemClickListener {
    /**
     * Filled in by ChoiceDeviceTypeActivity_ViewBinding; initData reads it with no null check.
     */
    RecyclerView recyclerView;
    private SimpleAdapter adapter;
    private List<Map<String,Object>>dataList;
    private DeviceTypeAdapter deviceTypeAdapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_choice_device_type;
    }

    @Override
    protected void initData() {
        List<DeviceTypyList>list=new ArrayList<>();
        list.add(new DeviceTypyList("", R.drawable.wifi855));
        deviceTypeAdapter=new DeviceTypeAdapter(list,this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider thickness of 0.6 dp turned into pixels for this screen's density.
        int height = DensityUtil.dip2px(this, 0.6F);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, height, getResources().getColor(R.color.ios_new_account_line)));//分割线
        recyclerView.setAdapter(deviceTypeAdapter);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setTitleText() {
        zjTitle.setText("Choose device");
    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }

    @Override
    public void onItemClick(Object obj, int position) {
        // Written to a static field on MyApplication, so every other screen sees it; position is
        // not read, so every row leads to the same value and the same next screen.
        MyApplication.device_index=3;
        Bundle bundle = new Bundle();
        // Defaults to 0 when the caller did not send this extra.
        bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity",0));
        bundle.putString("QR_Code", "");
        openActivity(Device855ConfiStep01Activity.class, bundle);

    }
}
