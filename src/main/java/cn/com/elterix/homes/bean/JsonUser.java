package cn.com.elterix.homes.bean;

/**
 * The cloud's answer to a sign-in, with the signed-in user.
 */
public class JsonUser extends BaseMessage {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }
}
