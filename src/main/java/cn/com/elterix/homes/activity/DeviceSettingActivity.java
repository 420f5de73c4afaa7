/*
 * Shows one device's details (name, device clock, MAC, firmware version, serial and IP) and lets
 * the user rename it, edit its time, start a firmware upgrade or factory-reset it. On resume, a
 * refresh is posted through the handler to getDeviceDate, and a successful reply replaces
 * thermostatBean, redraws the rows in setDeviceDate and sets isSussece, which lets each system
 * minute tick advance the shown clock locally. Clicks open AlertView dialogs, and onItemClick
 * tells them apart by identity to call modifyDeviceName, upgrade or resetDevice. A reset is
 * tracked in modifyDeviceMsgIdMap until a device reply arrives by local broadcast or a 5-second
 * timeout fires; whichever comes first removes the entry, so only one result is shown. While a
 * firmware download is reported, isUpdate keeps the settings fetch repeating every 5 seconds.
 */
package cn.com.elterix.homes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.app_setting.DeviceUpgradeActivity;
import cn.com.elterix.homes.activity.app_setting.EditTimeActivity;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.AppInfoBean;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.DeviceBeans;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the item and dismiss listener for all three dialogs and as the callback target for every
 * network request, so replies are told apart by dialog identity or by request code.
 */
