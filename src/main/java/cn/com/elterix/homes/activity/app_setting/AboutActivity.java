/*
 * Shows the app's name and version and offers an update check against the server. onCreate starts
 * checkUpdate, and the reply arrives through the NetworkReturnDataListener callbacks; a higher
 * server version sets isNew to false and stores the download url. A later tap on the update row
 * first tries to open the app's page in the market app. If that fails, the activity asks for
 * storage permission through AboutActivityPermissionsDispatcher, downloads the package with
 * progress shown, and opens the system installer. isLoading blocks a second download while one is
 * pending, and onDestroy cancels the download by its tag.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.AppInfoBean;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.Utils;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 关于APP
 */
public class AboutActivity extends BaseToolBarActivity implements NetworkReturnDataListener {
    RelativeLayout loginRl;
    TextView aboutAppName;
    RelativeLayout aboutUpdateRl;

    TextView about_download_tv;
    TextView about_describe;
    TextView about_percentage;
    TextView about_file_length;
    TextView about_load_title;
    TextView aboutAppVersion;


    RelativeLayout about_load_prompt_rl;
    ProgressBar downloadProgress;

    /**
     * Stays true until the server reports a higher version code; decides whether a tap checks
     * again or starts the update.
     */
    private boolean isNew = true;

    /**
     * Download address taken from the last successful check; empty until then.
     */
    private String url = "";

    /**
     * The download client is built under this tag, and onDestroy cancels the request by the same
     * tag.
     */
    private final String requestTag = "download-tag-1001";

