package cn.com.elterix.homes.activity.heat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.fragment.heat.ControlFragment;
import cn.com.elterix.homes.fragment.heat.ScheduleFragment;
import cn.com.elterix.homes.listener.FragmentOnresume;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One thermostat (the default models): a control tab and a schedule tab. Holds the device and its
 * ten day lists for both, and hands each device reply from the push channel to them.
 */
public class HeatFragmentActivity extends BaseToolBarActivity implements FragmentOnresume, NetworkReturnDataListener {

    TabLayout mTabLayout;

    public ThermostatBean thermostatBean;
    public String device_id;
    public boolean isSchedule;
    /** 0-6 Monday..Sunday, 7 Monday-Friday, 8 Saturday-Sunday, 9 every day. */
    public List<ScheduleDayBean> tenDayScheduleDayBeens = new ArrayList<>();

    ControlFragment controlFragment;
    ScheduleFragment scheduleFragment;
    NetworkHelp networkHelp = new NetworkHelp();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_heat_fragment;
    }

    @Override
    protected void initData() {
        thermostatBean = getIntent().getExtras().getParcelable("ThermostatBean");
        device_id = thermostatBean.getDevice_id();
        for (int i = 0; i < 10; i++) {
            tenDayScheduleDayBeens.add(new ScheduleDayBean());
        }
        controlFragment = ControlFragment.newInstance(thermostatBean);
        scheduleFragment = new ScheduleFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.heat_fragment_container, controlFragment)
                .add(R.id.heat_fragment_container, scheduleFragment)
                .hide(scheduleFragment)
                .commit();
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.heat_tab_control));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.heat_tab_schedule));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
    }

    void showTab(int position) {
        Fragment show = position == 0 ? controlFragment : scheduleFragment;
        Fragment hide = position == 0 ? scheduleFragment : controlFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(hide).show(show).commit();
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(((ThermostatBean) getIntent().getExtras().getParcelable("ThermostatBean")).getDevice_name());
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    /** The control tab came to the front: its schedule may have changed meanwhile. */
    @Override
    public void framentOnResume() {
        onRefreshScheduleMiddleFragment();
    }

    /** Asks the device for its state again, e.g. after a command failed. */
    public void getWorkMode() {
        controlFragment.refreshDeviceStatus(null);
    }

    /** Asks the device for its ten day lists; they come back as "P" messages. */
    public void onRefreshScheduleMiddleFragment() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("device_id", device_id);
        networkHelp.requestNet(ConstantsAPI.getScheduleTcp, params, this, null, 666, false, null);
    }

    /** Shows the day lists held now in the schedule tab's pages. */
    public void freshenScheduleMiddleFragment() {
        if (scheduleFragment != null) {
            scheduleFragment.freshen(tenDayScheduleDayBeens);
        }
    }

    @Override
    public void onSuccessful(Object object, int requestCode, boolean hiddenDialog, String messageId) {
        if (object != null && object.toString().length() > 18) {
            DispatchPushMessage.dispatchMessage(this, object.toString());
        }
    }

    @Override
    public void onError(int retCode, String errorMsg, int requestCode, boolean hiddenDialog, String messageId) {
    }

    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
    }

    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra(ConstantsAPI.TCP_PUSH_KEY);
            if (bundle == null || bundle.getString(ConstantsAPI.TCP_MESSAGE_TYPE) == null) {
                return;
            }
            String messageId = bundle.getString(ConstantsAPI.TCP_MESSAGE_ID);
            switch (bundle.getString(ConstantsAPI.TCP_MESSAGE_TYPE)) {
                case "c001":
                case "2":
                    ThermostatBean device = bundle.getParcelable(ConstantsAPI.TCP_DEVICE);
                    if (device == null || !device_id.equals(device.getDevice_id())) {
                        return;
                    }
                    boolean modeChanged = device.getProgram_mode() != null && !device.getProgram_mode().equals(thermostatBean.getProgram_mode());
                    device.setDevice_name(thermostatBean.getDevice_name());
                    device.setDevice_type(thermostatBean.getDevice_type());
                    device.setSuperDeviceType(thermostatBean.getSuperDeviceType());
                    device.setOnline(true);
                    thermostatBean = device;
                    if (messageId != null) {
                        controlFragment.hanldDeviceReply(messageId);
                    }
                    controlFragment.resetPageData(thermostatBean);
                    if (modeChanged) {
                        scheduleFragment.resetMode();
                    }
                    break;
                case "P":
                case "4":
                case "9":
                case "A":
                case "a":
                    ScheduleDayBean day = (ScheduleDayBean) bundle.getSerializable(ConstantsAPI.TCP_SCHEDULEDAYBEAN);
                    if (day == null || !device_id.equals(day.getDevice_id())) {
                        return;
                    }
                    tenDayScheduleDayBeens.set(day.getWeek(), day);
                    freshenScheduleMiddleFragment();
                    controlFragment.resetPageData(thermostatBean);
                    break;
            }
        }
    }
}
