package cn.com.elterix.homes.activity.add_devices.ap;

import cn.com.elterix.homes.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the device's own web page while the phone is joined to the device's access point:
 * reads its status page and submits the home network's settings to its command page. Both block,
 * so they run off the main thread.
 */
public class MyApLinkConfigLinkResponse {

    private static final int TIMEOUT = 10000;

    /** The device's status page (the page it links back to as referer), or null if it did not answer. */
    public static String getApConfig(String statusUrl, String refererUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(statusUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("Referer", refererUrl);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return read(connection.getInputStream());
        } catch (Exception e) {
            LogUtil.e("MyApLinkConfigLinkResponse", "getApConfig", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Posts the form to the device's command page; true when the device took it. */
    public static boolean sendWifiToDevice(String cmdUrl, String refererUrl, StringBuffer form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(cmdUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Referer", refererUrl);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            LogUtil.e("MyApLinkConfigLinkResponse", "sendWifiToDevice", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
