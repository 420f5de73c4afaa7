/*
 * Wraps the system WifiManager and ConnectivityManager to join, forget and look up Wi-Fi networks
 * by SSID. getInstance hands out one shared instance and fills in its context and WifiManager on
 * the first call. Every instance method reads mWifiManager, so getInstance must run before any of
 * them. Saved networks are matched by comparing WifiConfiguration.SSID with the SSID wrapped in
 * double quotes, the form the platform stores for plain names. Joining either reuses a saved
 * entry's network id or builds and adds a new configuration, then addNetWork enables it, saves the
 * list and reconnects.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import cn.com.elterix.homes.utils.LogUtil;

import java.util.List;

public class ApLinkWiFiUtil {
  private static final String TAG = "ApLinkWiFiUtil";
  /**
   * Set only by getInstance and null until then, which is why connectWiFi and removeWiFi check it.
   */
  public WifiManager mWifiManager;
  private String ssid;
  private String password;
  private String apSsidPrefix;
  private String apPassword;

  /**
   * Captured once at the first getInstance and never refreshed; getCurrentWifiInfo asks the
   * manager again instead of reading this.
   */
  private WifiInfo mWifiInfo;

  /**
   * Null until createWifiLock runs; releaseWifiLock reads it without a null check.
   */
  private WifiManager.WifiLock mWifiLock;

  private Context context;

  /** 网络连接类型 */
  public enum NetType{
    /**
     * The values are distinct powers of two (1, 2, 4, 8), so each occupies its own bit.
     */
    NONE(1),
    MOBILE(2),
    WIFI(4),

    OTHER(8),
    ;
    public int value;
    NetType(int v){
      value = v;
    }
  }

  /**
   * The nested holder's static field is initialised on first access to ApLinkerInner, so the
   * single instance is created lazily, exactly once, by class initialisation.
   */
  private static class ApLinkerInner{
    private static final ApLinkWiFiUtil AP_LINKER = new ApLinkWiFiUtil();
  }
  /**
   * Only a call that finds context still null stores c's application context and looks up the
   * WifiManager; later calls ignore c. The application context is used, so the shared instance
   * never keeps an activity alive.
   */
  public static ApLinkWiFiUtil getInstance(Context c){
    if(c == null){
      throw new NullPointerException();
    }
    ApLinkWiFiUtil ins = ApLinkerInner.AP_LINKER;
    if(ins.context == null){
      ins.context = c.getApplicationContext();
      ins.mWifiManager = (WifiManager) ins.context.getSystemService(Context.WIFI_SERVICE);
      ins.mWifiInfo = ins.mWifiManager.getConnectionInfo();
    }
    return ins;
  }

  /**
   * A saved network matches on either the quoted or the raw SSID; a match enables that saved entry
   * and ignores password and security. Example: ssid MyNet matches a saved SSID of "MyNet" or of
   * MyNet.
   */
  public boolean connectWiFi(String ssid,String password,int security) {
    if (mWifiManager == null) {
      Log.i("ApLinkWiFiUtil", " ***** init first ***** ");
      return false;
    }
    String cmpssid =  "\""+ssid+"\"";
    List<WifiConfiguration> mWifiConfiguration = mWifiManager.getConfiguredNetworks();
    /**判断手机是否保存上次对设备连接的网络*/
    for (int i = 0; mWifiConfiguration != null && i < mWifiConfiguration.size(); i++) {
      WifiConfiguration wifiConfiguration = mWifiConfiguration.get(i);

      LogUtil.e("liangming", "当前网络安全性：" + ApLinkWiFiUtil.getSecurity(wifiConfiguration));

      if(cmpssid.equals(wifiConfiguration.SSID)||ssid.equals(wifiConfiguration.SSID)){
        LogUtil.i(TAG, " set wifi 1 = " + wifiConfiguration.SSID);
        return addNetWork(wifiConfiguration, wifiConfiguration.networkId);
      }
    }
    // This runs only when no saved entry matched. The security codes here are 1 open, 2 WEP and 3
    // PSK, which is a different numbering from getSecurity's constants.
    WifiConfiguration wifiConfig = createWifiInfo(ssid, password,security);
    int res = mWifiManager.addNetwork(wifiConfig);
    // addNetwork returns -1 when the system rejects the configuration; on this path the error is
    // logged and false is returned without enabling any network.
    if (res == -1){
      LogUtil.e(TAG,"操作失败,需要您到手机wifi列表中取消对设备连接的保存");
      return false;
    }
    return addNetWork(wifiConfig, res);

  }
  /**
   * 从保存列表中删除wifi网络
   */
  public boolean removeWiFi(String ssid) {

    if (mWifiManager == null) {
      Log.i("ApLinkWiFiUtil", " ***** init first ***** ");
      return false;
    }
    String cmpssid = "\"" + ssid + "\"";
    List<WifiConfiguration> mWifiConfiguration = mWifiManager.getConfiguredNetworks();
    //判断手机是否保存上次对设备连接的网络
    for (int i = 0; mWifiConfiguration != null && i < mWifiConfiguration.size(); i++) {
      WifiConfiguration wifiConfiguration = mWifiConfiguration.get(i);

      Log.e("liangming", "当前网络安全性：" + ApLinkWiFiUtil.getSecurity(wifiConfiguration));

      // Only the first matching saved entry, quoted or raw, is removed, and its result is
      // returned; false means the manager is unset or nothing matched.
      if (cmpssid.equals(wifiConfiguration.SSID) || ssid.equals(wifiConfiguration.SSID)) {
        Log.i(TAG, " set wifi 1 = " + wifiConfiguration.SSID);
                return unSaveConfig(wifiConfiguration);
      }
    }
    return false;
  }

  /**
   * The wifiConfig argument is not read, and res is the network id to enable. enableNetwork with
   * true also disables the other saved networks, so the phone tries this one; the list is then
   * saved and a reconnect requested. The result is always true, whatever the manager calls return.
   */
  public boolean addNetWork(WifiConfiguration wifiConfig, int res) {
    LogUtil.e("wcgID", res + "true");
    mWifiManager.enableNetwork(res, true);
    mWifiManager.saveConfiguration();
    mWifiManager.reconnect();
    return true;
  }

  /**
   * security: 1 = open, 2 = WEP, 3 = WPA/WPA2 PSK; other values only set the SSID.
   */
  public WifiConfiguration createWifiInfo(String ssid, String password, int security) {
    WifiConfiguration config = new WifiConfiguration();
    config.allowedAuthAlgorithms.clear();
    config.allowedGroupCiphers.clear();
    config.allowedKeyManagement.clear();
    config.allowedPairwiseCiphers.clear();
    config.allowedProtocols.clear();
    config.SSID = "\"" + ssid + "\"";

    // Any saved network with the same quoted SSID is removed from the system before the new config
    // is built, so the caller's addNetwork creates a new entry and not a second one under that
    // name.
    WifiConfiguration tempConfig = this.isExsits(ssid);
    if (tempConfig != null) {
      mWifiManager.removeNetwork(tempConfig.networkId);
    }

    switch (security) {
      case 1:
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        break;
      case 2:
        config.hiddenSSID = false;
        // WEP keys and pre-shared keys are wrapped in quotes, the form WifiConfiguration uses for
        // ASCII passphrases.
        config.wepKeys[0] = "\"" + password + "\"";
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        break;
      case 3:
        config.preSharedKey = "\"" + password + "\"";
        config.hiddenSSID = false;
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.status = WifiConfiguration.Status.ENABLED;
        break;
      // Any other security value leaves only the SSID set, with no key management chosen.
      default:
        break;
    }
    return config;
  }
  /**
   * Removes by network id only and does not call saveConfiguration, unlike addNetWork.
   */
  public boolean unSaveConfig(WifiConfiguration wifiConfig) {
    mWifiManager.removeNetwork(wifiConfig.networkId);
    return true;
  }
  /** Checks whether the SSID is among the saved networks. */
  public boolean queryWiFiSSID(String SSID) {
    if (SSID == null){
      return false;
    }
    if (mWifiManager == null){
      return false;
    }
    // Unlike connectWiFi and removeWiFi, only the quoted form is compared here, so a saved entry
    // holding the raw SSID gives false.
    SSID = "\"" + SSID + "\"";
    List<WifiConfiguration> oldWifi = mWifiManager.getConfiguredNetworks();
    if (oldWifi == null){
      return false;
    } else {
      for (WifiConfiguration wifiConfiguration : oldWifi) {
        if (wifiConfiguration.SSID.equals(SSID)) {
          return true;
        }
      }
    }
    return false;
  }
  public WifiInfo getCurrentWifiInfo() {
    return mWifiManager.getConnectionInfo();
  }



  /**
   * No active network gives NONE; mobile and Wi-Fi map directly, and every other type, such as
   * Ethernet, gives OTHER.
   */
  public static NetType getConnectedType(Context ctx){
    NetworkInfo activeNetworkInfo = getConnectivityManager(ctx).getActiveNetworkInfo();
    if(activeNetworkInfo != null){
      switch (activeNetworkInfo.getType()){
        case ConnectivityManager.TYPE_MOBILE:{
          return NetType.MOBILE;
        }
        case ConnectivityManager.TYPE_WIFI:{
          return NetType.WIFI;
        }
        default:{
          return NetType.OTHER;
        }
      }
    }
    return NetType.NONE;
  }

  public static ConnectivityManager getConnectivityManager(Context ctx){
    return (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * These codes run from 0 to 3 and do not match createWifiInfo's security argument: here 2 means
   * PSK, while createWifiInfo's 2 builds a WEP config.
   */
  static final int SECURITY_NONE = 0;
  static final int SECURITY_WEP = 1;
  static final int SECURITY_PSK = 2;
  static final int SECURITY_EAP = 3;
  static int getSecurity(WifiConfiguration config) {
    // WPA_PSK is tested first, so a config allowing both PSK and EAP reports PSK; with neither, a
    // key in wepKeys[0] means WEP, otherwise none.
    if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
      return SECURITY_PSK;
    }
    if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
        || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
      return SECURITY_EAP;
    }
    return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
  }



  public void openWifi() {
    // setWifiEnabled is called only when Wi-Fi is currently off.
    if (!mWifiManager.isWifiEnabled()) {
      mWifiManager.setWifiEnabled(true);
    }
  }

  /**
   * createWifiLock must have run first, or mWifiLock is null here.
   */
  public void releaseWifiLock() {
    if (mWifiLock.isHeld()) {
      mWifiLock.release();
    }
  }

  /**
   * The lock is created but not acquired; isHeld stays false, and releaseWifiLock does nothing,
   * until something calls acquire on it.
   */
  public void createWifiLock() {
    this.mWifiLock = this.mWifiManager.createWifiLock("apLink");
  }

  public boolean saveConfiguration() {
    return this.mWifiManager.saveConfiguration();
  }

  /**
   * Compares against the quoted SSID only and returns the first matching saved entry, or null.
   */
  private WifiConfiguration isExsits(String ssid) {
    List<WifiConfiguration> configs = this.mWifiManager.getConfiguredNetworks();
    for (WifiConfiguration config : configs) {
      if (config.SSID.equals("\"" + ssid + "\"")) {
        return config;
      }
    }
    return null;
  }
}
