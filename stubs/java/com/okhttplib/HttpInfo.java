// Stand-in replacement for the okhttplib library's HttpInfo, written for this app.
package com.okhttplib;

import com.okhttplib.callback.ProgressCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/** One request's description (url, params, upload/download file) and its result. */
public class HttpInfo {
    public static final int SUCCESS = 1;
    public static final int NonNetwork = 2;
    public static final int ProtocolException = 3;
    public static final int NoResult = 4;
    public static final int CheckURL = 5;
    public static final int CheckNet = 6;
    public static final int ConnectionTimeOut = 7;
    public static final int WriteAndReadTimeOut = 8;
    public static final int ConnectionInterruption = 9;
    public static final int NetworkOnMainThreadException = 10;
    public static final int Message = 11;
    public static final int GatewayTimeOut = 12;
    public static final int GatewayBad = 13;
    public static final int ServerNotFound = 14;

    String url;
    final Map<String, String> params = new LinkedHashMap<>();
    String uploadParam;
    String uploadFilePath;
    ProgressCallback uploadCallback;
    String downloadUrl;
    String saveFileName;
    ProgressCallback downloadCallback;

    private int retCode;
    private String retDetail;

    private HttpInfo() {
    }

    public static Builder Builder() {
        return new Builder();
    }

    public boolean isSuccessful() {
        return retCode == SUCCESS;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetDetail() {
        return retDetail;
    }

    public String getUrl() {
        return url;
    }

    void setResult(int code, String detail) {
        retCode = code;
        retDetail = detail;
    }

    public static class Builder {
        private final HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                info.params.putAll(params);
            }
            return this;
        }

        public Builder addUploadFile(String param, String filePath, ProgressCallback callback) {
            info.uploadParam = param;
            info.uploadFilePath = filePath;
            info.uploadCallback = callback;
            return this;
        }

        public Builder addDownloadFile(String url, String saveFileName, ProgressCallback callback) {
            info.downloadUrl = url;
            info.saveFileName = saveFileName;
            info.downloadCallback = callback;
            if (info.url == null) {
                info.url = url;
            }
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }
}
