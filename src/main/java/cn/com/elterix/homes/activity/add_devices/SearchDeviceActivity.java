/*
 * Runs a single device search. onCreate starts the two-minute countdown, the smart-link sender
 * with its one-minute timeout, and the first bind request. Each answer that is not final schedules
 * another request through the handler. A final answer, the end of the countdown or the sender's
 * timeout all go through SearchDeviceFinish, which sets isFinish, stops every running part and
 * replaces this screen with the outcome. isFinish and isNotDestroy keep queued requests and late
 * callbacks from acting after that.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.SystemUtil;
import cn.com.elterix.homes.utils.WifiUtils;
import cn.com.elterix.homes.view.SeekArc;

import com.hiflying.smartlink.SmartLinker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Quick and hotspot mode: while the smart-link sender hands the network to the Wi-Fi module, shows
 * the search (arc counting down two minutes, steps) and asks the cloud every two seconds to bind
 * the device by its code, or the MAC it answered, as SearchAPDeviceActivity's binding half does. The outcome opens ConnectSuccessActivity,
 * or ConnectFailureActivity with the reason's error_code.
 */
public class SearchDeviceActivity extends BaseToolBarActivity implements NetworkReturnDataListener, SmartLinker.OnSmartLinkListener {
    ImageView mCenterImage;
    Button mCancel;
    SeekArc mSearchView;
    TextView tvProgress;
    RelativeLayout rlSearchFail;
    RelativeLayout rlSearchStart;
    LinearLayout llSearchFail;
    TextView connect_message;
    Button bottomPicBt;
    RadioButton rbStep1;
    RadioButton rbStep2;
    RadioButton rbStep3;
    ProgressBar pbStep1;
    ProgressBar pbStep2;
    ProgressBar pbStep3;
    TextView connectFailureTv;
    TextView failurePromptPwd;
    TextView failurePromptRange;
    Button failureNo;
    Button failureYes;

    /**
     * Length of the search and of the arc's countdown, in milliseconds.
     */
    private static final long TWO_MINUTES = 120000;
    private static final int WHAT_BINDINGDEVICE = 101;
    /**
     * Pause in milliseconds between bind requests; also the first delay in quick mode.
     */
    private static final int DELAYMILLIS = 2000;
    /**
     * How long the sender keeps trying. If it reports its timeout, onTimeOut fails the search
     * after about a minute, before the two-minute arc runs out.
     */
    private static final long LINK_TIMEOUT = 60000;

    private AnimationDrawable animDrawable;
    private MyCount myCount;
    private NetworkHelp networkHelp;
    private WifiUtils mWifiUtils;
    private SmartLinker smartLinker;
    /**
     * Device code from the caller; never null after onCreate, because a missing extra becomes an
     * empty string.
     */
    private String mQrCode = "";
    /**
     * MAC reported in onLinked; null until then.
     */
    private String mMac;
    private String phoneInfo = "";
    private boolean isAp;
    /**
     * Set when the outcome screen opens, so late answers and queued requests cannot end the search
     * a second time.
     */
    private boolean isFinish;

