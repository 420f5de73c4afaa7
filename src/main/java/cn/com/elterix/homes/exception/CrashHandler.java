/*
 * Installs itself as the process-wide default uncaught exception handler and, on a crash, shows a
 * toast, gathers the app version and Build fields into a map, appends them with the stack trace to
 * a log file in the app cache directory, starts an asynchronous upload of that file, and then
 * kills the process. init must run first: it records the previous default handler and the Context
 * that the toast, the package lookup and the log path all use. collectDeviceInfo sets the static
 * versionName and versionCode that saveCrashInfo2File puts into the file name, so collecting must
 * come before saving.
 */
package cn.com.elterix.homes.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.elterix.homes.utils.LogUtil;
import cn.com.elterix.homes.utils.SystemUtil;
import cn.com.elterix.homes.utils.ConstantsAPI;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    // CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();
    // 程序的Context对象
    private Context mContext;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // 用来存储设备信息和异常信息
    private Map<String, String> infos = new HashMap<>();
    /**
     * Shared between collectDeviceInfo, which sets them, and saveCrashInfo2File, which builds them
     * into the log file name.
     */
    static String versionName = "";
    static String versionCode = "";


    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        // Kept so that a crash this class declines can still reach the handler that was installed
        // before it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // From here on, every thread without its own handler sends uncaught exceptions to
        // uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so delegation happens just then
        // and only when a previous handler existed; every other crash ends in the kill branch
        // below.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一会后结束程序
            // 来让线程停止一会是为了显示Toast信息给用户，然后Kill程序
            try {
                // Three seconds gives the toast thread time to show its message before the process
                // is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "error : ", e);
            }
            // killProcess ends the process, and System.exit(1) follows as a second exit call.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 使用Toast来提示用户
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(mContext, "I'm sorry, the program is abnormal, is about to quit.", Toast.LENGTH_LONG)
                        .show();
                Looper.loop();
            }
        }.start();
        // 收集设备参数信息
        collectDeviceInfo(mContext);
        // 保存日志文件
        File file = saveCrashInfo2File(ex);
        // When the file could not be written, nothing is uploaded, but true is still returned, so
        // the process is killed either way.
        if (file != null) {
            System.out.println(file.getAbsolutePath());
            // 上传日志到服务器
            sendErrorLogToServer(file);
            return true;
        }
        return true;
    }

    /**
     * 上传日志到服务器
     */
    public static void sendErrorLogToServer(File file) {
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
        file.listFiles();
        date.format(new Date());
        // Any exception from starting the upload is swallowed so the crash path goes on to the
        // kill.
        try {
            uploadFile(file);
        } catch (Exception e) {
        }
    }

    public static void uploadFile(File file) {
        if(TextUtils.isEmpty(file.getAbsolutePath())){
            return;
        }
        // Sends the file as the multipart field myFile to ConstantsAPI.UPLOADERROR without
        // waiting. The callback deletes the local file when a response arrives, and because info
        // is not inspected, that happens whether or not the server accepted it.
        HttpInfo uploadInfo = HttpInfo.Builder().setUrl(ConstantsAPI.UPLOADERROR).addUploadFile("myFile", file.getAbsolutePath(), new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long totalBytes, boolean done) {

            }

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                file.delete();
            }
        }).build();
        // Asynchronous, so the upload runs alongside the three-second sleep and the process kill
        // in uncaughtException.
        OkHttpUtil.getDefault().doUploadFileAsync(uploadInfo);
    }


    private void uploadFile(String path, String url) {
        // Posts path as the multipart field file to url; both callbacks do nothing.
        HttpInfo uploadInfo = HttpInfo.Builder().setUrl(url).addUploadFile("file",path,new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long totalBytes, boolean done) {

            }

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {

            }
        }).build();
        OkHttpUtil.getDefault(this).doUploadFileAsync(uploadInfo);
    }

    /**
     * 收集设备参数信息
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // GET_ACTIVITIES also requests the activity list, though only the version fields are
            // read.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the literal text "null", so the file name always
                // has something in that position.
                versionName = pi.versionName == null ? "null" : pi.versionName;
                versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "an error occured when collect package info", e);
        }
        // Reflects over every field declared by Build, such as MODEL and BRAND; get(null) works
        // because they are static.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // A field whose value is null throws on toString; the per-field catch logs it and
                // moves on, so one bad field does not stop the rest.
                infos.put(field.getName(), field.get(null).toString());
                LogUtil.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                LogUtil.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     * @param ex
     * @return 返回日志文件,便于将文件传送到服务器
     */
    private File saveCrashInfo2File(Throwable ex) {
        // Report layout: one key=value line per collected entry, followed by the stack trace text.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // The message of each cause in the chain is logged, and its trace is printed again after
        // the top-level trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            LogUtil.e(TAG, cause.getMessage());
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            Calendar nowtime = Calendar.getInstance();
            int year = nowtime.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January appears as 0 in the file name.
            int month = nowtime.get(Calendar.MONTH);
            int day = nowtime.get(Calendar.DAY_OF_MONTH);
            int hour = nowtime.get(Calendar.HOUR_OF_DAY);
            int minute = nowtime.get(Calendar.MINUTE);
            int second = nowtime.get(Calendar.SECOND);
            // The name is built from the date and time parts joined by underscores, then
            // versionName with no separator, versionCode, the OS version, the model, a dash and
            // the brand, the getMac text, and the version pair again; all spaces are stripped
            // next.
            String timestamp = year + "_" + month + "_" + day + "_" + hour + "_" + minute + "_" + second + versionName + "_" + versionCode;
            String androidversion = timestamp + "_" + SystemUtil.getSystemVersion();
            String androidmodel = androidversion + "_" + SystemUtil.getSystemModel();
            String androiddeviceBrand = androidmodel + "-" + SystemUtil.getDeviceBrand();
            String mac = getMac();
            String androidroom = androiddeviceBrand + mac + versionName + "_" + versionCode;
            androidroom = androidroom.replace(" ","");
            String logDirName = "aisat-w8launcher";
            String fileName = androidroom + "_log.txt";
            // 文件名
            String path = mContext.getCacheDir().getPath() + File.separator + logDirName + File.separator + fileName;
            File dir = new File(mContext.getCacheDir() + File.separator + logDirName);
            if (!dir.exists()) {
                // mkdir creates only this last level; the cache directory itself is expected to
                // exist already.
                dir.mkdir();
            }
            // 判断是否到10M
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                // 文件超过指定大小,生成新的文件
                if (file.length() > 1024 * 1024 * 10) {
                    file.delete();
                    file = new File(path);
                    file.createNewFile();
                }
            }
            // 写文件
            try (FileOutputStream fos = new FileOutputStream(file, true)) {
                fos.write(sb.toString().getBytes());
                fos.write("\n-----------------------\n".getBytes());
                fos.flush();
            }
            return file;
        } catch (Exception e) {
            LogUtil.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

    /**
     * Its result is concatenated straight into the log file name between the brand and the version
     * pair.
     */
    public String getMac() {
        String mac = "";
        return mac;
    }
}
