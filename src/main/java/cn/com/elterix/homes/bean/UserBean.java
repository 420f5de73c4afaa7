/*
 * Plain carrier of account fields, with no logic. The four-argument constructor fills in what the
 * register form collects and leaves id, token, headPic and loginTime null. Those four have no
 * setters, so only code that writes the fields directly can fill them.
 */
package cn.com.elterix.homes.bean;

/**
 * A user: what the register form holds, and what the cloud returns at sign-in.
 */
public class UserBean {

    private String id;
    private String username;
    private String pwd;
    private String email;
    private String confirmPwd;
    private String token;
    private String headPic;
    private String loginTime;

    public UserBean() {
    }

    /**
     * For the register form; confirmPwd is kept here alongside pwd.
     */
    public UserBean(String username, String pwd, String email, String confirmPwd) {
        this.username = username;
        this.pwd = pwd;
        this.email = email;
        this.confirmPwd = confirmPwd;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