    /**
     * Bind requests are chained through this handler, so removing WHAT_BINDINGDEVICE stops the
     * loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A request still queued after the search has ended or the screen is gone is dropped
            // here.
            if (msg.what == WHAT_BINDINGDEVICE && isNotDestroy && !isFinish) {
                bindingDevice();
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole search; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mWifiUtils = new WifiUtils(this);
        networkHelp = new NetworkHelp();
        mQrCode = getIntent().getStringExtra("QR_Code") == null ? "" : getIntent().getStringExtra("QR_Code");
        isAp = getIntent().getBooleanExtra("ap_config", false);
        phoneInfo();

        mCenterImage.setBackgroundResource(R.drawable.wifi_list_slow_anim);
        animDrawable = (AnimationDrawable) mCenterImage.getBackground();
        animDrawable.start();
        rlSearchFail.setVisibility(View.GONE);
        connect_message.setVisibility(View.GONE);
        bottomPicBt.setVisibility(View.GONE);
        rbStep1.setText(R.string.search_step_11);
        rbStep2.setText(R.string.search_step_21);
        rbStep3.setText(R.string.search_step_31);
        rbStep2.setVisibility(View.INVISIBLE);
        rbStep3.setVisibility(View.INVISIBLE);
        pbStep2.setVisibility(View.GONE);
        pbStep3.setVisibility(View.GONE);

        // Ticks every second, so the arc shrinks one step each second.
        myCount = new MyCount(TWO_MINUTES, 1000);
        myCount.start();
        smartLinker = new SmartLinker(this);
        // The SSID and password come from the bundle that WlanConnectInputActivity builds.
        smartLinker.start(getIntent().getStringExtra("SSId"), getIntent().getStringExtra("wifi_pwd"), LINK_TIMEOUT);
        // in hotspot mode the device first has to find the phone's hotspot
        handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, isAp ? 6 * 1000 : DELAYMILLIS);
    }

    @Override
    protected void initData() {
        mSearchView.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Progress is read as degrees out of 360: 180 gives (int)(0.5 × 100) = 50, shown
                // as "50%".
                tvProgress.setText(((int) (progress / 360.0 * 100.0)) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }
        });
    }

    @Override
    protected void setTitleText() {
        // The search screen has an empty title.
        zjTitle.setText("");
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.cancel_config) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the animation, the timer, the sender and any queued request, so none of them fires
        // into a destroyed screen.
        cancelCountDown();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // In hotspot mode, on versions before Android 8, the phone's hotspot is switched off when
        // the screen closes, if it is still on.
        if (isAp && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && mWifiUtils.isWifiApEnabled()) {
            mWifiUtils.closeWifiHotspot();
        }
        super.onDestroy();
    }

    /** The app's version and the phone's system, model and brand, sent with each binding request. */
    private void phoneInfo() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName and versionCode joined by "_". If the package is not found, only the
            // system part follows, and the string begins with "_".
            phoneInfo = pi.versionName + "_" + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            phoneInfo = "";
        }
        phoneInfo += "_" + SystemUtil.getSystemVersion() + "_" + SystemUtil.getSystemModel() + "-" + SystemUtil.getDeviceBrand();
    }

    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Passes the share of time left on a 0–100 scale: with 60,000 ms left, 60000 × 100 /
            // 120000 = 50.
            mSearchView.setAngle((millisUntilFinished * 100.0f) / TWO_MINUTES);
        }

        @Override
        public void onFinish() {
            // This checks only isNotDestroy; cancelCountDown's cancel is what stops it from firing
            // after another outcome.
            if (isNotDestroy) {
                Bundle bundle = new Bundle();
                // 4 is the same code that onTimeOut sends to the failure screen.
                bundle.putInt("error_code", 4);
                SearchDeviceFinish(ConnectFailureActivity.class, bundle);
            }
        }
    }

    private void cancelCountDown() {
        // animDrawable and myCount are set in onCreate, so this needs onCreate to have run in
        // full.
        if (animDrawable.isRunning()) {
            animDrawable.stop();
        }
        myCount.cancel();
        smartLinker.stop();
        handler.removeMessages(WHAT_BINDINGDEVICE);
    }

    /** The search is over: the outcome's screen takes this one's place. */
    private void SearchDeviceFinish(Class cls, Bundle bundle) {
        // Set first, so any callback that arrives during the switch sees the search as over.
        isFinish = true;
        cancelCountDown();
        mSearchView.setAngle(0);
        openActivity(cls, bundle);
        finish();
    }

    public void bindingDevice() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("user_id", user_id);
        // The code is sent with "00" added; an empty code is sent as "00" alone.
        map.put("barcode", mQrCode + "00");
        // A 10-character code is sent without a MAC. Any other length, empty included, adds the
        // MAC from onLinked, which is null until the sender reports one.
        if (mQrCode.length() != 10) {
            map.put("mac", mMac);
        }
        // A diagnostic string: phone info, the raw code, and whether hotspot mode is on.
        map.put("phoneInfo", phoneInfo + mQrCode + ",statu:notBound-AP:" + isAp);
        map.put("localDate", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        // The answer arrives at onSuccessful, onNotData or onError, and each of them decides
        // whether to ask again.
        networkHelp.requestNet(ConstantsAPI.BINDINGDEVICE, map, this, BaseMessage.class,
                ConstantsAPI.RequestCode.BINDINGDEVICE, false);
    }

    @Override
    public void onLinked(String mac) {
        // Only stores the MAC; the next bind request carries it when the code is not 10 characters
        // long.
        mMac = mac;
    }

    @Override
    public void onTimeOut() {
        // Ignored once the search has ended or the screen is gone.
        if (isNotDestroy && !isFinish) {
            showToast(R.string.hiflying_smartlinker_timeout);
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 4);
            SearchDeviceFinish(ConnectFailureActivity.class, bundle);
        }
    }

    @Override
    public void onSuccessful(Object obj, int what, boolean hiddenDialog, String messageId) {
        // Answers to other requests, and any answer that arrives after the outcome, are dropped.
        if (what != ConstantsAPI.RequestCode.BINDINGDEVICE || isFinish) {
            return;
        }
        BaseMessage mBaseMessage = (BaseMessage) obj;
        Bundle bundle = new Bundle();
        // The caller's marker is passed unchanged to whichever outcome screen opens.
        bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity", 0));
        // A successful status, or the BINDING_CURRENT_BINDING error, both count as success.
        if (mBaseMessage.isStatus() || mBaseMessage.getError_code() == ConstantsAPI.ErrorCode.BINDING_CURRENT_BINDING) {
            // Codes of 9 or more characters go on as gatewayId; shorter ones, including an empty
            // code, do not.
            if (mQrCode.length() >= 9) {
                bundle.putString("gatewayId", mQrCode);
            }
            SearchDeviceFinish(ConnectSuccessActivity.class, bundle);
        } else if (mBaseMessage.getError_code() == ConstantsAPI.ErrorCode.BINDING_NOT_ALLOWED) {
            // 1 and 2 tell the failure screen which of the two refusals it was.
            bundle.putInt("error_code", 1);
            SearchDeviceFinish(ConnectFailureActivity.class, bundle);
        } else if (mBaseMessage.getError_code() == ConstantsAPI.ErrorCode.BINDING_OTHER_HAVE) {
            bundle.putInt("error_code", 2);
            SearchDeviceFinish(ConnectFailureActivity.class, bundle);
        } else {
            // Any other answer is not final: ask again in two seconds, until a final answer or a
            // timeout ends the search.
            handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, DELAYMILLIS);
        }
    }

    @Override
    public void onNotData(int what, boolean hiddenDialog, String messageId) {
        // No data and network errors retry in the same way; the handler drops the retry if the
        // search has already ended.
        handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, DELAYMILLIS);
    }

    @Override
    public void onError(int errorCode, String errorMessage, int what, boolean hiddenDialog, String messageId) {
        handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, DELAYMILLIS);
    }
}
