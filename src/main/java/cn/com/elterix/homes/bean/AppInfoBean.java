package cn.com.elterix.homes.bean;

/**
 * The cloud's answer to a firmware check: the newest version, how many gateways the user has and
 * the lowest version among them, and whether any of them can be upgraded.
 */
public class AppInfoBean extends BaseMessage {

    private int appVersion;
    private int gatewayCount;
    private String leastVersion;
    private int upgradeable;

    public int getAppVersion() {
        return appVersion;
    }

    public int getGatewayCount() {
        return gatewayCount;
    }

    public String getLeastVersion() {
        return leastVersion;
    }

    public int getUpgradeable() {
        return upgradeable;
    }
}
