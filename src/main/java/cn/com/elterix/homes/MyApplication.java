/*
 * Application subclass that holds process-wide state as static fields and sets up the app once on
 * startup. onCreate stores the instance that getInstance returns, caches the screen size, installs
 * the crash handler, configures the shared OkHttpUtil client and registers a listener that stops
 * PushService when the app goes to the background. The static helpers build device and user
 * identifiers for the push and TCP logins from a 13-character phone id kept in preferences.
 */
package cn.com.elterix.homes;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.com.elterix.homes.exception.CrashHandler;
import cn.com.elterix.homes.net.HttpInterceptor;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.LogUtil;
import cn.com.elterix.homes.utils.PreferencesUtil;

import com.okhttplib.OkHttpUtil;
import com.okhttplib.cookie.PersistentCookieJar;
import com.okhttplib.cookie.cache.SetCookieCache;
import com.okhttplib.cookie.persistence.SharedPrefsCookiePersistor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.UUID;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null if called before then.
     */
    private static MyApplication sContext;

    public static int awayTemp;
    public static int homeTemp;
    public static int sleepTemp;


    public static String userId;
    public static String nickName;
    public static String email;

    /* 是否是Demo模式 */
    public static boolean isDemo;

    public static String downloadFileDir;
    /**
     * 0: （美国服务器,美国时间）  <br>
     * 1: （中国服务器,美国时间）  <br>
     * 2: （中国服务器，中国时间）
     */
    public static int serverURL = 2;

    /**
     * Starts as an empty string, so readers can compare it without a null check.
     */
    public static String currentControDeId = "";
    public static int mWinWidth;
    public static int mWinHeight;
    public static int device_index;


    @Override
    public void onCreate() {
        super.onCreate();
        setStrictMode();

        // Assigned first so getInstance works for everything started below, including the
        // background listener.
        sContext = this;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        // Screen size is captured once here; nothing in this file updates these fields later.
        MyApplication.mWinWidth = dm.widthPixels;
        MyApplication.mWinHeight = dm.heightPixels;
        CrashHandler.getInstance().init(getApplicationContext());//        设置异常处理

        configOkhttp3();

        AppFrontBackHelper helper = new AppFrontBackHelper();
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                LogUtil.v("liangming", "前台");
            }

            @Override
            public void onBack() {
                // Leaving the foreground stops PushService with the same intent that onTrimMemory
                // uses.
                LogUtil.v("liangming", "onbakc后台");
                Intent intent = new Intent(MyApplication.getInstance(), PushService.class);
                intent.putExtra("pushClose", true);
                MyApplication.this.stopService(intent);
            }
        });
    }

    public static MyApplication getInstance() {
        return sContext;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in the secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }

    public void configOkhttp3() {
        // Ends with a separator so library code can append file names directly.
        downloadFileDir = getCacheDir().getAbsolutePath() + "/";
        String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        // Falls back to the external storage root when the app has no external cache directory.
        String cacheDir = getExternalCacheDir() == null ? externalStoragePath : getExternalCacheDir().getPath();
        // 10 MiB, i.e. 10,485,760 bytes.
        int maxSize = 1024 * 1024 * 10;

        OkHttpUtil.init(this)
                .setConnectTimeout(15)
                .setWriteTimeout(15)
                .setReadTimeout(15)
                .setMaxCacheSize(maxSize)
                .setCacheType(1)
                .setHttpLogTAG("HttpLog")
                .setIsGzip(false)
                .setShowHttpLog(true)
                .setShowLifecycleLog(true)
                .setRetryOnConnectionFailure(false)
                .setCachedDir(new File(cacheDir, "okHttp_cache"))
                .setDownloadFileDir(downloadFileDir)
                .setResponseEncoding("UTF-8")
                .addResultInterceptor(HttpInterceptor.ResultInterceptor)
                .addExceptionInterceptor(HttpInterceptor.ExceptionInterceptor)
                .setCookieJar(new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(this)))
                .build();
    }


    private void setStrictMode() {
    }

    /**
     * Queries the display on each call instead of reading the mWinHeight value cached in onCreate.
     */
    public static int getWinHeight(Context mContext) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
    public static int getWinWidth(Context mContext) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void openPush() {
    }

    private boolean isChinese(){
        String langs = MyApplication.this.getResources().getConfiguration().locale.getLanguage();
        // Matches language codes such as "zh".
        if(langs.endsWith("zh")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 发送给服务器的推送设备唯一识别码
     */
    public static String getPushLogin(String userid) {
        // The result is "##3b1", then the 7-digit user id, then the 13-character phone id, then
        // "01", then the stored token.
        StringBuilder sb = new StringBuilder();
        sb.append("##3b1");
        String strUserId = autoGenericCode(userid, 7);
        sb.append(strUserId);

        String phoneId = (String) PreferencesUtil.getPreferences(MyApplication.getInstance(), "phoneid", "1");
        // The default "1" fails this check, so the first call generates a phone id and persists
        // it.
        if (phoneId.length() != 13) {
            String id = getUniquePsuedoID();
            // A UUID string is 36 characters, so the else branch takes its last 13 characters: a
            // hyphen followed by the 12 final hex digits.
            if (id.length() < 13) {
                phoneId = String.valueOf(System.currentTimeMillis());
            } else {
                phoneId = id.substring(id.length() - 13);
            }
            PreferencesUtil.setPreferences(MyApplication.getInstance(), "phoneid", phoneId);
        }
        sb.append(phoneId);
        sb.append("01");
        sb.append((String) PreferencesUtil.getPreferences(MyApplication.getInstance(), "token", ""));
        return sb.toString();
    }

    /**
     * 获得独一无二的Psuedo ID
     */
    public static String getUniquePsuedoID() {
        // Builds "35" followed by 13 digits, each being one Build field's length mod 10. For
        // example, a BOARD of length 12 contributes the digit 2.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        String serial = null;
        try {
            // SERIAL is read by reflection, and any failure falls through to the fixed string
            // below. Either way, the same device yields the same UUID.
            Field field = Build.class.getField("SERIAL");
            serial = field.get(null).toString();
            // The prefix hash becomes the high 64 bits and the serial hash becomes the low 64
            // bits.
            UUID uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            serial = "serial";
            UUID uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
            return uuid.toString();
        }

    }

    /**
     * 获取与tcp连接用户id
     */
    public static String getTcpUserId(String userId) {
        StringBuilder sb = new StringBuilder();
        String strUserId = autoGenericCode(userId, 7);
        sb.append(strUserId);

        String phoneId = (String) PreferencesUtil.getPreferences(MyApplication.getInstance(), "phoneid", "1");
        // Unlike getPushLogin, this does not save a regenerated id. Recomputing it gives the same
        // value because getUniquePsuedoID is deterministic.
        if (phoneId.length() != 13) {
            String id = getUniquePsuedoID();
            if (id.length() < 13) {
                phoneId = String.valueOf(System.currentTimeMillis());
            } else {
                phoneId = id.substring(id.length() - 13);
            }
        }
        sb.append(phoneId);
        return sb.toString();
    }

    /**
     * 将传进来的数字字符串前补0至allLenth位，解析失败时返回空串
     */
    public static String autoGenericCode(String intVal, int allLenth) {
        String code = "";
        try {
            // Integer.parseInt throws on null or non-numeric input, so the method returns "". For
            // example, "42" with width 7 gives "0000042". Longer values are not truncated, so
            // "123456789" stays as it is.
            code = String.format("%0" + (intVal == null ? 0 : allLenth) + "d", Integer.parseInt(intVal));
        } catch (Exception e) {
            return code;
        }
        return code;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.d("liangming", "onTrimMemory" + level);
        // Reaching this level means the app's UI is no longer visible, so the push service is
        // stopped just as it is in onBack.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Intent intent = new Intent(MyApplication.this, PushService.class);
            intent.putExtra("pushClose", true);
            MyApplication.this.stopService(intent);
        }
    }
}
