/*
 * Three request outcomes (result, error, no data), each echoing the request code, dialog flag and
 * message id.
 */
package cn.com.elterix.homes.listener;

public interface NetworkReturnDataListener {

    void onSuccessful(Object object, int requestCode, boolean hiddenDialog, String messageId);
    void onError(int retCode, String errorMsg, int requestCode,  boolean hiddenDialog, String messageId);
    void onNotData(int requestCode, boolean hiddenDialog, String messageId);

}