public class DeviceSettingActivity extends BaseToolBarActivity implements OnItemClickListener, OnDismissListener,
        NetworkReturnDataListener {
    @BindView(R.id.device_setting_name_tv)
    TextView deviceSettingNameTv;
    @BindView(R.id.store_swipe_target)
    SwipeRefreshLayout swipeToLoadLayout;
    /**
     * Holds the device clock as text in the format of the field format below; the time-tick
     * receiver and the time row click both parse this text back into a Date.
     */
    @BindView(R.id.device_setting_time_tv)
    TextView deviceSettingTime;
    TextView deviceSettingTimeTv;
    @BindView(R.id.device_setting_name)
    TextView deviceSettingName;
    @BindView(R.id.device_setting_mac_tv)
    TextView deviceSettingMacTv;
    @BindView(R.id.device_setting_version_tv)
    TextView deviceSettingVersionTv;
    @BindView(R.id.device_setting_sn_tv)
    TextView deviceSettingSnTv;
    @BindView(R.id.device_setting_ip_tv)
    TextView deviceSettingIpTv;
    @BindView(R.id.device_setting_new_version)
    TextView deviceSettingNewVersion;
    /**
     * Its clickable state is cleared on every resume and set again only by setDeviceDate, so it
     * must not be toggled elsewhere without keeping the two in step.
     */
    @BindView(R.id.firmware_version_rl)
    RelativeLayout deviceSettingVersionRl;
    /**
     * Shown only when ConstantsAPI.isDeviceTyep39 returns true for the current device, checked on
     * each resume.
     */
    @BindView(R.id.ll_button_area)
    LinearLayout button_ll;
    @BindView(R.id.device_setting_reset)
    TextView deviceSettingTv;

    /**
     * Starts as the intent's parcelable and is replaced by the single device of each successful
     * settings fetch, so later clicks act on the most recent server data.
     */
    ThermostatBean thermostatBean;
    /**
     * Maps a pending command's message id to its request code. resetDevice is the only place that
     * adds entries, and an entry lives until the first of the device reply or the timeout removes
     * it. While an id is present, the network callbacks for that id return early, so the progress
     * HUD stays up until the outcome is known.
     */
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<>();
    private NetworkHelp networkHelp;
    /**
     * Message code for a delayed settings fetch; callers remove pending ones before sending, so at
     * most one refresh is queued at a time.
     */
    public int what_refress_date = 100;
    /**
     * True only while the device reports a download ratio. The fetch callbacks then schedule
     * another fetch 5 seconds later, so the progress text keeps updating.
     */
    public boolean isUpdate = false;
    /**
     * Runs on the looper of the thread that created the activity and handles two messages: a
     * scheduled refresh and a reset timeout carrying the message id in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // isRuning comes from the base class; any refresh or timeout arriving while it is
            // false is dropped without effect.
            if (!isRuning) return;
            if (msg.what == what_refress_date) {
                getDeviceDate();
            } else if (what_requestCode == msg.what) {
                String messageId = msg.obj.toString();
                if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                    int requestCode = modifyDeviceMsgIdMap.get(messageId);
                    modifyDeviceMsgIdMap.remove(messageId);
                    hanldRequestResult(false, requestCode);
                }
            }
        }
    };

    /**
     * Set only after a successful settings fetch and cleared on pause and resume, so the minute
     * tick moves the clock text only while it holds a freshly fetched device time.
     */
    boolean isSussece;
    String deviceName = "";
    /**
     * Day, full English month name, year and 24-hour time; the fixed English locale lets month
     * names parse the same way whatever the phone's language.
     */
    SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.ENGLISH);

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tick receiver lives from onCreate to onDestroy; the two calls must stay paired, or
        // unregistering will fail or the receiver will leak.
        registerReceiver(timeTickReciver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(timeTickReciver);
        super.onDestroy();
    }

    /**
     * Called by the local broadcast receiver. Removing the entry before reporting success makes
     * the still-queued timeout message find nothing and stay silent.
     */
    public void hanldDeviceReply(String messageId) {
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            int requestCode = modifyDeviceMsgIdMap.get(messageId);
            modifyDeviceMsgIdMap.remove(messageId);
            hanldRequestResult(true, requestCode);
        }
    }


    /**
     * Used only by the reset flow, so the texts speak of a reset and requestCode is not read. It
     * closes the HUD that resetDevice opened.
     */
    public void hanldRequestResult(boolean isSuccess, int requestCode) {
        dismissKProgressHUD();
        if (isSuccess) {
            showToast("Reset successful");
        } else {
            showToast("Reset failed");
        }
    }

    @Override
    protected void initData() {
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        networkHelp = new NetworkHelp();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The starting activity must pass the device as a parcelable extra under the key
        // "ThermostatBean"; every later step reads thermostatBean.
        thermostatBean = getIntent().getExtras().getParcelable("ThermostatBean");
        deviceSettingName.setText(thermostatBean.getDevice_name());
        swipeToLoadLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeToLoadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going through onRefreshmy instead of fetching directly merges a pull with any
                // refresh already queued.
                onRefreshmy();

            }
        });
        // First fetch at setup; onResume queues another one, which the 100 ms debounce does not
        // merge with this direct call.
        getDeviceDate();
    }

    /**
     * Drops any queued refresh and schedules a new one 100 ms later, so several triggers in quick
     * succession produce a single request.
     */
    public void onRefreshmy() {
        handler.removeMessages(what_refress_date);
        handler.sendEmptyMessageDelayed(what_refress_date, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ConstantsAPI.isDeviceTyep39(thermostatBean)) {
            button_ll.setVisibility(View.VISIBLE);
        } else {
            button_ll.setVisibility(View.GONE);
        }
        // Clears the upgrade state on every resume. The firmware row becomes clickable again only
        // after fresh device data shows a newer version, or no version of the device's own.
        isUpdate = false;
        deviceSettingVersionRl.setClickable(false);
        isSussece = false;

        // Posting waits until the layout is attached so the spinner shows; one of the network
        // callbacks turns it off again.
        swipeToLoadLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
                onRefreshmy();
            }
        });
    }

    /**
     * Sends the settings query for this device; the reply comes back to onSuccessful, onNotData or
     * onError under the GETDEVICESETTINGINFO request code.
     */
    private void getDeviceDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("device_id", thermostatBean.getDevice_id());
        networkHelp.requestNet(ConstantsAPI.GETDEVICESETTINGINFO, map, this, DeviceBeans.class, ConstantsAPI.RequestCode.GETDEVICESETTINGINFO, false);
    }

    public void setDeviceDate() {
        String mac = thermostatBean.getDevice_mac();
        String mmac = "";
        // Only a 12-character MAC is formatted, with a dash before each even index after 0; for
        // example "AABBCCDDEEFF" becomes "AA-BB-CC-DD-EE-FF". Any other length or null shows an
        // empty field.
        if (mac != null && mac.length() == 12) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mac.length(); i++) {
                if (i % 2 == 0 && i != 0 && i != mac.length() - 1) {
                    stringBuilder.append("-");
                }
                stringBuilder.append(mac.charAt(i));

            }
            mmac = stringBuilder.toString();
        }
        deviceSettingTime.setText(thermostatBean.getDevice_Time_en());
        deviceSettingName.setText(thermostatBean.getDevice_name());
        deviceSettingMacTv.setText(mmac);
        deviceSettingVersionTv.setText(thermostatBean.getDevice_version());
        deviceSettingSnTv.setText(thermostatBean.getDevice_id());
        deviceSettingIpTv.setText(thermostatBean.getDevice_ipAddress());
        // Without a reported new version the device's firmware is its gateway's: the firmware row
        // opens the gateway upgrade, and isUpdate stays false.
        if (thermostatBean.getNew_version() != null) {
            // Stays 0 when the current version is not a plain integer, so any parsable positive
            // new version is then offered as an upgrade.
            int oldVersionInt = 0;
            int newVersionInt;
            try {
                oldVersionInt = Integer.parseInt(thermostatBean.getDevice_version());
            } catch (Exception e) {
            }
            try {
                newVersionInt = Integer.parseInt(thermostatBean.getNew_version());
                // A non-null download ratio means an upgrade is in progress: the row shows the
                // progress text, becomes unclickable, and isUpdate turns on polling.
                if (thermostatBean.getDownloadRatio() != null) {
                    String showMsg = getString(R.string.device_being_updated);
                    deviceSettingNewVersion.setText(showMsg + thermostatBean.getDownloadRatio());
                    deviceSettingVersionRl.setClickable(false);
                    int color = getResources().getColor(R.color.grayTextColor); //gray
                    deviceSettingNewVersion.setTextColor(color);
                    isUpdate = true;
                } else {
                    // Compares versions as integers; for example current 12 and new 13 offer the
                    // upgrade, while 13 and 13 show that the firmware is up to date.
                    if (newVersionInt > oldVersionInt) {
                        String showMsg = getString(R.string.firmware_find_new_version);
                        deviceSettingNewVersion.setText(showMsg + ":" + newVersionInt);
                        deviceSettingVersionRl.setClickable(true);
                        int color = getResources().getColor(R.color.mainColor_normal);
                        deviceSettingNewVersion.setTextColor(color);
                        isUpdate = false;
                    } else {
                        String showMsg = getString(R.string.firmware_new_version);
                        deviceSettingNewVersion.setText(showMsg);
                        deviceSettingVersionRl.setClickable(false);
                        int color = getResources().getColor(R.color.grayTextColor); //gray
                        deviceSettingNewVersion.setTextColor(color);
                        isUpdate = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isUpdate = false;
            }
        } else {
            deviceSettingVersionRl.setClickable(true);
        }
    }

    /**
     * One handler for four rows, branching on the clicked view's id.
     */
    @OnClick({R.id.device_setting_name_rl, R.id.device_setting_time_rl, R.id.firmware_version_rl, R.id.device_setting_reset})
    public void onClick(View v) {
        if (v.getId() == R.id.firmware_version_rl) {
            // Same condition as the else branch in setDeviceDate: with no new version reported,
            // the row opens DeviceUpgradeActivity instead of the confirm dialog.
            if (thermostatBean.getNew_version() == null) {
                openActivity(DeviceUpgradeActivity.class);
                return;
            }
            // An offline device gets a toast instead of the confirm dialog, so no upgrade command
            // is sent to it.
            if (!thermostatBean.isOnline()) {
                showToast(R.string.device_not_online);
                return;
            }
            // Confirming this dialog reaches onItemClick, which calls upgrade.
            mAlertViewVersion = new AlertView(null, "\nAre sure to update?"
                    , getString(R.string.zj_cancel), null,
                    new String[]{"OK"},
                    this, AlertView.Style.Alert, this, 20);
            ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_upgrade, null);
            TextView upgradeTxt3 = (TextView) extView.findViewById(R.id.upgrade_txt_3);
            TextView upgradeContent3 = (TextView) extView.findViewById(R.id.upgrade_content_3);
            upgradeTxt3.setVisibility(View.INVISIBLE);
            getResources().getString(R.string.Found_device);
            mAlertViewVersion.show();

        } else if (v.getId() == R.id.device_setting_name_rl) {
            // Rename dialog with an input field; confirming it reaches onItemClick, which reads
            // etName.
            mAlertViewExt = new AlertView(null, "\n" + getString(R.string.device_setting_below)
                    , getString(R.string.zj_cancel), null,
                    new String[]{getString(R.string.zj_confirm)},
                    this, AlertView.Style.Alert, this, 20);
            ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
            etName = (EditText) extView.findViewById(R.id.etName);
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    boolean isKeyShow = imm.isActive();
                    //如果软键盘弹起来，ev变更
                    int ev = isKeyShow && hasFocus ? 120 : 0;
                    mAlertViewExt.setMarginBottom(ev);
                }
            });

            mAlertViewExt.addExtView(extView);
            mAlertViewExt.show();
            // Prefills the field with the current name once the dialog is built.
            etName.setText("" + thermostatBean.getDevice_name());
        } else if (v.getId() == R.id.device_setting_time_rl) {
            try {
                // The time shown on screen is parsed back. If the text is not in the expected
                // format, such as before the first fetch, a ParseException skips opening the
                // editor.
                String useTimel = deviceSettingTime.getText().toString();
                Date useTime = format.parse(useTimel);
                Bundle bundle = new Bundle();
                // The parsed time is passed as epoch milliseconds together with the device id.
                bundle.putLong("time", useTime.getTime());
                bundle.putString("device_id", thermostatBean.getDevice_id());
                bundle.putInt("temp", 50);
                bundle.putInt("type", EditTimeActivity.TYPE_DEVICE_TIME);
                openActivity(EditTimeActivity.class, bundle);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.device_setting_reset) {
            // An offline device gets a toast and no confirm dialog, so a reset command is never
            // sent to it.
            if (thermostatBean != null && !thermostatBean.isOnline()) {
                showToast("Device is offline");
                return;
            }
            mAlertViewReset = new AlertView(null, "Are you sure you want to\nreset to factory settings?"
                    , getString(R.string.cancel), null,
                    new String[]{getString(R.string.zj_ok)},
                    this, AlertView.Style.Alert, this, 20, 20, 20, 18);
            mAlertViewReset.show();

        }
    }

    /**
     * Keeps the requested name in deviceName so the success callback can show it and store it on
     * the bean.
     */
    private void modifyDeviceName(String newDeviceName) {
        showAVLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("new_device_name", newDeviceName);
        map.put("device_id", thermostatBean.getDevice_id());
        deviceName = newDeviceName;
        networkHelp.requestNet(ConstantsAPI.MODIFYDEVICENAME, map, this, BaseMessage.class, ConstantsAPI.RequestCode.MODIFYDEVICENAME, true);
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText("About");
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    private AlertView mAlertViewVersion;


    @Override
    public void onDismiss(Object o) {
        closeKeyboard();
    }

    @Override
    public void onItemClick(Object o, int position) {
        closeKeyboard();

        // Dialogs are matched by reference; position -1 is AlertView's cancel button, so
        // cancelling does nothing.
        if (o == mAlertViewExt) {
            if (position != -1) {
                String newDeviceName = etName.getText().toString();
                // An empty name is rejected locally and the dialog's request is not sent.
                if (newDeviceName.isEmpty()) {
                    showToast(R.string.setting_input_prompt_devicename);
                } else {
                    modifyDeviceName(newDeviceName);
                }
            }
        } else if (o == mAlertViewVersion) {
            if (position != -1) {
                upgrade();
            }
        } else if (o == mAlertViewReset) {
            if (position != -1) {
                resetDevice();
            }
        }
    }

    /**
     * 发送正式升级命令
     */
    public void upgrade() {
        // Shows the loading view, then posts the upgrade command under request code 1; the success
        // case of that code schedules a refresh 18 seconds later.
        this.showAVLoading();
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("device_id", thermostatBean.getDevice_id());
        bodyParams.put("user_id", user_id);
        bodyParams.put("token", token);
        new NetworkHelp().requestNet(ConstantsAPI.UPGRADE, bodyParams, this, AppInfoBean.class, 1, true);
    }

    /**
     * Hides the keyboard only when the rename dialog is showing and a view has focus, since that
     * dialog is the only one with an input.
     */
    private void closeKeyboard() {
        if (mAlertViewExt != null && mAlertViewExt.isShowing()) {
            //强制隐藏键盘
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private AlertView mAlertViewExt;
    private EditText etName;//拓展View内容
    private InputMethodManager imm;
    private TimeTickReciver timeTickReciver = new TimeTickReciver();

    /**
     * Receives the system broadcast sent at each minute change and advances the shown device time
     * by one minute, so the clock keeps moving without another fetch. For example, 14:59 becomes
     * 15:00.
     */
    private class TimeTickReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isRuning) return;
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                if (isSussece) {
                    try {
                        String useTimel = deviceSettingTime.getText().toString();
                        Date useTime = format.parse(useTimel);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(useTime.getTime());//使用给定的 Date 设置此 Calendar 的时间
                        calendar.add(Calendar.MINUTE, 1);
                        deviceSettingTime.setText(format.format(new Date(calendar.getTimeInMillis())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }

    }

    /**
     * Asks the server for the device status tied to a pending reset message id; the response goes
     * to the getDeviceStatus_code branch of onSuccessful.
     */
    public void refreshDeviceStatus(String messageId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", user_id);
        if (messageId != null) {
            map.put("messageId", messageId);
        }
        map.put("device_id", thermostatBean.getDevice_id());
        networkHelp.requestNet(ConstantsAPI.getDeviceStatus, map, this, null, ConstantsAPI.getDeviceStatus_code, false, messageId);
    }


    @Override
    public void onSuccessful(Object data, int requestCode, boolean isShowProgressBar, String messageId) {
        // Request code 33 is the reset. If the device has not replied yet, one status query is
        // sent 2 seconds later, and only if the id is still pending by then.
        if (requestCode == 33) {
            if (modifyDeviceMsgIdMap.containsKey(messageId)) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                            refreshDeviceStatus(messageId);
                        }
                    }
                }, 2000);
            }

        } else if (requestCode == ConstantsAPI.getDeviceStatus_code) {
            // Status responses longer than 18 characters are handed to DispatchPushMessage, the
            // same dispatcher that push messages go through.
            if (data != null && data.toString().length() > 18) {
                DispatchPushMessage.dispatchMessage(this, data.toString());
            }
        }
        // While a reset is pending, the loading and refresh state is left alone; the outcome is
        // shown later by hanldRequestResult.
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            return;
        }
        if (isShowProgressBar) {
            dismissAVLoading();
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        switch (requestCode) {
            case 1:
                BaseMessage message = (BaseMessage) data;
                if (message.isStatus()) {
                    showToast(R.string.send_upgrade_success);
                    // After the upgrade command is accepted, the next fetch is pushed back to 18
                    // seconds so the device has time to report download progress.
                    handler.removeMessages(what_refress_date);
                    handler.sendEmptyMessageDelayed(what_refress_date, 18000);
                }
                break;
            case ConstantsAPI.RequestCode.MODIFYDEVICENAME:
                BaseMessage renameMessage = (BaseMessage) data;
                if (renameMessage.isStatus()) {
                    showToast(R.string.modify_devicename_success);
                    deviceSettingName.setText(deviceName);
                    thermostatBean.setDevice_name(deviceName);
                    // Writes the renamed bean back into the intent extras so later reads of the
                    // intent see the new name.
                    getIntent().putExtra("ThermostatBean", thermostatBean);
                } else {
                    showToast(R.string.modify_devicename_fail);
                }
                break;
            case ConstantsAPI.RequestCode.GETDEVICESETTINGINFO:
                DeviceBeans deviceBeans = (DeviceBeans) data;
                // The screen updates only when exactly one device comes back; any other count
                // leaves the current data shown.
                if (deviceBeans.isStatus() && deviceBeans.getDevices().size() == 1) {
                    thermostatBean = deviceBeans.getDevices().get(0);
                    setDeviceDate();
                    // Set after setDeviceDate has filled the clock text, so the next minute tick
                    // has a parsable time to advance.
                    isSussece = true;
                    // isUpdate was just set by setDeviceDate; while a download is reported, the
                    // next fetch follows 5 seconds later.
                    if (isUpdate) {
                        handler.removeMessages(what_refress_date);
                        handler.sendEmptyMessageDelayed(what_refress_date, 5000);
                    }
                }
                break;

        }
    }


    @Override
    public void onNotData(int requestCode, boolean isShowProgressBar, String messageId) {
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            return;
        }
        if (isShowProgressBar) {
            dismissAVLoading();
        }
        if (!isRuning) return;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        dismissKProgressHUD();
        switch (requestCode) {
            case 1:
                showToast(R.string.send_upgrad_fail);
                break;
            case ConstantsAPI.RequestCode.MODIFYDEVICENAME:
                showToast(R.string.modify_devicename_fail);
                break;
            case ConstantsAPI.RequestCode.GETDEVICESETTINGINFO:
                showToast(R.string.forpwd_fail);
                // A failed fetch during an upgrade still schedules the next attempt, so progress
                // polling survives a single bad reply.
                if (isUpdate) {
                    handler.removeMessages(what_refress_date);
                    handler.sendEmptyMessageDelayed(what_refress_date, 5000);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the minute tick from changing the clock while paused; the fetch queued on resume
        // replaces the text.
        isSussece = false;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int errorType, String errorMessage, int requestCode, boolean isShowProgressBar, String messageId) {
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            return;
        }
        if (!isRuning) return;
        if (isShowProgressBar) {
            dismissAVLoading();
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        dismissKProgressHUD();
        switch (requestCode) {
            case 1:
                showToast(R.string.send_upgrad_fail);
                break;
            case ConstantsAPI.RequestCode.MODIFYDEVICENAME:
                showToast(R.string.modify_devicename_fail);
                break;
            case ConstantsAPI.RequestCode.GETDEVICESETTINGINFO:
                showToast(R.string.forpwd_fail);
                if (isUpdate) {
                    handler.removeMessages(what_refress_date);
                    handler.sendEmptyMessageDelayed(what_refress_date, 5000);
                }
                break;
        }
    }

    /**
     * Handles the push-update broadcast action. Type "O" needs a matching device id and command
     * "33", while type "c001" needs only a message id. Both pass the id to hanldDeviceReply, which
     * ignores ids that are not pending.
     */
    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isRuning) return;
            if ("cn.com.ocstat.home.tcp.updata".equals(intent.getAction())) {
                Bundle pushBundle = intent.getBundleExtra("pushKey");
                if (pushBundle != null) {
                    String message_type = pushBundle.getString("message_type");
                    if (message_type == null) {
                        return;
                    }
                    switch (message_type) {
                        case "O":
                            String deviceId = pushBundle.getString("deviceId");
                            if (!thermostatBean.getDevice_id().equals(deviceId)) {
                                return;
                            }
                            String messageId = pushBundle.getString("tcp_message_id");
                            String command = pushBundle.getString("command");
                            if (messageId != null && ("33".equals(command))) {
                                hanldDeviceReply(messageId);
                            }
                            break;
                        case "c001":
                            messageId = pushBundle.getString("tcp_message_id");
                            if (messageId != null) {
                                hanldDeviceReply(messageId);
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlertViewExt != null && mAlertViewExt.isShowing()) {
                mAlertViewExt.dismiss();
                return true;
            }
            if (mAlertViewVersion != null && mAlertViewVersion.isShowing()) {
                mAlertViewVersion.dismiss();
                return true;
            }
            if (mAlertViewReset != null && mAlertViewReset.isShowing()) {
                mAlertViewReset.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private AlertView mAlertViewReset;//关于界面的窗口

    /**
     * Order matters: the timeout and the pending entry are set before the request, so a fast reply
     * or callback for this message id already finds it tracked.
     */
    public void resetDevice() {
        showKProgressHUD(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("device_id", thermostatBean.getDevice_id());
        String messageId = ConstantsAPI.createMessageId();
        map.put("messageId", messageId);
        // Report failure if the device does not confirm the reset within 5 seconds
        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        handler.sendMessageDelayed(message, 5000);

        // Stores the reset request code 33, the same code passed to requestNet and checked in
        // onSuccessful.
        modifyDeviceMsgIdMap.put(messageId, 33);
        NetworkHelp networkHelp = new NetworkHelp();
        networkHelp.requestNet(ConstantsAPI.RESETDEVICE, map, this, AppInfoBean.class, 33, true, messageId);

    }

    /**
     * Message code for the reset timeout, kept apart from what_refress_date (100) so the handler
     * can tell the two apart.
     */
    private final int what_requestCode = 1113;

}
