/*
 * Lets the user copy one day's schedule to other weekdays of a device, then waits for the device
 * to confirm. The source day comes from the launching intent and is marked in onResume. The
 * confirm button triggers copySchedule, which sends the request and records its message id in
 * modifyDeviceMsgIdMap, while a delayed handler message acts as a timeout. The first of two events
 * settles the id: a matching push broadcast means success, and the timeout means failure. Both
 * remove the map entry, so only the first one shows a toast and closes the screen. If the HTTP
 * call succeeds but the entry is still pending 2.5 s later, refreshSchedule fetches schedule data
 * itself, and that reply goes to DispatchPushMessage.
 */
package cn.com.elterix.homes.activity.heat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 复制时间表
 */

public class CopyScheduleActivity extends BaseToolBarActivity implements NetworkReturnDataListener {

    Button scheduleConfirmBtn;      // 确认按钮
    Button scheduleCancelBtn;       // 取消按钮
    CheckBox weekCb1;
    LinearLayout weekLl1;
    CheckBox weekCb2;
    LinearLayout weekLl2;
    CheckBox weekCb3;
    LinearLayout weekLl3;
    CheckBox weekCb4;
    LinearLayout weekLl4;
    CheckBox weekCb5;
    LinearLayout weekLl5;
    CheckBox weekCb6;
    LinearLayout weekLl6;
    CheckBox weekCb7;
    LinearLayout weekLl7;
    TextView weekTv1;
    TextView weekTv2;
    TextView weekTv3;
    TextView weekTv4;
    TextView weekTv5;
    TextView weekTv6;
    TextView weekTv7;

    /**
     * Pending copy requests keyed by message id. An entry exists from just before the request is
     * sent until the device reply or the timeout removes it. The reply path, the timeout path and
     * the fallback fetch each check whether the entry is present.
     */
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<>();

    /**
     * Called from the broadcast receiver when a schedule push carries a message id. Unknown ids
     * are ignored, and so are ids already settled by the timeout, so late or unrelated pushes do
     * nothing.
     */
    public void hanldDeviceReply(String messageId) {

        if (modifyDeviceMsgIdMap.containsKey(messageId)) {

            int requestCode = modifyDeviceMsgIdMap.get(messageId);
            // 处理完成之后，删除
            modifyDeviceMsgIdMap.remove(messageId);

            hanldRequestResult(true, requestCode);
        }
    }

    /**
     * Both outcomes hide the loading indicator, show a toast and close the screen; only the
     * message differs. As a result, a copy can be attempted only once per launch of this screen.
     */
    public void hanldRequestResult(boolean isSuccess, int requestCode) {

        // 拷贝时间表
        if (isSuccess) {
            super.dismissAVLoading();
            Toast.makeText(CopyScheduleActivity.this, R.string.copy_schedule_success, Toast.LENGTH_SHORT).show();

            finish();

        } else {
            super.dismissAVLoading();
            Toast.makeText(CopyScheduleActivity.this, R.string.copy_schedule_failed, Toast.LENGTH_SHORT).show();

            finish();
        }
    }

