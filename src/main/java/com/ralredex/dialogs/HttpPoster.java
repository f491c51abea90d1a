/*
 * Sends a signed, encrypted POST on a background thread and reports the decrypted reply through a
 * callback. submit adds app, channel, timestamp, nonce and device fields to the caller's sorted
 * map, signs the non-empty values with a two-step MD5, AES-encrypts the map as JSON into a single
 * "key" form field, and starts the task. doInBackground performs the POST; onPostExecute dismisses
 * the optional loading dialog and decrypts the response before calling the callback. Like any
 * AsyncTask, an instance can be executed only once.
 */
package com.ralredex.dialogs;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ralredex.abstractsdk.SuperKWSdk;
import com.ralredex.abstractsdk.interf.HttpResultCallback;
import com.ralredex.loadingview.SLoadingDlg;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;

public  class HttpPoster extends AsyncTask {

    protected SLoadingDlg loadingDialog;
    protected HttpResultCallback callback;

    /**
     * getBytes uses the platform default charset; the result is 32 lowercase hex characters, or
     * null if MD5 cannot be obtained.
     */
    public static String hexDigest(String string) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] btInput = string.getBytes();
            // 获得摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest
                    .getInstance("MD5");

            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    protected String randomNonce() {
        Random random = new Random();
        // nextInt(100000) gives 0 to 99999, so the nonce is always six digits from 100000 to
        // 199999.
        int randnum = random.nextInt(100000) + 100000;
        return String.valueOf(randnum);
    }

    /**
     * params[0] is the URL and params[1] is the encoded body. On HTTP 200 it returns the response
     * lines joined without line breaks; otherwise it returns null after logging. The connection is
     * disconnected in finally either way.
     */
    protected String postRequest(String... params) {
        StringBuffer buffer = new StringBuffer();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Configuration has to happen before connect, since request properties cannot change
            // once the connection is open.
            configureConnection(connection);
            connection.setRequestMethod("POST");
            connection.connect();

            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter bos = new BufferedWriter(
                    new OutputStreamWriter(outputStream, "UTF-8"));
            bos.write(params[1]);
            bos.flush();

            // Reading the response code completes the request after the body has been flushed.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                return buffer.toString();
            }else{
                Log.e("", connection.getResponseCode()+"");
            }
        } catch (MalformedURLException e) {
            Log.e("net error","网络地址解析错误");
        } catch (ProtocolException e) {
            Log.e("net error","HTTP方法名设置错误");
        } catch (IOException e) {
            Log.e("net error","网络输出流打开失败");
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Adds six entries, sign included, to the caller's map. Must run on the UI thread, because it
     * shows a dialog and calls AsyncTask.execute.
     */
    public void submit(Activity activity, String url, TreeMap<String ,String> paramMap, HttpResultCallback callback) {
        if (activity!=null){
            this.loadingDialog = new SLoadingDlg(activity);
            this.loadingDialog.show();
        }
        this.callback=callback;
        long timeStamp=System.currentTimeMillis();
        String afterSign;

        //appid
        paramMap.put("appID", SuperKWSdk.getInstance().getDataName("id"));
        //渠道id
        paramMap.put("Uchannelid", SuperKWSdk.getInstance().getDataName("channelId"));
        //时间戳
        paramMap.put("timestamp", (timeStamp / 1000) + "");
        //随机数
        paramMap.put("randnum", randomNonce());
        //设备信息
        paramMap.put("device", SuperKWSdk.getInstance().getDeviceInfo());

        //签名，去空格
        StringBuilder values = new StringBuilder();
        // TreeMap iterates keys in sorted order, with uppercase before lowercase, so "Uchannelid"
        // precedes "appID". For example, {appID=1, randnum=123456} joins as
        // "appID=1&randnum=123456". Entries with empty values are left out of the signature but
        // are still sent in the JSON.
        for (Map.Entry<String, String> paramEntry : paramMap.entrySet()) {
            String key = paramEntry.getKey();
            String value = paramEntry.getValue();
            if (!TextUtils.isEmpty(value)) {
                values.append(key + "=" + value.trim() + "&");
            }
        }

        //去掉最后一个&
        values.deleteCharAt(values.length() - 1);
        // sign = md5(md5(joined pairs) + "--" + channelKey); it is added after signing, so it is
        // not part of its own input.
        afterSign = hexDigest(values.toString());
        String channelKey = SuperKWSdk.getInstance().getDataName("channelKey");
        paramMap.put("sign", hexDigest(afterSign + "--" + channelKey));

        // The hex ciphertext contains only 0-9 and A-F, so it goes into the form body without URL
        // encoding.
        this.execute(new String[]{url, "key=" + AesUtil.encrypt(new JSONObject(paramMap).toString(),"","")});
    }
    /**
     * Allows 15 s to connect and 10 s per read; setDoOutput enables the request body that
     * postRequest writes.
     */
    protected void configureConnection(HttpURLConnection conn) {
        conn.setReadTimeout(10 * 1000);
        conn.setConnectTimeout(15 * 1000);
        conn.setDoInput(true);
        // 设置是否向httpUrlConnection输出
        conn.setDoOutput(true);
        // post请求缓存设为false
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Accept-Charset", "UTF-8");
        conn.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");
    }

    /**
     * Runs on the UI thread and dismisses the dialog first. A null or empty result calls
     * onFail(""); otherwise the decrypted value, which may be null, goes to onSuccess, and any
     * exception thrown by onSuccess is passed to onFail.
     */
    protected void handleResponse(String result) {
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
            loadingDialog=null;
        }
        if(!TextUtils.isEmpty(result)){
            String value = AesUtil.decrypt(result.trim(),"","");
            if (callback != null) {
                try {
                    callback.onSuccess(value);
                }catch (Exception e){
                    callback.onFail(e.toString());
                    e.printStackTrace();
                }
            }
        }else{
            if (callback != null) {
                callback.onFail("");
            }
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The cast works because submit passes a String[] as the whole varargs array.
        return postRequest((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResponse((String) o);
    }
}
