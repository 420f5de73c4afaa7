/*
 * Signed-in home screen. It shows the stored email as the account and a list of device kinds with
 * a single entry, the thermostat. initData builds that list and sets up pull-to-refresh, which
 * does nothing but read the email again. Tapping a list item opens HeatDevicesListActivity, and
 * the settings icon opens SettingActivity.
 */
package cn.com.elterix.homes.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.app_setting.SettingActivity;
import cn.com.elterix.homes.adapter.DeviceTypeAdapter;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.DeviceTypyList;
import cn.com.elterix.homes.utils.PreferencesUtil;

import com.bigkoo.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in home: the account, and the kinds of device the user has.
 */
public class HomeActivity extends BaseToolBarActivity implements OnItemClickListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView systemSettingIv;
    ImageView portraitIv;
    TextView accountTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        // The email is read as a String stored under "email"; if the key is absent, the field
        // shows an empty string.
        accountTv.setText((String) PreferencesUtil.getPreferences(this, "email", ""));
        List<DeviceTypyList> list = new ArrayList<>();
        list.add(new DeviceTypyList(getString(R.string.thermostat), R.drawable.wifi855));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is both the context and the item listener, so the adapter's taps arrive at
        // onItemClick.
        recyclerView.setAdapter(new DeviceTypeAdapter(list, this, this));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                accountTv.setText((String) PreferencesUtil.getPreferences(HomeActivity.this, "email", ""));
                // Refreshing only reads a local preference, so the spinner is stopped straight
                // away.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.app_name);
        // No navigation icon is shown, and clickNavigation is left empty to match.
        zjToolbar.setNavigationIcon(null);
    }

    @Override
    protected void clickNavigation(View v) {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.systemSetting_iv:
                openActivity(SettingActivity.class);
                break;
            case R.id.head_portrait_iv:
                // A tap on the portrait is caught but does nothing.
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The position is ignored: the list holds only the thermostat entry, so any tap opens the
        // device list.
        openActivity(HeatDevicesListActivity.class);
    }
}