    /**
     * Tag for the timeout message posted by copySchedule. The handler ignores any other what
     * value.
     */
    private final int what_requestCode = 1113;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (what_requestCode == msg.what) {

                // msg.obj holds the message id set in copySchedule. If the entry is already gone,
                // the device replied in time and the timeout is dropped.
                String messageId = msg.obj.toString();

                if (modifyDeviceMsgIdMap.containsKey(messageId)) {

                    int requestCode = modifyDeviceMsgIdMap.get(messageId);
                    // 处理完成之后，删除
                    modifyDeviceMsgIdMap.remove(messageId);

                    hanldRequestResult(false, requestCode);
                }
            }
        }
    };


    NetworkHelp networkHelp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arrays copy the current field values, so the view fields must already be assigned
        // when super.onCreate returns; otherwise the arrays hold nulls.
        cbs[0] = weekCb1;
        cbs[1] = weekCb2;
        cbs[2] = weekCb3;
        cbs[3] = weekCb4;
        cbs[4] = weekCb5;
        cbs[5] = weekCb6;
        cbs[6] = weekCb7;

        tvs[0] = weekTv1;
        tvs[1] = weekTv2;
        tvs[2] = weekTv3;
        tvs[3] = weekTv4;
        tvs[4] = weekTv5;
        tvs[5] = weekTv6;
        tvs[6] = weekTv7;


        networkHelp = new NetworkHelp();
    }

    @Override
    protected void initData() {
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_copy_schedule;
    }

    /**
     * Index i holds the views of day i + 1, so day 1 is index 0 and day 7 is index 6.
     */
    CheckBox[] cbs = new CheckBox[7];
    TextView[] tvs = new TextView[7];

    @Override
    protected void onResume() {
        super.onResume();

        // A missing extra defaults to day 1, and values above 7 are capped at 7. For example, day
        // 3 selects index 2: that day's checkbox is hidden and its label turns red at 20sp to mark
        // the source day.
        week = getIntent().getIntExtra("day", 1);
        device_id = getIntent().getStringExtra("device_id");
        if (week > 7) {
            week = 7;
        }

        cbs[week - 1].setVisibility(View.INVISIBLE);
        tvs[week - 1].setTextColor(getResources().getColor(R.color.red));
        tvs[week - 1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.schedule_copy);

        divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }


    /**
     * Source day (capped at 7) and target device, both replaced from the intent on every onResume.
     */
    int week = 1;
    String device_id = "";

    /**
     * Returns at once while isRuning is false. Only type P pushes that name the same device and
     * carry a message id reach hanldDeviceReply; every other broadcast returns early.
     */
    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!isRuning)
                return;

            if ("cn.com.ocstat.home.tcp.updata".equals(intent.getAction())) {

                Bundle bundle = intent.getBundleExtra("pushKey");
                if (null == bundle)
                    return;

                String message_type = bundle.getString("message_type");
                if (null == message_type)
                    return;

                switch (message_type) {
                    case "P":  // 修改时间表

                        ScheduleDayBean bean = (ScheduleDayBean) bundle.getSerializable("ScheduleDayBean");
                        if (bean != null) {

                            // 不是同一个设备
                            if (!bean.getDevice_id().equals(device_id))
                                return;

                            // 我请求修改时间表，提示修改时间表成功
                            String messageId = bundle.getString("tcp_message_id");
                            if (null != messageId) {

                                // 看下是不是我修改了时间表，是的话提示，不是我修改的不做处理
                                hanldDeviceReply(messageId);
                            }

                        }
                        break;
                }
            }
        }
    }

    /**
     * Validation happens first, so with no day checked nothing is posted, stored or sent.
     */
    public void copySchedule() {
        Map<String, String> params = new HashMap<>();

        StringBuilder builder = new StringBuilder();
        boolean hasChecked = false;
        // Builds the target-day list, skipping the source day. Each day is followed by a bar, for
        // example days 2 and 5 give "2|5|"; the substring below drops the trailing bar.
        for (int i = 0; i < 7; i++) {
            if (i != week - 1) {
                if (cbs[i].isChecked()) {
                    hasChecked = true;
                    builder.append((i + 1) + "|");
                }
            }
        }

        if(!hasChecked){
            showToast(R.string.copy_day);
            return;
        }

        params.put("todays", builder.substring(0, builder.length() - 1));
        // For example, copying day 1 to days 2 and 5 sends fromday=1 and todays=2|5 for this
        // device.
        params.put("fromday", "" + week);
        params.put("device_id", device_id);
        params.put("user_id", user_id);
        params.put("token", token);

        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);

        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        // If nothing removes the map entry within HTTP_TCP_TIMEOUT, this message makes the handler
        // report failure.
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);


        // 防止设备请求消息在下发完成消息时间之前
        modifyDeviceMsgIdMap.put(messageId, 1);

        showAVLoading();

        networkHelp.requestNet(ConstantsAPI.COPY_PROGRMME_NEW, params, CopyScheduleActivity.this, BaseMessage.class, ConstantsAPI.RequestCode.COPY_SCHEDULE, true, messageId);

    }

    /**
     * Fetches schedule data directly. Null arguments leave out week and messageId, which is how
     * the fallback in onSuccessful calls it. Request code 666 routes the reply back to the
     * dispatch branch of onSuccessful.
     */
    public void refreshSchedule(String notify_message_id, String notify_message_type) {
        // 请求获得时间表
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);

        if (null != notify_message_type)
            params.put("week", "" + week);

        if (null != notify_message_id)
            params.put("messageId", notify_message_id);

        params.put("device_id", device_id);
        networkHelp.requestNet(ConstantsAPI.getScheduleTcp, params, CopyScheduleActivity.this, null, 666, false, notify_message_id);
    }

    @Override
    public void onSuccessful(Object bean, int requestCode, boolean hiddenDialog, String messageId) {
        // Replies to request 666, or replies with no message id, carry raw data. Text longer than
        // 18 characters is handed to DispatchPushMessage; shorter or null replies are dropped.
        if (requestCode == 666 || messageId == null) {
            if (bean != null && bean.toString().length() > 18) {
                DispatchPushMessage.dispatchMessage(this, bean.toString());
            }
            return;
        }

        // HTTP success does not settle the entry; only the push reply or the timeout does. This
        // branch only arranges the fallback fetch in case the push is late.
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {

            LogUtil.d("tester", "messageid: 1-->" + messageId);

            // 看下收到推送了没有，没有的话，主动请求
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // 没收到推送，主动请求tcp数据
                    if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                        refreshSchedule(null, null);
                    }
                }
            }, 2500);  // 2.5秒钟过后主动请求网络，看下是不是有修改回复
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout and the 2.5 s fallback, so neither runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Errors and empty replies are not handled, so a failed call is reported only when the timeout
     * fires.
     */
    @Override
    public void onError(int errorCode, String errorMessage, int networkCode, boolean hiddenDialog, String messageId) {

    }

    @Override
    public void onNotData(int networkCode, boolean hiddenDialog, String messageId) {

    }


    /**
     * Each day row toggles its own checkbox, so a tap anywhere on the row flips it. The source
     * day's row still toggles its hidden box, but copySchedule skips that index anyway.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.schedule_confirm_btn:
                copySchedule();
                break;
            case R.id.schedule_cancel_btn:
                finish();
                break;
            case R.id.week_ll_1:
                weekCb1.setChecked(!weekCb1.isChecked());

                break;
            case R.id.week_ll_2:
                weekCb2.setChecked(!weekCb2.isChecked());

                break;
            case R.id.week_ll_3:
                weekCb3.setChecked(!weekCb3.isChecked());

                break;
            case R.id.week_ll_4:
                weekCb4.setChecked(!weekCb4.isChecked());

                break;
            case R.id.week_ll_5:
                weekCb5.setChecked(!weekCb5.isChecked());

                break;
            case R.id.week_ll_6:
                weekCb6.setChecked(!weekCb6.isChecked());

                break;
            case R.id.week_ll_7:
                weekCb7.setChecked(!weekCb7.isChecked());

                break;
        }
    }
}
