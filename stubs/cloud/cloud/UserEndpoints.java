/*
 * Stand-in for the thermostat cloud: its accounts. Users are kept in memory; the demo account is
 * there from the start.
 */
package cloud;

import java.util.LinkedHashMap;
import java.util.Map;

class UserEndpoints {

    static void add(final CloudServer cloud) {
        cloud.addUser("demo@demo-account.example", "Demo", "DEMO_PASSWORD_PLACEHOLDER");
        cloud.on("login", params -> {
            CloudServer.User user = cloud.users.get(params.get("email"));
            if (user == null || !user.password.equals(params.get("password"))) {
                return CloudServer.answer(false, 2);
            }
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("id", user.id);
            found.put("username", user.username);
            found.put("email", user.email);
            found.put("token", user.token);
            found.put("headPic", "");
            found.put("loginTime", System.currentTimeMillis());
            Map<String, Object> answer = CloudServer.answer(true, 0);
            answer.put("user", found);
            return answer;
        });
    }
}
