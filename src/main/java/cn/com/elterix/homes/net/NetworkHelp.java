/*
 * Sends form POST requests asynchronously through OkHttpUtil and reports each outcome to a
 * NetworkReturnDataListener. Before sending, it adds a userid_phoneid parameter whenever
 * MyApplication returns one for the request's user_id entry. On a successful response, the body
 * text is parsed with the shared Gson into the caller's class. The two overloads differ in failure
 * handling: the first reports a null parse result as onNotData with an empty message id. The
 * second accepts a null class, echoes the caller's message id and routes every failure through
 * onError.
 */
package cn.com.elterix.homes.net;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.utils.LogUtil;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;

import java.io.IOException;
import java.util.Map;

public class NetworkHelp {

    /**
     * One Gson instance serves the response callbacks of both overloads.
     */
    Gson gson = new Gson();

    /**
     * params must be non-null and modifiable, because an entry may be added to it; the method
     * returns before the response arrives.
     */
    public void requestNet(String url, Map<String, String> params, final NetworkReturnDataListener listener, final Class myClass, final int requestCode, final boolean hiddenDialog){
        LogUtil.i("liang", "url:"+url);
        // When the lookup for the user_id value returns null, the request goes out without the
        // extra parameter.
        String tcpId = MyApplication.getTcpUserId(params.get("user_id"));
        if (tcpId != null) {
            params.put("userid_phoneid", tcpId);
        }
        OkHttpUtil.getDefault(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).build(),
                new CallbackOk() {
                    @Override
                    public void onResponse(HttpInfo info) throws IOException {
                        // The same detail text is either parsed as the body on success or passed
                        // on as the error message on failure.
                        String json = info.getRetDetail();

                        LogUtil.i("liagming", "json:"+json);
                        if(info.isSuccessful()){
                            Object result  = null;
                            try {
                                // A parse exception is caught and leaves result null, and Gson
                                // also yields null for an empty body, so both cases end in
                                // onNotData.
                                result = gson.fromJson(json,myClass);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (result != null){
                                listener.onSuccessful(result, requestCode, hiddenDialog, "");
                            }else {
                                listener.onNotData(requestCode, hiddenDialog, "");
                            }
                        }else{
                            // On failure the listener gets the library's return code and detail
                            // text, with an empty message id.
                            listener.onError(info.getRetCode(),info.getRetDetail(), requestCode, hiddenDialog, "");
                        }
                    }
                });


    }

    /**
     * The variant lets myClass be null and passes messageId back on every callback.
     */
    public void requestNet(String url, Map<String, String> params, final NetworkReturnDataListener listener, final Class myClass, final int requestCode, final boolean hiddenDialog, final String messageId ){
        LogUtil.i("liang", "url:"+url);
        String tcpId = MyApplication.getTcpUserId(params.get("user_id"));
        if (tcpId != null) {
            params.put("userid_phoneid", tcpId);
        }
        OkHttpUtil.getDefault(this).doPostAsync(
                HttpInfo.Builder().setUrl(url).addParams(params).build(),
                new CallbackOk() {
                    @Override
                    public void onResponse(HttpInfo info) throws IOException {
                        String json = info.getRetDetail();

                        LogUtil.i("liagming", "json:"+json);
                        if(info.isSuccessful()){
                            // Without a target class the raw response text is delivered
                            Object result = null;
                            try {
                                // With myClass null the body text itself becomes the result, so
                                // the listener receives a String, for example the raw JSON text.
                                result = myClass != null ? gson.fromJson(json, myClass) : json;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (result != null){
                                listener.onSuccessful(result, requestCode, hiddenDialog, messageId);
                            }else {
                                // Unlike the first overload, a null result is reported through
                                // onError, with the response's return code and messageId used as
                                // the error message.
                                listener.onError(info.getRetCode(),messageId, requestCode, hiddenDialog, messageId);
                            }
                        }else{
                            // The response detail text is not forwarded here; messageId fills both
                            // the message and the id arguments.
                            listener.onError(info.getRetCode(),messageId, requestCode, hiddenDialog, messageId);
                        }
                    }
                });


    }
}
