/*
 * Keeps one background thread connected to the push host. Each connection sends a login line, then
 * reads lines until the host closes the socket or an error occurs. After that the thread waits
 * three seconds and connects again, for as long as running is true. Ping lines are answered in
 * place; every other line goes to DispatchPushMessage. Starting the service again never adds a
 * second thread, and onDestroy stops the loop and closes the current socket.
 */
package cn.com.elterix.homes.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.LogUtil;
import cn.com.elterix.homes.utils.PreferencesUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The push channel: a socket to the cloud's push host, signed in as the user, that answers the
 * cloud's ping and hands every other line on as a device message. One line is one message.
 */
public class PushService extends Service {

    /**
     * Volatile because the main thread clears it in onDestroy while the reader thread checks it.
     */
    private volatile boolean running;
    private Socket socket;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 8, the service runs in the foreground with a minimal-importance
        // notification so it can keep running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            startForeground(1, new Notification.Builder(this, "push").setSmallIcon(R.drawable.wifi855).build());
        }
        // Only the first start creates the reader thread. Later starts just return.
        if (!running) {
            running = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        connect();
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }).start();
        }
        // Asks the system to recreate the service if it is killed, which opens the channel again.
        return START_STICKY;
    }

    private void connect() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ConstantsAPI.getHostName(), ConstantsAPI.getPort()), (int) ConstantsAPI.SOCKET_CONNECT_TIMEOUT);
            // Auto-flush sends each println at once, which both the login and the pong rely on.
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            // The login goes first on every new connection and is built from the stored user id,
            // which is the empty string when none is saved.
            out.println(MyApplication.getPushLogin((String) PreferencesUtil.getPreferences(this, "userid", "")));
            String line;
            // A null line means the host closed the connection, so connect returns and the outer
            // loop reconnects.
            while (running && (line = in.readLine()) != null) {
                if (ConstantsAPI.PING_MESSAGE.equals(line)) {
                    out.println(ConstantsAPI.PONG_MESSAGE);
                } else {
                    DispatchPushMessage.dispatchMessage(this, line);
                }
            }
        } catch (Exception e) {
            LogUtil.e("push", "push channel closed: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        try {
            // Closing the socket ends a blocked readLine with an exception, so connect returns and
            // the loop sees running as false.
            socket.close();
        } catch (Exception e) {
            LogUtil.e("push", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
