/*
 * Lets the user enter a ten-character device code, either by typing it or by scanning it with the
 * camera, then opens the Wi-Fi input screen. Tapping the scan icon goes through the permissions
 * dispatcher, which opens StripeCodeScanActivity once camera access is held. The scanned text
 * comes back through onActivityResult into the edit field. Tapping next checks the code length and
 * forwards the code together with the in_SearchDeviceActivity value from the launching intent. A
 * prompt built in onCreate can send the user to the app's system settings page, and the back key
 * closes it while it shows.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.utils.LogUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class StripeCodeInputActivity extends BaseToolBarActivity implements OnItemClickListener {
    /**
     * These view fields are filled by StripeCodeInputActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    LinearLayout scanWifiRl;
    ImageView scanCodeIv;
    EditText scanCodeEt;
    TextView scanNetworkPrompt;
    RelativeLayout deviceAddNetworkBgRl;
    ImageView scanWifiNetworkBg;
    Button scanWifiNextBtn;
    TextView mHowwifi;
    /**
     * Request code used both to launch the scanner and to match its reply in onActivityResult.
     */
    private int REQUESTCODE = 1;
    static final int REQUEST_CODE = 1;

    /**
     * Built once in onCreate; this activity is its item-click listener, and onKeyDown checks
     * whether it is showing.
     */
    AlertView cameraAlerView;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_scan_wifi;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(R.string.prompt);
        String strCamera = getString(R.string.opened_camer);
        // The single button is given in the others array rather than as the cancel button, so
        // onItemClick handles it as the settings action.
        cameraAlerView = new AlertView(title, strCamera, null, null, new String[]{getString(R.string.how_config_ok)}, this, AlertView.Style.Alert, this);

        // Type 1 selects the alternative pair of images; any other value, including the default 0
        // when the extra is missing, uses the standard pair.
        int type = getIntent().getIntExtra("device_type_index", 0);
        int placeholder;
        int picture;
        if (type ==1){
            placeholder = R.drawable.binding_07;
            picture = R.drawable.binding_device_07;
        }else {
            placeholder = R.drawable.binding;
            picture = R.drawable.binding_device;
        }

        // The placeholder shows until Glide has loaded the picture; RESOURCE caching stores the
        // decoded result on disk.
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Relies on scanWifiNetworkBg having been bound by the time super.onCreate returns.
        Glide.with(this).load(picture).apply(requestOptions).into(scanWifiNetworkBg);
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.add_new_device);
    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code and runs the guarded action only if every result
        // was granted.
        StripeCodeInputActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // This check ignores the request code, so a denied result for any request shows the camera
        // prompt toast.
        if (!PermissionUtils.verifyPermissions(grantResults)){
            showToast(R.string.opened_camer);
        }
    }

    /**
     * The dispatcher calls this when the system reports that a rationale should be shown; the
     * dialog lets the user go on to the real request or cancel it.
     */
    public void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog(getString(R.string.operation_requires_camera), request);
    }

    void onCameraDenied() {
        Toast.makeText(this, R.string.permission_camera_denied, Toast.LENGTH_SHORT).show();
    }

    void onCameraNeverAskAgain() {
        Toast.makeText(this, R.string.permission_camera_never_askagain, Toast.LENGTH_SHORT).show();
    }

    /**
     * 展示权限申请说明对话框，由用户选择允许或拒绝
     *
     * @param permissionRequestReason 权限申请提示
     */
    private void showRationaleDialog(String permissionRequestReason, final PermissionRequest request) {
        // setCancelable(false) means a back press or an outside tap cannot close the dialog
        // without a choice.
        new AlertDialog.Builder(this).setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();//继续执行请求
            }
        }).setNegativeButton(R.string.refuse, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();//取消执行请求
            }
        }).setCancelable(false).setMessage(permissionRequestReason).show();
    }

    /**
     * The dispatcher calls this once camera permission is held; the scanner's reply arrives in
     * onActivityResult under the same request code.
     */
    public void pickFromCamera() {
        Intent openCameraIntent = new Intent(StripeCodeInputActivity.this, StripeCodeScanActivity.class);
        startActivityForResult(openCameraIntent, REQUESTCODE);
    }


    public void showConfigure() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_code_iv:
                // Goes through the dispatcher instead of opening the scanner directly, so
                // permission is checked and, if needed, requested first.
                StripeCodeInputActivityPermissionsDispatcher.pickFromCameraWithPermissionCheck(StripeCodeInputActivity.this);
                break;
            case R.id.scan_wifi_next_btn:
                String code = scanCodeEt.getText().toString();
                // 条码须为10位
                if (code.length() != 10) {
                    // For example, nine or eleven characters stop here with a toast; exactly ten
                    // characters of any kind go on.
                    showToast(R.string.scan_wifi_input_enter_code);
                } else {
                    Bundle bundle = new Bundle();
                    LogUtil.i("zj_type",getIntent().getIntExtra("in_SearchDeviceActivity", 0)+"");
                    // Passes on the launching intent's value, or 0 when absent, so the next screen
                    // sees the same flag.
                    bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity", 0));
                    bundle.putString("QR_Code", code);
                    openActivity(WlanConnectInputActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Opens the system's app details page for the given package; NEW_TASK is needed because
     * callers may pass a non-activity context, as onItemClick does with the application context.
     */
    public static void showInstalledAppDetails(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data comes back; the Result extra replaces
        // whatever the user had typed.
        if (requestCode==REQUESTCODE&&data != null){
            Bundle extras = data.getExtras();
            scanCodeEt.setText(extras.getString("Result"));
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        // Only the camera prompt is handled; clicks from any other AlertView are ignored.
        if (object == cameraAlerView){
            if (position != AlertView.CANCELPOSITION){
                showInstalledAppDetails(getApplicationContext(), getPackageName());
                if (cameraAlerView.isShowing()) {
                    cameraAlerView.dismiss();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // A first back press while the prompt is showing closes it and skips the superclass
            // onKeyDown; repeat key events are not intercepted.
            if (cameraAlerView != null && cameraAlerView.isShowing()) {
                cameraAlerView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
