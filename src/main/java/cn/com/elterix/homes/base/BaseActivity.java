/*
 * Base for the app's screens. onCreate sets the layout, binds views with ButterKnife, reads the
 * saved token and user id, runs the subclass's initView and initData, and then registers
 * mLocalBroadcastReceiver if one was set. onDestroy undoes these steps. isRuning and isNotDestroy
 * follow the lifecycle for subclasses to check. The class also has helpers for toasts, starting
 * screens, two progress dialogs, network error text and Gson parsing.
 */
package cn.com.elterix.homes.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.PreferencesUtil;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, reads the signed-in user's token and id,
 * then runs initView and initData, and registers the screen's push receiver.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read from preferences on each onCreate; both are "" when nothing is saved.
     */
    public String token;
    public String user_id;
    /**
     * True only between onResume and onPause.
     */
    protected boolean isRuning;
    /**
     * Set true at the start of onCreate and false at the start of onDestroy, so callbacks that
     * come late can tell the screen is gone.
     */
    protected boolean isNotDestroy;
    /**
     * Must be set in initView or initData, because the registration check runs after both of them.
     */
    protected BroadcastReceiver mLocalBroadcastReceiver;
    private Unbinder unbinder;
    private ProgressDialog kProgressHUD;
    /**
     * Kept separately from kProgressHUD, so each one can be shown and dismissed without affecting
     * the other.
     */
    private ProgressDialog avLoading;

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNotDestroy = true;
        setContentView(getLayoutResource());
        unbinder = ButterKnife.bind(this);
        token = (String) PreferencesUtil.getPreferences(this, "token", "");
        user_id = (String) PreferencesUtil.getPreferences(this, "userid", "");
        initView();
        initData();
        // The receiver only hears the ConstantsAPI.TCP_UPDATA_DEVICE_MESSAGE action.
        if (mLocalBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver,
                    new IntentFilter(ConstantsAPI.TCP_UPDATA_DEVICE_MESSAGE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRuning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRuning = false;
    }

    @Override
    protected void onDestroy() {
        isNotDestroy = false;
        // The dialogs are closed before super.onDestroy, so none is left attached to a window that
        // is closing.
        dismissKProgressHUD();
        dismissAVLoading();
        if (mLocalBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver);
        }
        // Clears the views that ButterKnife bound; a second unbind would throw.
        unbinder.unbind();
        super.onDestroy();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        // Passing 0 adds no flags to the intent.
        openActivity(cls, extras, 0);
    }

    public void openActivity(Class<?> cls, Bundle extras, int flags) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // CLEAR_TASK only acts together with NEW_TASK
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.addFlags(flags);
        startActivity(intent);
    }

    public void showKProgressHUD(boolean cancellable) {
        showKProgressHUD(cancellable, null);
    }

    public void showKProgressHUD(boolean cancellable, String label) {
        // The old dialog is closed first, so at most one of these shows at a time.
        dismissKProgressHUD();
        kProgressHUD = ProgressDialog.show(this, null, label, true, cancellable);
    }

    public void dismissKProgressHUD() {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
            kProgressHUD = null;
        }
    }

    public void showAVLoading() {
        dismissAVLoading();
        // No title or message, indeterminate, and it can be cancelled with back.
        avLoading = ProgressDialog.show(this, null, null, true, true);
    }

    public void dismissAVLoading() {
        if (avLoading != null) {
            avLoading.dismiss();
            avLoading = null;
        }
    }

    /**
     * No network and check-network share one message, and the three timeout codes share another.
     * Every other code, server errors included, gets the generic server message.
     */
    public String retDetail(int retCode) {
        switch (retCode) {
            case HttpInfo.NonNetwork:
            case HttpInfo.CheckNet:
                return getString(R.string.net_error_check_net);
            case HttpInfo.ConnectionTimeOut:
            case HttpInfo.WriteAndReadTimeOut:
            case HttpInfo.GatewayTimeOut:
                return getString(R.string.net_error_timeout);
            default:
                return getString(R.string.net_error_server);
        }
    }

    public <T> T fromJson(String json, Class<T> cls) {
        try {
            // Returns null if the JSON is malformed or doesn't fit cls, so callers must check for
            // null before use.
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public void openUrl(String title, String url) {
        Bundle bundle = new Bundle();
        // The keys "title" and "url" are the ones WebActivity reads.
        bundle.putString("title", title);
        bundle.putString("url", url);
        openActivity(WebActivity.class, bundle);
    }

    /**
     * true only when the package manager knows the package; a NameNotFoundException means false.
     */
    public boolean checkInstall(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
