// Stand-in replacement for the okhttplib library's OkHttpUtil, written for this app.
// Hands the HTTP work to okhttp3 and delivers every callback on the Android main thread.
package com.okhttplib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.callback.CallbackOk;
import com.okhttplib.callback.ProgressCallback;
import com.okhttplib.interceptor.ExceptionInterceptor;
import com.okhttplib.interceptor.ResultInterceptor;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtil {
    /** Shared by every client so cancelRequest(tag) sees all calls. */
    private static final Dispatcher DISPATCHER = new Dispatcher();
    private static final ConnectionPool POOL = new ConnectionPool();
    private static Builder defaultBuilder;
    private static OkHttpClient defaultClient;

    private final Builder cfg;
    private final OkHttpClient client;
    private final Object tag;

    private OkHttpUtil(Builder cfg, OkHttpClient client, Object tag) {
        this.cfg = cfg;
        this.client = client;
        this.tag = tag;
    }

    /** Starts the global configuration; its build() makes it the default for getDefault(). */
    public static Builder init(Context context) {
        Builder b = new Builder(null);
        b.context = context;
        b.isDefault = true;
        return b;
    }

    /** A one-off configuration starting from the global one. */
    public static Builder Builder() {
        return new Builder(defaults());
    }

    public static OkHttpUtil getDefault() {
        return getDefault(null);
    }

    public static synchronized OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(defaults(), defaultClient, tag);
    }

    private static synchronized Builder defaults() {
        if (defaultBuilder == null) {
            defaultBuilder = new Builder(null);
            defaultClient = newClient(defaultBuilder);
        }
        return defaultBuilder;
    }

    private static OkHttpClient newClient(Builder b) {
        OkHttpClient.Builder cb = new OkHttpClient.Builder()
                .dispatcher(DISPATCHER)
                .connectionPool(POOL)
                .connectTimeout(b.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(b.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(b.readTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(b.retryOnConnectionFailure);
        if (b.cookieJar != null) {
            cb.cookieJar(b.cookieJar);
        }
        return cb.build();
    }

    /** Form-encoded POST of info's params; the result goes to callback.onResponse on the main thread. */
    public void doPostAsync(HttpInfo info, final CallbackOk callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : info.params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        run(info, info.getUrl(), form.build(), this::bodyText, result -> post(() -> {
            if (callback == null) {
                return;
            }
            try {
                callback.onResponse(result);
            } catch (IOException e) {
                Log.e(cfg.httpLogTAG, "onResponse failed", e);
            }
        }));
    }

    /** Multipart POST of the params plus the file added with addUploadFile. */
    public void doUploadFileAsync(HttpInfo info) {
        final ProgressCallback pc = info.uploadCallback;
        final String path = info.uploadFilePath;
        Done done = result -> post(() -> {
            if (pc != null) {
                pc.onResponseMain(path, result);
            }
        });
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            finish(info, HttpInfo.Message, "File not found: " + path, done);
            return;
        }
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : info.params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        RequestBody fileBody = new ProgressBody(
                RequestBody.create(MediaType.parse("application/octet-stream"), file), pc);
        mb.addFormDataPart(info.uploadParam == null ? "file" : info.uploadParam, file.getName(), fileBody);
        run(info, info.getUrl(), mb.build(), this::bodyText, done);
    }

    /**
     * GET of the addDownloadFile url, streamed into the download dir. The file gets the given name,
     * plus the url's extension when the given name has none. On success retDetail is its path.
     */
    public void doDownloadFileAsync(HttpInfo info) {
        final ProgressCallback pc = info.downloadCallback;
        String url = info.downloadUrl != null ? info.downloadUrl : info.getUrl();
        final File target = new File(downloadDir(), fileName(info.saveFileName, url));
        final String path = target.getAbsolutePath();
        run(info, url, null, response -> {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            Progress progress = new Progress(pc);
            long sum = 0;
            InputStream in = body.byteStream();
            // The file is always written from its first byte, so any existing file is overwritten;
            // the library can resume a partial download, which this stub never does.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    sum += n;
                    progress.update(sum, total);
                }
                out.flush();
            } catch (IOException e) {
                out.close();
                target.delete();
                throw e;
            } finally {
                out.close();
                in.close();
            }
            progress.finish(sum);
            return path;
        }, result -> post(() -> {
            if (pc != null) {
                pc.onResponseMain(path, result);
            }
        }));
    }

    /** Cancels queued and running calls started with this tag; their callbacks are not delivered. */
    public void cancelRequest(Object requestTag) {
        if (requestTag == null) {
            return;
        }
        for (Call call : DISPATCHER.queuedCalls()) {
            if (requestTag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : DISPATCHER.runningCalls()) {
            if (requestTag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    // ---- internals ----

    private interface Reader {
        String read(Response response) throws IOException;
    }

    private interface Done {
        void done(HttpInfo info);
    }

    private void run(final HttpInfo info, final String url, RequestBody body, final Reader reader, final Done done) {
        if (!networkAvailable()) {
            finish(info, HttpInfo.NonNetwork, describe(HttpInfo.NonNetwork), done);
            return;
        }
        Request request;
        try {
            Request.Builder rb = new Request.Builder().url(url).tag(tag);
            if (body != null) {
                rb.post(body);
            }
            request = rb.build();
        } catch (RuntimeException e) {
            finish(info, HttpInfo.CheckURL, describe(HttpInfo.CheckURL) + ": " + url, done);
            return;
        }
        if (cfg.showHttpLog) {
            Log.d(cfg.httpLogTAG, request.method() + " " + url + " " + info.params);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(info, e, done);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int status = response.code();
                    if (!response.isSuccessful()) {
                        int code = codeFor(status);
                        finish(info, code, describe(code) + " (HTTP " + status + ")", done);
                    } else {
                        String detail = reader.read(response);
                        finish(info, HttpInfo.SUCCESS, detail, done);
                    }
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        fail(info, e, done);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private String bodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        Charset charset;
        try {
            charset = Charset.forName(cfg.responseEncoding);
        } catch (Exception e) {
            charset = Charset.forName("UTF-8");
        }
        MediaType type = body.contentType();
        if (type != null && type.charset() != null) {
            charset = type.charset();
        }
        return new String(body.bytes(), charset);
    }

    private void fail(HttpInfo info, IOException e, Done done) {
        int code = codeFor(e);
        if (cfg.showHttpLog) {
            Log.d(cfg.httpLogTAG, "failed " + info.getUrl() + ": " + e);
        }
        finish(info, code, describe(code), done);
    }

    /** Sets the result, runs the interceptors and hands the info to done. */
    private void finish(HttpInfo info, int code, String detail, Done done) {
        info.setResult(code, detail);
        if (cfg.showHttpLog) {
            Log.d(cfg.httpLogTAG, "result " + info.getUrl() + " code=" + code + " " + detail);
        }
        if (code == HttpInfo.SUCCESS) {
            for (ResultInterceptor ri : cfg.resultInterceptors) {
                try {
                    HttpInfo r = ri.intercept(info);
                    info = r != null ? r : info;
                } catch (Exception e) {
                    Log.e(cfg.httpLogTAG, "result interceptor failed", e);
                }
            }
        } else {
            for (ExceptionInterceptor ei : cfg.exceptionInterceptors) {
                try {
                    HttpInfo r = ei.intercept(info);
                    info = r != null ? r : info;
                } catch (Exception e) {
                    Log.e(cfg.httpLogTAG, "exception interceptor failed", e);
                }
            }
        }
        done.done(info);
    }

    private boolean networkAvailable() {
        if (cfg.context == null) {
            return true;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) cfg.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    private File downloadDir() {
        if (cfg.downloadFileDir != null && !cfg.downloadFileDir.isEmpty()) {
            return new File(cfg.downloadFileDir);
        }
        if (cfg.context != null) {
            return cfg.context.getCacheDir();
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }

    static String fileName(String given, String url) {
        String last = "";
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        if (u != null) {
            List<String> segs = u.pathSegments();
            last = segs.isEmpty() ? "" : segs.get(segs.size() - 1);
        }
        if (given == null || given.isEmpty()) {
            return last.isEmpty() ? "download" : last;
        }
        int dot = last.lastIndexOf('.');
        if (given.lastIndexOf('.') > 0 || dot <= 0) {
            return given;
        }
        return given + last.substring(dot);
    }

    static int codeFor(IOException e) {
        if (e instanceof SocketTimeoutException) {
            String m = e.getMessage();
            return m != null && m.toLowerCase().contains("connect") ? HttpInfo.ConnectionTimeOut : HttpInfo.WriteAndReadTimeOut;
        }
        if (e instanceof UnknownHostException) {
            return HttpInfo.CheckURL;
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return HttpInfo.CheckNet;
        }
        if (e instanceof java.net.ProtocolException) {
            return HttpInfo.ProtocolException;
        }
        if (e instanceof SocketException || e instanceof InterruptedIOException || e instanceof EOFException) {
            return HttpInfo.ConnectionInterruption;
        }
        return HttpInfo.NoResult;
    }

    static int codeFor(int status) {
        if (status == 404) {
            return HttpInfo.CheckURL;
        }
        if (status == 504) {
            return HttpInfo.GatewayTimeOut;
        }
        if (status == 502) {
            return HttpInfo.GatewayBad;
        }
        return status >= 500 ? HttpInfo.ServerNotFound : HttpInfo.NoResult;
    }

    static String describe(int code) {
        switch (code) {
            case HttpInfo.NonNetwork: return "No network connection";
            case HttpInfo.ProtocolException: return "Protocol error";
            case HttpInfo.CheckURL: return "Please check the request URL";
            case HttpInfo.CheckNet: return "Cannot connect to the server, please check the network";
            case HttpInfo.ConnectionTimeOut: return "Connection timed out";
            case HttpInfo.WriteAndReadTimeOut: return "Read/write timed out";
            case HttpInfo.ConnectionInterruption: return "Connection interrupted";
            case HttpInfo.GatewayTimeOut: return "Gateway timeout";
            case HttpInfo.GatewayBad: return "Bad gateway";
            case HttpInfo.ServerNotFound: return "Server error";
            default: return "No result returned";
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts percent changes (and the final done report) to the main thread. */
    private static final class Progress {
        private final ProgressCallback cb;
        private int last = -1;
        private boolean doneSent;

        Progress(ProgressCallback cb) {
            this.cb = cb;
        }

        void update(final long bytes, final long total) {
            final boolean done = total > 0 && bytes >= total;
            final int percent = total > 0 ? (int) Math.min(100, bytes * 100 / total) : 0;
            if (cb == null || doneSent || (percent == last && !done)) {
                return;
            }
            last = percent;
            doneSent = done;
            post(() -> cb.onProgressMain(percent, bytes, total, done));
        }

        void finish(final long bytes) {
            if (cb != null && !doneSent) {
                doneSent = true;
                post(() -> cb.onProgressMain(100, bytes, bytes, true));
            }
        }
    }

    /** Request body that reports bytes written. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressCallback cb;

        ProgressBody(RequestBody delegate, ProgressCallback cb) {
            this.delegate = delegate;
            this.cb = cb;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final Progress progress = new Progress(cb);
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    progress.update(written, total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }

    /** Configuration; setters return this for chaining. Timeouts are in seconds. */
    public static class Builder {
        Context context;
        boolean isDefault;
        int connectTimeout = 30;
        int writeTimeout = 30;
        int readTimeout = 30;
        int maxCacheSize;
        int cacheType;
        String httpLogTAG = "HttpLog";
        boolean isGzip;
        boolean showHttpLog;
        boolean showLifecycleLog;
        boolean retryOnConnectionFailure = true;
        File cachedDir;
        String downloadFileDir;
        String responseEncoding = "UTF-8";
        List<ResultInterceptor> resultInterceptors = new ArrayList<>();
        List<ExceptionInterceptor> exceptionInterceptors = new ArrayList<>();
        CookieJar cookieJar;

        Builder(Builder from) {
            if (from == null) {
                return;
            }
            context = from.context;
            connectTimeout = from.connectTimeout;
            writeTimeout = from.writeTimeout;
            readTimeout = from.readTimeout;
            maxCacheSize = from.maxCacheSize;
            cacheType = from.cacheType;
            httpLogTAG = from.httpLogTAG;
            isGzip = from.isGzip;
            showHttpLog = from.showHttpLog;
            showLifecycleLog = from.showLifecycleLog;
            retryOnConnectionFailure = from.retryOnConnectionFailure;
            cachedDir = from.cachedDir;
            downloadFileDir = from.downloadFileDir;
            responseEncoding = from.responseEncoding;
            resultInterceptors = new ArrayList<>(from.resultInterceptors);
            exceptionInterceptors = new ArrayList<>(from.exceptionInterceptors);
            cookieJar = from.cookieJar;
        }

        public Builder setConnectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(int seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder setReadTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /** Stored only: no response cache is used. */
        public Builder setMaxCacheSize(int bytes) {
            maxCacheSize = bytes;
            return this;
        }

        /** Stored only: no response cache is used. */
        public Builder setCacheType(int type) {
            cacheType = type;
            return this;
        }

        public Builder setHttpLogTAG(String tag) {
            httpLogTAG = tag;
            return this;
        }

        /** Stored only: okhttp already handles gzip responses. */
        public Builder setIsGzip(boolean gzip) {
            isGzip = gzip;
            return this;
        }

        public Builder setShowHttpLog(boolean show) {
            showHttpLog = show;
            return this;
        }

        /**
         * Stored only: nothing in this stub reads it, while in the library this flag turns on
         * logging of each request's full lifecycle.
         */
        public Builder setShowLifecycleLog(boolean show) {
            showLifecycleLog = show;
            return this;
        }

        public Builder setRetryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        /** Stored only: no response cache is used. */
        public Builder setCachedDir(File dir) {
            cachedDir = dir;
            return this;
        }

        public Builder setDownloadFileDir(String dir) {
            downloadFileDir = dir;
            return this;
        }

        public Builder setResponseEncoding(String encoding) {
            responseEncoding = encoding;
            return this;
        }

        public Builder addResultInterceptor(ResultInterceptor interceptor) {
            if (interceptor != null) {
                resultInterceptors.add(interceptor);
            }
            return this;
        }

        public Builder addExceptionInterceptor(ExceptionInterceptor interceptor) {
            if (interceptor != null) {
                exceptionInterceptors.add(interceptor);
            }
            return this;
        }

        public Builder setCookieJar(CookieJar jar) {
            cookieJar = jar;
            return this;
        }

        public OkHttpUtil build() {
            return build(null);
        }

        public OkHttpUtil build(Object tag) {
            Builder copy = new Builder(this);
            OkHttpClient client = newClient(copy);
            if (isDefault) {
                synchronized (OkHttpUtil.class) {
                    defaultBuilder = copy;
                    defaultClient = client;
                }
            }
            return new OkHttpUtil(copy, client, tag);
        }
    }
}
