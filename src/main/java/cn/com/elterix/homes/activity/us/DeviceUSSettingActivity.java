/*
 * Shows a thermostat's heat-maximum, cool-minimum and temperature-offset settings and lets the
 * user change them through value dialogs. Settings are fetched with getDeviceDate on create and on
 * each resume, and each accepted response redraws the rows through setDeviceDate, which shows only
 * the Celsius rows or only the Fahrenheit rows. A change passes the range checks in onItemClick
 * and then goes to updateDevice, which files a message id in modifyDeviceMsgIdMap and arms a
 * timeout on handler. That id is settled once, either by a matching device push caught in
 * LocalBroadcastReceiver or by the timeout, and hanldRequestResult then reports the outcome and
 * queues a refetch.
 */
package cn.com.elterix.homes.activity.us;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.DeviceBeans;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.listener.DialogListener;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.widget.AirDialog;

import com.bigkoo.alertview.AlertView;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own dialog listener and network listener, so every dialog result and every request
 * response comes back to the callbacks below, told apart by request code.
 */
public class DeviceUSSettingActivity extends BaseToolBarActivity implements DialogListener, NetworkReturnDataListener {
    SwipeRefreshLayout swipeToLoadLayout;
    TextView heat_max_temp_tv_c;
    TextView heat_max_temp_tv_f;
    TextView cool_min_temp_tv_c;
    TextView cool_min_temp_tv_f;
    TextView temp_offset_tv;
    TextView d_12_24_hr_tv;
    RelativeLayout heat_max_temp_rrl_c;
    RelativeLayout heat_max_temp_rrl_f;
    RelativeLayout cool_min_temp_rrl_c;
    RelativeLayout cool_min_temp_rrl_f;

    /**
     * Current device snapshot: first read from the launching intent's "ThermostatBean" extra,
     * replaced whole by each accepted settings fetch, and patched field by field by matching
     * pushes.
     */
    ThermostatBean thermostatBean;
    private NetworkHelp networkHelp;
    private InputMethodManager imm;
    private AlertView mAlertViewVersion;

    /**
     * Pending changes, mapping message id to the request code that sent it. updateDevice puts an
     * entry in, and whichever of the device reply or the timeout comes first takes it out, so the
     * later one finds nothing and each change is reported once.
     */
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        networkHelp = new NetworkHelp();
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getExtras() must be non-null here, and setDeviceDate below paints from this bean before
        // any fetch has returned.
        thermostatBean = getIntent().getExtras().getParcelable("ThermostatBean");
        setDeviceDate();

        swipeToLoadLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh only schedules a fetch through onRefreshmy, so it shares that debounce
        // with onResume and hanldRequestResult.
        swipeToLoadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshmy();
            }
        });
        getDeviceDate();
    }

    /**
     * Drops any queued refresh before queueing a new one 100 ms out, so several calls close
     * together lead to a single getDeviceDate call; the handler also skips that call while the
     * screen is not running.
     */
    public void onRefreshmy() {
        handler.removeMessages(what_refress_date);
        handler.sendEmptyMessageDelayed(what_refress_date, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isUpdate stops the 5000 ms re-fetch loop that the fetch callbacks keep going
        // while it is true.
        isUpdate = false;
        // Posting waits until the layout is attached, so the spinner can be shown before the first
        // refresh is queued.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
                onRefreshmy();
            }
        });
    }

    /**
     * The response is parsed as DeviceBeans and handled under GETDEVICESETTINGINFO in the
     * callbacks below; thermostatBean must already be set to supply the device id.
     */
    private void getDeviceDate() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("device_id", thermostatBean.getDevice_id());
        networkHelp.requestNet(ConstantsAPI.GETDEVICESETTINGINFO, params, this, DeviceBeans.class, ConstantsAPI.RequestCode.GETDEVICESETTINGINFO, false);
    }

    /**
     * Stored limits are in tenths of a degree and are divided by 10 for display, so a stored 250
     * shows as 25℃. The offset is shown as stored, with no scaling. Nothing is drawn when there is
     * no bean.
     */
    public void setDeviceDate() {
        if (thermostatBean != null) {
            heat_max_temp_tv_c.setText(thermostatBean.getUsMaxHeatC() / 10 + "℃");
            heat_max_temp_tv_f.setText(thermostatBean.getUsMaxHeatF() / 10 + "℉");
            cool_min_temp_tv_c.setText(thermostatBean.getUsMinCoolC() / 10 + "℃");
            cool_min_temp_tv_f.setText(thermostatBean.getUsMinCoolF() / 10 + "℉");
            temp_offset_tv.setText(thermostatBean.getUsCalibrationTemperature() + "°");
            // Only one unit's pair of rows is visible at a time, chosen by the device's unit flag.
            if (thermostatBean.isUSCelsius()) {
                heat_max_temp_rrl_c.setVisibility(View.VISIBLE);
                heat_max_temp_rrl_f.setVisibility(View.GONE);
                cool_min_temp_rrl_c.setVisibility(View.VISIBLE);
                cool_min_temp_rrl_f.setVisibility(View.GONE);
            } else {
                heat_max_temp_rrl_c.setVisibility(View.GONE);
                heat_max_temp_rrl_f.setVisibility(View.VISIBLE);
                cool_min_temp_rrl_c.setVisibility(View.GONE);
                cool_min_temp_rrl_f.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Opens one value dialog per row. The type numbers 4, 5, 6, 7 and 2 are the same codes that
     * onItemClick range-checks and updateDevice turns into a parameter key. Each dialog starts at
     * the current value: a limit divided by 10, or the offset as stored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.heat_max_temp_rrl_c) {
            airDialog = new AirDialog.Builder(this).setMessage("Heat mode(Celsius)").setContent("Maximum temperature (5-32)").setType(4).setValue((thermostatBean.getUsMaxHeatC() / 10)).setRightText("Ok").setDialogListener(this).create();
            airDialog.show();
        } else if (view.getId() == R.id.heat_max_temp_rrl_f) {
            airDialog = new AirDialog.Builder(this).setMessage("Heat mode(Fahrenheit)").setContent("Maximum temperature(41-90)").setType(5).setValue((thermostatBean.getUsMaxHeatF() / 10)).setRightText("Ok").setDialogListener(this).create();
            airDialog.show();
        } else if (view.getId() == R.id.cool_min_temp_rrl_c) {
            airDialog = new AirDialog.Builder(this).setMessage("Cool mode(Celsius)").setContent("Lowest temperature(5-32)").setType(6).setValue((thermostatBean.getUsMinCoolC() / 10)).setRightText("Ok").setDialogListener(this).create();
            airDialog.show();
        } else if (view.getId() == R.id.cool_min_temp_rrl_f) {
            airDialog = new AirDialog.Builder(this).setMessage("Cool mode(Fahrenheit)").setContent("Lowest temperature(41-90)").setType(7).setValue((thermostatBean.getUsMinCoolF() / 10)).setRightText("Ok").setDialogListener(this).create();
            airDialog.show();
        } else if (view.getId() == R.id.temp_offset) {
            airDialog = new AirDialog.Builder(this).setMessage("Temperature offset").setContent("Lowest temperature").setType(2).setValue(thermostatBean.getUsCalibrationTemperature()).setRightText("Ok").setDialogListener(this).create();
            airDialog.show();
        }
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.device_seeting);
    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }

    /**
     * Asks the server for the device status, and sends no messageId when it is null. No result
     * class is given, so the response reaches onSuccessful as raw data under getDeviceStatus_code.
     */
    public void refreshDeviceStatus(String messageId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        if (messageId != null) {
            params.put("messageId", messageId);
        }
        params.put("device_id", thermostatBean.getDevice_id());
        networkHelp.requestNet(ConstantsAPI.getDeviceStatus, params, this, null, ConstantsAPI.getDeviceStatus_code, false, messageId);
    }

    /**
     * While true, each settings fetch, whether it succeeded or failed, queues the next one 5000 ms
     * later.
     */
    public boolean isUpdate = false;
    /**
     * Message code for a queued settings fetch; it must differ from what_requestCode because both
     * go through handler.
     */
    public int what_refress_date = 100;
    /**
     * Built with no looper argument, so its messages and posted runnables run on the looper of the
     * thread that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A refresh that comes while the screen is not running is dropped; a timeout still
            // ends its change, unless the screen is gone.
            if (!isRuning && (msg.what == what_refress_date || !isNotDestroy)) {
                return;
            }
            if (msg.what == what_refress_date) {
                getDeviceDate();
            } else if (msg.what == what_requestCode) {
                // the device did not reply to the change in time
                String msgid = msg.obj.toString();
                // The containsKey check turns a timeout into a no-op once the device reply has
                // settled this id, since the armed timeout message is not cancelled on reply.
                if (modifyDeviceMsgIdMap.containsKey(msgid)) {
                    int requsetCode = modifyDeviceMsgIdMap.get(msgid);
                    modifyDeviceMsgIdMap.remove(msgid);
                    hanldRequestResult(false, requsetCode);
                }
            }
        }
    };
    /**
     * Message code for a change timeout; msg.obj carries the message id.
     */
    private final int what_requestCode = 8888;

    @Override
    public void onSuccessful(Object data, int requestcode, boolean hiddenDialog, String msgid) {
        if (!isRuning) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (requestcode != ConstantsAPI.getDeviceStatus_code) {
            if (modifyDeviceMsgIdMap.containsKey(msgid)) {
                { // the request went through; query the device status if no reply has arrived yet
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (modifyDeviceMsgIdMap.containsKey(msgid)) {
                                refreshDeviceStatus(null);
                            }
                        }
                    }, 2500);
                }
            }
        } else if (data != null && data.toString().length() > 18) {
            // A status response is passed on as text only when it is longer than 18 characters;
            // shorter replies are dropped.
            DispatchPushMessage.dispatchMessage(this, data.toString());
        }
        switch (requestcode) {
            case ConstantsAPI.RequestCode.GETDEVICESETTINGINFO:
                DeviceBeans deviceBeans = (DeviceBeans) data;
                // Accepted only when the server reports success and exactly one device. Otherwise
                // the screen keeps its current bean and no follow-up fetch is queued.
                if (deviceBeans.isStatus() && deviceBeans.getDevices().size() == 1) {
                    thermostatBean = deviceBeans.getDevices().get(0);
                    setDeviceDate();
                    if (isUpdate) {
                        handler.removeMessages(what_refress_date);
                        handler.sendEmptyMessageDelayed(what_refress_date, 5000);
                    }
                }
                break;
            // Code 1 shows a success toast and queues a single refetch 18000 ms later.
            case 1:
                BaseMessage baseMessage = (BaseMessage) data;
                if (baseMessage.isStatus()) {
                    showToast(R.string.send_upgrade_success);
                    handler.removeMessages(what_refress_date);
                    handler.sendEmptyMessageDelayed(what_refress_date, 18000);
                }
                break;
        }
    }

    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String msgid) {
        if (!isRuning) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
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

    @Override
    protected void onPause() {
        super.onPause();
        // Callbacks that arrive while the screen is not running return before they clear the
        // spinner, so it is cleared here when the screen is left.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, int requestCode, boolean hiddenDialog, String msgid) {
        if (!isRuning) {
            return;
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    AirDialog airDialog;

    @Override
    public void onItemClick(View view, String result, int requestCode) {
        if (requestCode == -1) {
            if (airDialog != null && airDialog.isShowing()) {
                airDialog.dismiss();
            }
        } else {
            if (result == null || result.trim().length() == 0) {
                showToast("Invalid temperature");
                return;
            }
            if (requestCode == 4) {
                // These range checks need decimal integer text, because Integer.parseInt throws
                // NumberFormatException for anything else.
                int value = Integer.parseInt(result);
                if (value > 32) {
                    showToast("Invalid temperature");
                    return;
                }
                if (value < 5) {
                    showToast("Invalid temperature");
                    return;
                }
            }
            if (requestCode == 5) {
                int value = Integer.parseInt(result);
                if (value > 90) {
                    showToast("Invalid temperature");
                    return;
                }
                if (value < 41) {
                    showToast("Invalid temperature");
                    return;
                }
            }
            if (requestCode == 6) {
                int value = Integer.parseInt(result);
                if (value < 5) {
                    showToast("Invalid temperature");
                    return;
                }
                if (value > 32) {
                    showToast("Invalid temperature");
                    return;
                }
            }
            if (requestCode == 7) {
                int value = Integer.parseInt(result);
                if (value < 41) {
                    showToast("Invalid temperature");
                    return;
                }
                if (value > 90) {
                    showToast("Invalid temperature");
                    return;
                }
            }
            // Only a value that passes its check closes the dialog and is sent, for example "41"
            // under code 5.
            if (airDialog != null && airDialog.isShowing()) {
                airDialog.dismiss();
            }
            updateDevice(result, requestCode);
        }
    }

    /**
     * Builds one change request and arms its timeout. Values go to the device in tenths, so code 4
     * with "25" sends "250". Code 2 subtracts 3 first, so an offset of 5 sends (5 - 3) * 10 = 20
     * and an offset of 0 sends -30. Any other code sends only the common fields.
     */
    public void updateDevice(String content, int requestCode) {
        // The loading view stays up until hanldRequestResult dismisses it on reply or timeout.
        showAVLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        if (requestCode == 2) {
            params.put("KEY_50_fg2", String.valueOf((Integer.parseInt(content) - 3) * 10));
        } else if (requestCode == 4) {
            params.put("KEY_50_fg4", String.valueOf((Integer.parseInt(content)) * 10));
        } else if (requestCode == 5) {
            params.put("KEY_50_fg5", String.valueOf((Integer.parseInt(content)) * 10));
        } else if (requestCode == 6) {
            params.put("KEY_50_fg6", String.valueOf((Integer.parseInt(content)) * 10));
        } else if (requestCode == 7) {
            params.put("KEY_50_fg7", String.valueOf((Integer.parseInt(content)) * 10));
        }
        params.put("device_id", thermostatBean.getDevice_id());
        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);
        // The timeout message and the map entry are set up before the request goes out, so a fast
        // response or reply already finds the id.
        Message msg = Message.obtain();
        msg.obj = messageId;
        msg.what = what_requestCode;
        handler.sendMessageDelayed(msg, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageId, requestCode);
        networkHelp.requestNet(ConstantsAPI.USMORE, params, this, BaseMessage.class, requestCode, true, messageId);
    }

    /**
     * Ends a change: it hides the loading view, queues a debounced refetch so the rows show the
     * device's values, and tells the user the outcome.
     */
    public void hanldRequestResult(boolean successful, int requestCode) {
        dismissAVLoading();
        onRefreshmy();
        if (successful) {
            showToast("Change success");
        } else {
            showToast("Change failed");
        }
    }

    /**
     * Called with the id that a device push echoes back; an id that is not pending, for example
     * one that has already timed out, is ignored.
     */
    public void hanldDeviceReply(String msgId) {
        if (modifyDeviceMsgIdMap.containsKey(msgId)) {
            int requsetCode = modifyDeviceMsgIdMap.get(msgId);
            modifyDeviceMsgIdMap.remove(msgId);
            hanldRequestResult(true, requsetCode);
        }
    }

    /**
     * Applies a pushed device update that names the same device as thermostatBean, then settles
     * any pending change whose id the push carries.
     */
    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isRuning) {
                return;
            }
            if ("cn.com.ocstat.home.tcp.updata".equals(intent.getAction())) {
                Bundle bundle = intent.getBundleExtra("pushKey");
                if (bundle != null) {
                    String type = bundle.getString("message_type");
                    if (type != null) {
                        switch (type) {
                            // Only message type c001 is handled; any other type falls through the
                            // switch.
                            case "c001":
                                ThermostatBean thermostatBean = bundle.getParcelable("device");
                                // The push is ignored when the pushed bean is null or its device
                                // id differs from the shown device's id.
                                if (thermostatBean != null && thermostatBean.getDevice_id().equals(DeviceUSSettingActivity.this.thermostatBean.getDevice_id())) {
                                    DeviceUSSettingActivity.this.thermostatBean.setDisOnOff(thermostatBean.getDisOnOff());//空调设备开关
                                    DeviceUSSettingActivity.this.thermostatBean.setCommand_type1(thermostatBean.getCommand_type1());
                                    DeviceUSSettingActivity.this.thermostatBean.setCommand_type2(thermostatBean.getCommand_type2());
                                    DeviceUSSettingActivity.this.thermostatBean.setReservedText(thermostatBean.getReservedText());
                                    // These two lines copy the other way, from the current bean
                                    // into the received one.
                                    thermostatBean.setDevice_type(DeviceUSSettingActivity.this.thermostatBean.getDevice_type());
                                    thermostatBean.setSuperDeviceType(DeviceUSSettingActivity.this.thermostatBean.getSuperDeviceType());
                                    DeviceUSSettingActivity.this.thermostatBean.setWork_mode(thermostatBean.getWork_mode());
                                    DeviceUSSettingActivity.this.thermostatBean.setTh_work(thermostatBean.getTh_work());
                                    DeviceUSSettingActivity.this.thermostatBean.setBoost_start(thermostatBean.getBoost_start());
                                    DeviceUSSettingActivity.this.thermostatBean.setBoost_duration(thermostatBean.getBoost_duration());
                                    DeviceUSSettingActivity.this.thermostatBean.setProgram_mode(thermostatBean.getProgram_mode());
                                    DeviceUSSettingActivity.this.thermostatBean.setEvent_count(thermostatBean.getEvent_count());
                                    DeviceUSSettingActivity.this.thermostatBean.setCurrent_temprature(thermostatBean.getCurrent_temprature());

                                    DeviceUSSettingActivity.this.thermostatBean.setAutoTemp(thermostatBean.getAutoTemp());

                                    DeviceUSSettingActivity.this.thermostatBean.setLockScreen(thermostatBean.isLockScreen());  //锁屏功能
                                    // None of the copied fields is a limit or the offset, so the
                                    // limit rows change only after the refetch that settling a
                                    // change queues.
                                    setDeviceDate();

                                    String msgid = bundle.getString("tcp_message_id");
                                    if (msgid != null) {
                                        hanldDeviceReply(msgid);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_us_setting;
    }
}
