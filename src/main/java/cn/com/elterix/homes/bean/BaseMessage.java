package cn.com.elterix.homes.bean;

/**
 * The cloud's answer to a request: whether it succeeded, its error code, and the code the device
 * link answered with.
 */
public class BaseMessage {

    private boolean status;
    private int error_code;
    private int tcpCode;

    public boolean isStatus() {
        return status;
    }

    public int getError_code() {
        return error_code;
    }

    public int getTcpCode() {
        return tcpCode;
    }
}