    /**
     * Set when a download is started from the update row; cleared on download failure, on a
     * refused rationale dialog or on a denied permission result, so another tap can retry.
     */
    boolean isLoading;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        aboutAppName.setText(Utils.getAppName(this));
        aboutAppVersion.setText("Ver." + Utils.getVersionName(this));
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.about);
        zjTitle.setTextColor(getResources().getColor(R.color.zj_grey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs as soon as the screen is created, so the update row reflects the server's
        // answer by the time the user taps it.
        checkUpdate();
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    /**
     * Returns true only when the market activity was started; it returns false when checkInstall
     * rejects the market package, when appPkg is empty, or when starting the activity throws.
     */
    public boolean launchAppDetail(String appPkg, String marketPkg) {
        if (!checkInstall(marketPkg))
            return false;
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return false;
            }

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onSuccessful(Object obj, int requestCode, boolean hiddenDialog, String messageId) {
        dismissAVLoading();
        // The cast relies on checkUpdate asking for AppInfoBean; a null result only dismisses the
        // loading view.
        AppInfoBean bean = (AppInfoBean) obj;
        if (bean != null) {
            if (bean.isStatus()) {
                int versionCode = Utils.getVersionCode(this);
                // An update is offered only for a strictly higher version code; with status true
                // and an equal or lower code nothing changes, so isNew keeps its previous value.
                if (bean.getAppVersion() > versionCode) {
                    about_download_tv.setText(R.string.Click_download);
                    isNew = false;
                    url = bean.getUrl();
                    about_describe.setText(bean.getAppVescribe());
                    String zy_find_new_version = getString(R.string.setting_find_new_version);
                    String newString = zy_find_new_version + bean.getAppVersion();
                    about_load_title.setText(newString);
                }
            } else {
                // A false status from the server resets the row to the check action.
                isNew = true;
                about_download_tv.setText(R.string.check_for_updates);
            }
        }
    }

    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
        dismissAVLoading();
        showToast(R.string.update_stauts);
    }

    @Override
    public void onError(int retCode, String error, int requestCode, boolean hiddenDialog, String messageId) {
        dismissAVLoading();
        showToast(retDetail(retCode));
    }

    /**
     * Only the update row is handled. While isNew is true a tap runs the check again; otherwise
     * the market page is tried first and the in-app download is the fallback.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_update_rl:
                if (isNew) {
                    checkUpdate();
                } else {
                    boolean result = launchAppDetail("cn.com.elterix.homes", "com.android.vending");
                    if (!result) {
                        // Blocks a second permission request or download while the first is
                        // pending; the dispatcher may call download at once or only after the user
                        // answers.
                        if (!isLoading) {
                            isLoading = true;
                            AboutActivityPermissionsDispatcher.downloadWithPermissionCheck(this);
                        } else {
                            showToast(R.string.Downloading);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Results come back to this activity's listener methods with request code 0.
     */
    public void checkUpdate() {
        showAVLoading();
        Map<String, String> map = new HashMap<>();
        map.put("project_name", "esi_centro");
        map.put("token", token);
        map.put("type", "91");
        NetworkHelp networkHelp = new NetworkHelp();
        networkHelp.requestNet(ConstantsAPI.CHECKUPDATE, map, this, AppInfoBean.class, 0, true);
    }

    /**
     * 下载安装文件
     * 1.删除 2.下载
     *
     * @param url
     */
    private void downloadFile(String url) {
        final File file = new File(getCacheDir().getAbsolutePath() + "/smarthome.apk");
        //先判断之前是否下载过
        if (file.exists()) {
            //如果存在，就删除
            file.delete();
        }
        //开始下载
        HttpInfo info = HttpInfo.Builder().addDownloadFile(url, "smarthome", new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytes, long total, boolean done) {
                downloadProgress.setProgress(percent);
                about_percentage.setText(percent + "%");
                about_file_length.setText(convertFileSize(bytes) + "/" + convertFileSize(total));
            }

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                // On success the result detail is used as the saved file's path for installApk; on
                // failure isLoading is cleared so the row can retry.
                if (info.isSuccessful()) {
                    //下载成功时回调（文件路径，HttpInfo）
                    installApk(info.getRetDetail());
                } else {
                    //下载失败
                    isLoading = false;
                    Toast.makeText(AboutActivity.this, R.string.download_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }).build();

        // The client is built under requestTag so onDestroy can cancel the same download.
        OkHttpUtil.Builder()
                .setReadTimeout(120)  //注意，如果不需要重设超时时间的话此行代码可以省略
                .build(requestTag).doDownloadFileAsync(info);
    }

    /**
     * Picks the largest unit the size reaches, in steps of 1024, and drops the decimal above 100
     * of that unit: 1536 gives 1.5 KB, 157286400 gives 150 MB, 500 gives 500 B. Formatting uses
     * the default locale, so the decimal separator may be a comma.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);
    }

    /**
     * Bound to the main looper, so runnables posted from the install thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isRuning == false)
                return;

        }
    };

    /**
     * Shows a toast and returns if the file is missing. Otherwise the permission change runs on a
     * worker thread, and install is then posted back to the main thread through handler.
     */
    private void installApk(final String path) {
        final File apkfile = new File(path);
        if (!apkfile.exists()) {
            showToast(R.string.download_error);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String command = "chmod 777 " + apkfile.getAbsolutePath();
                    Runtime runtime = Runtime.getRuntime();
                    // A failure here is only printed; install is still posted.
                    runtime.exec(command);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(AboutActivity.this, apkfile);
                    }
                });
            }
        }).start();
    }


    /**
     * From Android 7.0 a file URI cannot be passed to another app, so the package is shared
     * through the FileProvider authority with a temporary read grant; older versions use the file
     * URI. This activity finishes after starting the installer, whatever context is passed.
     * Returns false without starting anything when the file is null, absent or not a regular file.
     */
    public boolean install(Context context, File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            uri = FileProvider.getUriForFile(context, "cn.com.elterix.homes.fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        finish();
        return true;
    }

    private static void customBufferStreamCopy(File source, File target) {
        InputStream fis = null;
        OutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(target);
            byte[] buf = new byte[4096];
            int read;
            while ((read = fis.read(buf)) != -1) {
                fos.write(buf, 0, read);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The dispatcher calls this only once storage permission is held; the progress panel is shown
     * before the download starts.
     */
    public void download() {
        about_load_prompt_rl.setVisibility(View.VISIBLE);
        downloadFile(url);
    }

    /**
     * The dispatcher calls this when the user has denied before; the dialog lets the user continue
     * the request or drop it.
     */
    public void showRationaleDownload(PermissionRequest request) {
        showRationaleDialog(getString(R.string.operation_requires_memory), request);
    }


    /**
     * The dispatcher calls this when the permission is denied and no rationale would be shown,
     * that is, after never ask again.
     */
    void onStorageNeverAskAgain() {
        Toast.makeText(this, R.string.memory_no_requests, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog cannot be dismissed without a button, so either the request proceeds or isLoading
     * is cleared; the dispatcher's cancel does nothing by itself.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                        isLoading = false;
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // isLoading follows the grant result for any request code: a denial clears it so the row
        // can be tapped again, and a grant keeps it set while download runs.
        isLoading = PermissionUtils.verifyPermissions(grantResults);
        AboutActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running download by its tag when the screen goes away.
        OkHttpUtil.getDefault().cancelRequest(requestTag);
    }
}
