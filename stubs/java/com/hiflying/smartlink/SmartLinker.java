// Stand-in for the Wi-Fi module maker's smart-link sender (part of the device, not rebuilt), written
// for this app from its caller; not the module's protocol. It sends the home network's name and
// password, one UDP datagram a second, to the host name below (a device-side stand-in answers
// there) until the thermostat in set-up mode answers with its MAC, or the time is up.
package com.hiflying.smartlink;

import android.os.Handler;
import android.os.Looper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class SmartLinker {

    /** Where thermostats in set-up mode listen for the hand-over. */
    public static final String HOST = "smartlink.device-setup.example";
    public static final int PORT = 8801;

    /** Called on the main thread. */
    public interface OnSmartLinkListener {
        void onLinked(String mac);

        void onTimeOut();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnSmartLinkListener listener;
    private volatile boolean running;
    private volatile DatagramSocket socket;

    public SmartLinker(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    /** Hands the network over until a device answers or timeoutMillis pass. */
    public void start(final String ssid, final String password, long timeoutMillis) {
        running = true;
        handler.postDelayed(() -> {
            stop();
            listener.onTimeOut();
        }, timeoutMillis);
        new Thread(() -> send((ssid + "\n" + password).getBytes(StandardCharsets.UTF_8))).start();
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        if (socket != null) {
            socket.close();
        }
    }

    private void send(byte[] network) {
        try (DatagramSocket socket = new DatagramSocket()) {
            this.socket = socket;
            socket.setSoTimeout(1000);
            InetAddress device = InetAddress.getByName(HOST);
            byte[] answer = new byte[64];
            while (running) {
                socket.send(new DatagramPacket(network, network.length, device, PORT));
                DatagramPacket packet = new DatagramPacket(answer, answer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                final String mac = new String(answer, 0, packet.getLength(), StandardCharsets.UTF_8);
                handler.post(() -> {
                    if (running) {
                        stop();
                        listener.onLinked(mac);
                    }
                });
                return;
            }
        } catch (Exception e) {
            // stopped; otherwise the time-out tells the caller
        }
    }
}
