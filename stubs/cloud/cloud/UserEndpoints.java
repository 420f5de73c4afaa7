/*
 * Stand-in for the thermostat cloud: its accounts. Users are kept in memory; the demo account is
 * there from the start.
 */
package cloud;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class UserEndpoints {

    /** How long a verification code holds. */
    public static final long CODE_LIFETIME = 30 * 60 * 1000;

    /** A verification code the cloud sent by e-mail: the code and when it was sent. */
    public static class VerificationCode {
        public String code;
        public long sent;
    }

    /** The codes sent, by e-mail. */
    public static final Map<String, VerificationCode> codes = new ConcurrentHashMap<>();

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
        cloud.on("register", params -> {
            if (cloud.users.containsKey(params.get("email"))) {
                return CloudServer.answer(false, 1);
            }
            cloud.addUser(params.get("email"), params.get("username"), params.get("password"));
            return CloudServer.answer(true, 0);
        });
        cloud.on("resetPwdGetIdentifyingCode", params -> {
            if (!cloud.users.containsKey(params.get("email"))) {
                return CloudServer.answer(false, 27);
            }
            VerificationCode code = new VerificationCode();
            code.code = String.valueOf(100000 + new Random().nextInt(900000));
            code.sent = System.currentTimeMillis();
            codes.put(params.get("email"), code);
            return CloudServer.answer(true, 0);
        });
        cloud.on("resetpwd", params -> {
            CloudServer.User user = cloud.users.get(params.get("email"));
            VerificationCode code = codes.get(params.get("email"));
            if (user == null) {
                return CloudServer.answer(false, 27);
            }
            if (code == null || !code.code.equals(params.get("identifying"))) {
                return CloudServer.answer(false, 130);
            }
            if (System.currentTimeMillis() - code.sent > CODE_LIFETIME) {
                return CloudServer.answer(false, 30);
            }
            codes.remove(params.get("email"));
            user.password = params.get("password");
            return CloudServer.answer(true, 0);
        });
        cloud.on("modifyPassword", params -> {
            CloudServer.User user = cloud.user(params);
            if (user == null || !user.password.equals(params.get("current_password"))) {
                return CloudServer.answer(false, 0);
            }
            user.password = params.get("new_password");
            return CloudServer.answer(true, 0);
        });
        cloud.on("uploadError", params -> CloudServer.answer(params.containsKey("myFile"), 0));
    }
}
