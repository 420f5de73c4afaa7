/*
 * Shows the least version reported for the user's devices and lets the user send an upgrade
 * command for them. On create it asks the server for update info under request code 0. The reply
 * fills the labels, stores the device count and, when an upgrade is available, clears isNew, so
 * the next tap on the update row opens a confirm dialog instead of checking again. Confirming
 * sends the upgrade request under code 1; a successful reply sets isNew again, resets the count
 * and re-runs the check. Each of the three network callbacks first returns early when isNotDestroy
 * is false, then branches on these two request codes.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.AppInfoBean;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.Utils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

public class DeviceUpgradeActivity extends BaseToolBarActivity implements NetworkReturnDataListener, OnDismissListener, OnItemClickListener {


    @BindView(R.id.login_rl)
    RelativeLayout loginRl;

    @BindView(R.id.about_app_name)
    TextView aboutAppName;
    @BindView(R.id.about_app_version)
    TextView aboutAppVersion;
    @BindView(R.id.about_download_tv)
    TextView about_download_tv;
    @BindView(R.id.about_describe_title)
    TextView about_title_tv;
    @BindView(R.id.about_update_rl)
    RelativeLayout aboutUpdateRl;


    /**
     * The confirm dialog currently on screen; onItemClick compares against it and the back key
     * dismisses it.
     */
    private AlertView mAlertViewExt;

    /**
     * True means the next tap on the update row checks for updates; false means an upgrade was
     * found and the tap asks for confirmation.
     */
    private boolean isNew = true;

    /**
     * Device count from the last check reply; -1 marks that no count is known, and the dialog's
     * count line only appears when this is above zero.
     */
    int gatewayCout = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check starts as soon as the activity is created, so the labels set in initData are
        // replaced once the reply arrives.
        checkUpdate();
    }


    @Override
    protected void initData() {
        aboutAppName.setText("Thermostat " );
        aboutAppVersion.setText("Ver." + Utils.getVersionName(this));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_upgrade;
    }

    @Override
    protected void setTitleText() {

        zjTitle.setText(R.string.setting_upgrade);
        zjTitle.setTextColor(getResources().getColor(R.color.zj_grey));
    }


    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @Override
    public void onSuccessful(Object object, int requestCode, boolean isCancel, String messageId) {
        // A reply that arrives after the screen is gone would touch released views, so it is
        // dropped.
        if (!isNotDestroy) return;
        // The loading indicator is dismissed only when the isCancel flag is set.
        if (isCancel) {
            dismissAVLoading();
        }
        if (requestCode == 0) {
            AppInfoBean appInfoBean = (AppInfoBean) object;
            if (appInfoBean != null) {
                if (appInfoBean.isStatus()) {
                    Utils.getVersionCode(this);
                    gatewayCout = appInfoBean.getGatewayCount();
                    // With devices present the version label shows the least version, for example
                    // the least_version text followed by the reported version string; with none it
                    // shows the no-device text.
                    if (appInfoBean.getGatewayCount() > 0) {
                        aboutAppVersion.setText(getString(R.string.least_version)+appInfoBean.getLeastVersion());
                    } else {
                        aboutAppVersion.setText(R.string.user_no_device);
                    }
                    // Any positive upgradeable value switches the row into upgrade mode; the
                    // second setText below replaces the first, so the row ends up showing
                    // click_new_upgrade.
                    if (appInfoBean.getUpgradeable()>0) {
                        about_download_tv.setText(R.string.click_new_version);
                        isNew = false;
                        String  findNewVersion= getString(R.string.find_new_version);
                        aboutAppName.setText(findNewVersion + appInfoBean.getAppVersion());
                        showToast(R.string.click_new_version);
                        about_download_tv.setText(R.string.click_new_upgrade);
                    }
                } else {
                    // A reply with a false status, like a missing reply below, resets the screen
                    // to its plain state so the next tap checks again.
                    isNew = true;
                    aboutAppName.setText("Thermostat ");
                    about_download_tv.setText(R.string.setting_upgrade);
                }
            } else {
                aboutAppName.setText("Thermostat ");
                about_download_tv.setText(R.string.setting_upgrade);
                isNew = true;
            }
        }else if(requestCode==1){
            BaseMessage baseMessage= (BaseMessage) object;
            // After a successful upgrade command the same check request as checkUpdate is sent
            // again, without showing the loading indicator first, so the labels reflect the new
            // state.
            if(baseMessage.isStatus()){
                isNew=true;
                Map<String, String> params = new HashMap<>();
                params.put("project_name", "esi_centro");
                params.put("type", "3");
                params.put("user_id", user_id);
                params.put("token", token);
                new NetworkHelp().requestNet(ConstantsAPI.CHECKUPDATE, params, this, AppInfoBean.class, 0, true);
                // The count is marked unknown until the repeated check reply stores a new one.
                gatewayCout=-1;
                showToast(R.string.send_upgrade_success);
            }
        }

    }

    @Override
    public void onNotData(int requestCode, boolean isCancel, String messageId) {
        if (!isNotDestroy) return;


        if (isCancel) {
            dismissAVLoading();
        }

        // Request code 0 is the update check and code 1 is the upgrade command, so each gets its
        // own message when no data comes back.
        if (requestCode == 0) {
            showToast(R.string.setting_upgrade);
        }else if(requestCode==1){
            showToast(R.string.send_upgrad_fail);
        }


    }

    @Override
    public void onError(int errType, String errMsg, int requestCode, boolean isCancel, String messageId) {
        if (!isNotDestroy) return;
        if (isCancel) {
            dismissAVLoading();
        }
        if(requestCode==0){
            // Check failures show a message derived from the error type, while upgrade failures
            // show one fixed message.
            showToast(retDetail(errType));
        }else if(requestCode==1){
            showToast(R.string.send_upgrad_fail);
        }
    }

    @OnClick({R.id.about_update_rl})
    public void onClick(View v) {
        if (v.getId() == R.id.about_update_rl) {
            // Before a new check the count is cleared, so a stale value cannot appear in a later
            // dialog.
            if (isNew) {
                gatewayCout = -1;
                checkUpdate();
            } else {

                // The dialog passes this activity as both item-click and dismiss listener; its
                // confirm button leads to onItemClick.
                mAlertViewExt = new AlertView(getString(R.string.setting_upgrade), null, getString(R.string.zj_cancel), null, new String[]{getString(R.string.zj_confirm)}, this, AlertView.Style.Alert, this);
                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_upgrade, null);
                TextView upgrade_txt_3= (TextView) extView.findViewById(R.id.upgrade_txt_3);
                TextView upgrade_content_3= (TextView) extView.findViewById(R.id.upgrade_content_3);


                // The count line stays hidden unless a count is known; with a count of 3, the
                // Found_device format string receives 3.
                if (gatewayCout > 0) {
                    upgrade_txt_3.setVisibility(View.VISIBLE);
                    upgrade_content_3.setText(String.format(getResources().getString(R.string.Found_device),gatewayCout));

                }
                mAlertViewExt.addExtView(extView);
                mAlertViewExt.show();
            }
        }

    }

    /**
     * Sends the upgrade command under request code 1, showing the loading indicator first; the
     * reply is handled in the code 1 branches of the callbacks.
     */
    public void upgrade() {
        showAVLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("device_id", "-1");
        params.put("user_id", user_id);
        new NetworkHelp().requestNet(ConstantsAPI.UPGRADE, params, this, AppInfoBean.class, 1, true);
    }

    /**
     * Sends the update check under request code 0 with the user's token and id; the reply drives
     * the labels and isNew in onSuccessful.
     */
    public void checkUpdate() {
        showAVLoading();
        Map<String, String> params = new HashMap<>();
        params.put("project_name", "esi_centro");
        params.put("type", "3");
        params.put("user_id", user_id);
        params.put("token", token);
        new NetworkHelp().requestNet(ConstantsAPI.CHECKUPDATE, params, this, AppInfoBean.class, 0, true);

    }



    @Override
    public void onItemClick(Object o, int position) {

        // The identity check skips events from any other dialog, and the position check lets only
        // the confirm button start the upgrade.
        if (o == mAlertViewExt && position != AlertView.CANCELPOSITION) {
            upgrade();
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the first back press is handled here; auto-repeat events from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // An open dialog is closed first and the press consumed, so the activity stays open; a
            // second press then finishes it.
            if (mAlertViewExt != null && mAlertViewExt.isShowing()) {
                mAlertViewExt.dismiss();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


}
