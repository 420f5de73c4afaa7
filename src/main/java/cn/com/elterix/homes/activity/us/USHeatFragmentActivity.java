/*
 * Keeps a US thermostat's state, and the schedule days it has reported, for a control fragment and
 * a schedule fragment shown one at a time in a shared container. initData reads the
 * "ThermostatBean" extra, creates NetworkHelp, the receiver, both fragments and both tabs.
 * Requests use this activity as listener, and replies longer than 18 characters go to
 * DispatchPushMessage. Device messages reach LocalBroadcastReceiver, which drops them unless
 * isRuning is set and the device id matches. scheduleMap fills one day at a time from "c000"
 * messages and is emptied in framentOnResume.
 */
package cn.com.elterix.homes.activity.us;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.MenuItem;
import android.view.View;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.ScheduleUSA;
import cn.com.elterix.homes.bean.ScheduleUSABean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.fragment.us.USControlFragment;
import cn.com.elterix.homes.fragment.us.USScheduleFragment;
import cn.com.elterix.homes.listener.FragmentOnresume;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen of a US thermostat (type 39), opened with the "ThermostatBean" extra: a control tab
 * and a schedule tab. It hands the device's replies to them: "c001" (the device's state) to the
 * control tab, "c000" (one schedule day) to the schedule tab.
 */
public class USHeatFragmentActivity extends BaseToolBarActivity implements FragmentOnresume, NetworkReturnDataListener {

    /**
     * Not assigned in this class, yet initData adds both tabs to it, so it must be set before
     * initData runs.
     */
    TabLayout mTabLayout;

    public ThermostatBean thermostatBean;
    public String device_id;
    public boolean isSchedule;
    /** The schedule days the device has reported, by their hex day code. */
    public Map<String, List<ScheduleUSABean>> scheduleMap = new HashMap<>();

    USControlFragment controlFragment;
    USScheduleFragment scheduleFragment;
    /**
     * Created in initData, and refreshSchedule depends on it.
     */
    private NetworkHelp networkHelp;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_us_heat_fragment;
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(((ThermostatBean) getIntent().getParcelableExtra("ThermostatBean")).getDevice_name());
        // Adds a settings item to the toolbar, always shown as an action, which opens the device
        // settings.
        zjToolbar.getMenu().add(R.string.device_seeting).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        zjToolbar.setOnMenuItemClickListener(new android.support.v7.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                // Passes the current bean, which the receiver may have replaced, so settings open
                // with the latest state.
                bundle.putParcelable("ThermostatBean", thermostatBean);
                openActivity(DeviceUSSettingActivity.class, bundle);
                return true;
            }
        });
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @Override
    protected void initData() {
        thermostatBean = getIntent().getExtras().getParcelable("ThermostatBean");
        device_id = thermostatBean.getDevice_id();
        networkHelp = new NetworkHelp();
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        controlFragment = USControlFragment.newInstance(thermostatBean);
        scheduleFragment = new USScheduleFragment();
        // Both fragments share one container with the schedule hidden, so control is in front at
        // first, matching tab 0.
        getSupportFragmentManager().beginTransaction().add(R.id.us_content, controlFragment)
                .add(R.id.us_content, scheduleFragment).hide(scheduleFragment).commit();
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.us_control));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.us_schedule));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows control and any other position shows schedule.
                if (tab.getPosition() == 0) {
                    getSupportFragmentManager().beginTransaction().show(controlFragment).hide(scheduleFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().show(scheduleFragment).hide(controlFragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The control tab resumed, so the screen is back (e.g. from the schedule editor or the copy
     * screen): the device's schedules may have changed, so the shown day is asked again.
     */
    @Override
    public void framentOnResume() {
        // Dropping every stored day means no day older than the return is kept; the schedule tab
        // redraws only if it is the visible one.
        scheduleMap.clear();
        if (scheduleFragment.isVisible()) {
            scheduleFragment.showDay();
        }
    }

    /** Asks the device's state again (after a command failed); it comes back as "c001". */
    public void getWorkMode() {
        controlFragment.refreshDeviceStatus(null);
    }

    /** Asks one schedule day (hex day code) of the device; it comes back as "c000". */
    public void refreshSchedule(String week) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("device_id", device_id);
        // The hex day code is sent as is; the "c000" reply is stored in scheduleMap under the
        // day's own week key.
        params.put("week", week);
        networkHelp.requestNet(ConstantsAPI.getUSSchudelTcp, params, this, null, 666, false, null);
    }

    @Override
    public void onBackPressed() {
        // While the control fragment reports a popup, back does nothing; otherwise back behaves as
        // usual.
        if (controlFragment.getIsShowPop()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSuccessful(Object data, int requestCode, boolean hiddenDialog, String messageId) {
        // A null reply, or one of 18 characters or fewer, is dropped; longer replies are passed on
        // as push messages.
        if (data != null && data.toString().length() > 18) {
            DispatchPushMessage.dispatchMessage(this, data.toString());
        }
    }

    /**
     * Empty replies and errors are both ignored.
     */
    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
    }

    @Override
    public void onError(int errorCode, String message, int requestCode, boolean hiddenDialog, String messageId) {
    }

    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while isRuning is false are dropped and not replayed later.
            if (!isRuning) {
                return;
            }
            Bundle bundle = intent.getBundleExtra(ConstantsAPI.TCP_PUSH_KEY);
            if (bundle == null) {
                return;
            }
            String type = bundle.getString(ConstantsAPI.TCP_MESSAGE_TYPE);
            // Putting the constant first keeps a null type from throwing; such a message matches
            // neither branch.
            if (ConstantsAPI.TCP_MSG_C001.equals(type)) {
                ThermostatBean bean = bundle.getParcelable(ConstantsAPI.TCP_DEVICE);
                if (bean == null || !device_id.equals(bean.getDevice_id())) {
                    return;
                }
                // The incoming bean replaces the held one exactly as received, with no fields
                // copied over from the old bean.
                thermostatBean = bean;
                String messageId = bundle.getString(ConstantsAPI.TCP_MESSAGE_ID);
                if (messageId != null) {
                    controlFragment.hanldDeviceReply(messageId);
                }
                // The control tab receives the stored schedule days along with the new state.
                controlFragment.resetPageData(bean, scheduleMap);
            } else if (ConstantsAPI.TCP_MSG_C000.equals(type)) {
                ScheduleUSA day = (ScheduleUSA) bundle.getSerializable(ConstantsAPI.TCP_SCHEDULEDAYBEAN);
                if (day == null || !device_id.equals(day.getDevice_id())) {
                    return;
                }
                // A day that is reported again overwrites its earlier list.
                scheduleMap.put(day.getWeek(), day.getSchedules());
                scheduleFragment.showDay();
            }
        }
    }
}
