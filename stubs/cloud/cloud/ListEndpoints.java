/*
 * Stand-in for the thermostat cloud: the user's device list (pages, and the rows from a position),
 * unbinding a gateway's devices, the user's nickname and the deletion of the account, and the
 * app's own update check with the newest release's installer file.
 */
package cloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ListEndpoints {

    /** The newest release of the app: its version code, what it brings and its installer file. */
    public static int releaseVersion = 2;
    public static String releaseDescription = "Faster device list";
    public static byte[] releaseFile = new byte[64 * 1024];

    /** The user's devices of the requested types, in the app's order: online ones first, then by id. */
    static List<Thermostat> listed(CloudServer cloud, CloudServer.User user, Map<String, String> params) {
        List<String> types = Arrays.asList(String.valueOf(params.get("device_type")).split(","));
        List<Thermostat> list = new ArrayList<>();
        for (Thermostat device : new TreeMap<>(cloud.devices).values()) {
            if (user.id.equals(device.owner) && types.contains(device.device_type)) {
                list.add(device.now());
            }
        }
        list.sort(Comparator.comparing((Thermostat device) -> !device.online));
        return list;
    }

    static Map<String, Object> page(List<Thermostat> list, int from, int size) {
        from = Math.max(0, Math.min(from, list.size()));
        Map<String, Object> answer = CloudServer.answer(true, 0);
        answer.put("devicesCount", list.size());
        answer.put("devices", list.subList(from, Math.min(list.size(), from + Math.max(0, size))));
        return answer;
    }

    static void add(final CloudServer cloud) {
        cloud.on("getDeviceList", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            int size = Integer.parseInt(params.get("pageSize"));
            // page 0 is the first page
            int page = Math.max(1, Integer.parseInt(params.get("pageNum")));
            return page(listed(cloud, user, params), (page - 1) * size, size);
        });
        cloud.on("getSpecifyDeviceList", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            int start = Integer.parseInt(params.get("startIndex"));
            Map<String, Object> answer = page(listed(cloud, user, params), start, Integer.parseInt(params.get("totalSize")));
            answer.put("startIndex", start);
            return answer;
        });
        // the device's gateway leaves the user with all its devices
        cloud.on("unbindingDevice", params -> {
            CloudServer.User user = cloud.user(params);
            Thermostat device = cloud.devices.get(String.valueOf(params.get("device_id")));
            if (user == null || device == null || !user.id.equals(device.owner)) {
                return CloudServer.answer(false, 1);
            }
            String gateway = device.device_id.substring(0, 10);
            cloud.devices.values().removeIf(d -> user.id.equals(d.owner) && d.device_id.startsWith(gateway));
            return CloudServer.answer(true, 0);
        });
        cloud.on("modifyusername", params -> {
            CloudServer.User user = cloud.user(params);
            String name = params.get("new_username");
            if (user == null || name == null || name.trim().isEmpty()) {
                return CloudServer.answer(false, 1);
            }
            user.username = name;
            return CloudServer.answer(true, 0);
        });
        cloud.on("deleteUser", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null) {
                return CloudServer.answer(false, 1);
            }
            cloud.users.remove(user.email);
            cloud.devices.values().removeIf(d -> user.id.equals(d.owner));
            return CloudServer.answer(true, 0);
        });
        cloud.on("homes.apk", params -> releaseFile);
    }

    /** The app's update check (checkUpdate type 91): the newest release and where to fetch it. */
    static Object checkAppUpdate(Map<String, String> params) {
        Map<String, Object> answer = CloudServer.answer(true, 0);
        answer.put("appVersion", releaseVersion);
        answer.put("url", "https://www.device-cloud.example/api/homes.apk");
        answer.put("appVescribe", releaseDescription);
        return answer;
    }
}
