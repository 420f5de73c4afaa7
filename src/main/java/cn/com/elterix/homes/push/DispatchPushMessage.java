package cn.com.elterix.homes.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

/**
 * Turns one device message into the local broadcast the screens listen for. A message is a JSON
 * object whose keys are those of the broadcast's "pushKey" Bundle: message_type, tcp_message_id,
 * device (a thermostat), ListDevice (thermostats), ScheduleDayBean, and plain texts such as
 * gatewayId, deviceId and command. A text of several lines is several messages.
 */
public class DispatchPushMessage {

    private static final Gson gson = new Gson();

    public static void dispatchMessage(Context context, String message) {
        // a poll's answer may hold several messages, one a line, as the push channel sends them
        if (message.trim().indexOf('\n') > 0) {
            for (String line : message.trim().split("\n")) {
                dispatchMessage(context, line);
            }
            return;
        }
        JsonObject json;
        try {
            json = new JsonParser().parse(message).getAsJsonObject();
        } catch (Exception e) {
            LogUtil.e("push", "not a device message: " + message);
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (ConstantsAPI.TCP_DEVICE.equals(key)) {
                bundle.putParcelable(key, gson.fromJson(value, ThermostatBean.class));
            } else if (ConstantsAPI.TCP_LIST_DEVICE.equals(key)) {
                ArrayList<ThermostatBean> list = gson.fromJson(value, new TypeToken<ArrayList<ThermostatBean>>() {
                }.getType());
                bundle.putParcelableArrayList(key, list);
            } else if (ConstantsAPI.TCP_SCHEDULEDAYBEAN.equals(key)) {
                bundle.putSerializable(key, gson.fromJson(value, ScheduleDayBean.class));
            } else {
                bundle.putString(key, value.getAsString());
            }
        }
        Intent intent = new Intent(ConstantsAPI.TCP_UPDATA_DEVICE_MESSAGE);
        intent.putExtra(ConstantsAPI.TCP_PUSH_KEY, bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
