/*
 * Takes a JSON command string, chooses a helper by the exact value of its "function" field, and
 * returns that helper's answer as a string. The helpers read device and network details, handle
 * files and system properties, do AES encryption and decryption, and send HTTP requests.
 * sboxJavaCall parses the request once. Each branch either sets resultStr or leaves it empty, and
 * resultStr is returned at the end unless the branch returns early. Most branches catch their own
 * exceptions, so a failure usually gives an empty string or a branch-specific default. The two
 * HTTP branches share state through the ProxyClient singleton's statusCode, and http.post also
 * reads and saves cookies through CookieHolder.
 */
package com.synedor.leanback.utils;

import app.sbox.mobile.trezorx.util.CoroutineUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import app.sbox.mobile.trezorx.R;
import app.sbox.mobile.trezorx.SboxApplication;

import kotlin.Pair;

import okhttp3.ConnectionPool;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.io.FileUtils;

import app.httpproxy.HttpProxy;
import app.httpproxy.ProxyClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.sbox.mobile.trezorx.util.CookieHolder;
import app.sbox.mobile.trezorx.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.channels.ConfigManager;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SboxCallJava {

    /**
     * Returns "" when "function" is missing or unknown, or when a branch fails quietly. Invalid
     * JSON in data throws JSONException to the caller. A missing required key, such as "data" in
     * the AES branches, does the same. An unreadable file in file2string throws IOException to the
     * caller.
     */
    public final String sboxJavaCall(String data) throws IOException, JSONException {
        String resultStr = "";

        JSONObject json = new JSONObject(data);
        // Without a "function" key nothing else in the request is looked at.
        if (!json.has("function")) return resultStr;

        String function = json.getString("function");
        if (function.equals("systemClockMillis")) {
            JSONObject out = new JSONObject();
            // The result looks like {"clock":1700000000000}, the current wall-clock time in
            // milliseconds.
            out.put("clock", System.currentTimeMillis());
            resultStr = out.toString();
        } else if (function.equals("getAID")) {
            try {
                // Reads Settings.Secure.ANDROID_ID. Any exception leaves the result empty.
                resultStr = Settings.Secure.getString(
                        SboxApplication.companion.getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID
                );
            } catch (Exception ignored) {
            }
        } else if (function.equals("macAddress")) {
            // Reads the sysfs address file for wlan0 first. A missing file or a read error gives
            // an empty mac, which starts the NetworkInterface scan below.
            File addressFile = new File("/sys/class/net/wlan0/address");
            String mac;
            if (addressFile.exists()) {
                try {
                    mac = FileUtils.readFileToString(addressFile).trim();
                } catch (Exception e) {
                    mac = "";
                }
            } else {
                mac = "";
            }
            if (mac.isEmpty()) {
                try {
                    // Scans the interfaces for the one named wlan0. If more than one has that
                    // name, the last one with a non-null hardware address wins.
                    Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
                    while (ifaces.hasMoreElements()) {
                        NetworkInterface iFace = ifaces.nextElement();
                        if (TextUtils.equals(iFace.getName(), "wlan0")) {
                            byte[] addr = iFace.getHardwareAddress();
                            if (addr != null) {
                                StringBuilder buf = new StringBuilder();
                                // Formatter prints a byte's %02X value as unsigned, so the bytes
                                // {0x0A, (byte) 0xFF} become "0A:FF:" before the trailing colon is
                                // removed.
                                for (byte b : addr) buf.append(String.format("%02X:", b));
                                // Removes the trailing colon. An empty address array leaves buf
                                // empty, so nothing is deleted.
                                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                                mac = buf.toString();
                            }
                        }
                    }
                } catch (Exception e) {}
            }
            // Uppercasing gives both sources the same letter case. If both lookups failed, the
            // result is "".
            resultStr = mac.toUpperCase();
        } else if (function.equals("getAppVer")) {
            // A fixed version string is returned; nothing is read from the package manager.
            resultStr = "1.4.5";
        } else if (function.equals("isWired")) {
            try {
                // True only when NetworkUtil reports a connection and the active network's type is
                // Ethernet. Otherwise the result stays "", never "false". A null active network
                // throws, is caught, and also leaves "".
                boolean flag = NetworkUtil.isConnected()
                        ? ((ConnectivityManager) SboxApplication.companion.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_ETHERNET
                        : false;
                if (flag) resultStr = "true";
            } catch (Exception ignored) {
            }
        } else if (function.equals("getNetworkType")) {
            // The "unknown" preset survives when getNetworkType throws.
            resultStr = "unknown";
            try {
                resultStr = NetworkUtil.getNetworkType();
            } catch (Exception ignored) {
            }
        } else if (function.equals("getUserDirectoryPath")) {
            String workingDir;
            try {
                // If there is no external files directory, the null result throws here and the
                // method returns "" at once, without looking at "path".
                workingDir = SboxApplication.companion.getAppContext().getExternalFilesDir(null).getAbsolutePath();
            } catch (Exception ignored) {
                return "";
            }
            try {
                // getString runs before the assignment, so a missing "path" leaves workingDir as
                // the base directory. For example, base "/x/files" and path "cache" give
                // "/x/files/cache". If mkdir fails, the joined path is still returned.
                workingDir = workingDir + "/" + json.getString("path");
                FileUtils.forceMkdir(new File(workingDir));
            } catch (Exception ignored) {
            }
            resultStr = workingDir;
        } else if (function.equals("file2string")) {
            // A request without "path" gives an empty result.
            if (!json.has("path"))
                return resultStr;
            File file = new File(json.getString("path"));
            // A missing file gives ""; a read error escapes as IOException. The file is decoded
            // with the platform default charset.
            if (file.exists())
                resultStr = FileUtils.readFileToString(file);
        } else if (function.equals("string2file")) {
            if (!json.has("path"))
                return resultStr;
            try {
                File file = new File(json.getString("path"));
                // "str" and "isAppend" are both required. A missing one throws inside the try, so
                // the result is "false". Text is written in the platform default charset, and
                // isAppend=false overwrites the file.
                FileUtils.writeStringToFile(file, json.getString("str"), Charset.defaultCharset(), json.getBoolean("isAppend"));
                resultStr = "true";
            } catch (Exception ignored) {
                resultStr = "false";
            }
        } else if (function.equals("getProperty")) {
            String key;
            try {
                // isNull is also true for an absent key, so a missing or null "key" becomes null
                // before the lookup.
                key = json.isNull("key") ? null : json.getString("key");
            } catch (Exception e) {
                key = null;
            }
            resultStr = "";
            try {
                // android.os.SystemProperties is not in the public SDK, so its get method is found
                // by reflection. Any failure leaves "".
                Method method = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class);
                resultStr = (String) method.invoke(null, key);
            } catch (Exception ignored) { }
        } else if (function.equals("encryptAes256Cbc")) {
            // "data" is required, and unlike key and iv, its absence throws JSONException out of
            // the method.
            String dataStr = json.getString("data");
            String aesKey;
            String aesIv;
            try {
                aesKey = json.isNull("key") ? null : json.getString("key");
            } catch (Exception e) {
                aesKey = null;
            }

            try {
                aesIv = json.isNull("iv") ? null : json.getString("iv");
            } catch (Exception e) {
                aesIv = null;
            }

            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // CoroutineUtils builds the key and IV specs from strings that may be null. A
                // failure there or in encryption leaves the result empty. The plaintext bytes use
                // the platform default charset.
                cipher.init(Cipher.ENCRYPT_MODE, CoroutineUtils.keySpec(aesKey), CoroutineUtils.ivSpec(aesIv));
                // Android's Base64.DEFAULT inserts line breaks and a trailing newline. The decrypt
                // branch decodes with the same flag, so it accepts them.
                resultStr = Base64.encodeToString(cipher.doFinal(dataStr.getBytes()), Base64.DEFAULT);
            } catch (Exception e) {
            }
        } else if (function.equals("decryptAes256Cbc")) {
            String dataStr = json.getString("data");

            String aesKey;
            String aesIv;
            try {
                aesKey = json.isNull("key") ? null : json.getString("key");
            } catch (Exception e) {
                aesKey = null;
            }

            try {
                aesIv = json.isNull("iv") ? null : json.getString("iv");
            } catch (Exception e) {
                aesIv = null;
            }

            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(
                        Cipher.DECRYPT_MODE,
                        CoroutineUtils.keySpec(aesKey), CoroutineUtils.ivSpec(aesIv)
                );
                // A wrong key, IV or padding makes doFinal throw, which is swallowed and leaves
                // "". The plaintext is decoded with the platform default charset.
                resultStr = new String(cipher.doFinal(Base64.decode(dataStr, Base64.DEFAULT)));
            } catch (Exception e) {
            }
        } else if (function.equals("getDisplayName")) {
            try {
                // Returns the app_name string resource, or "" on failure.
                resultStr = SboxApplication.companion.getAppContext().getResources().getString(R.string.app_name);
            } catch (Exception ignored) {}
        } else if (function.equals("http.get")) {
            // Request building, sending and result formatting are left entirely to
            // ProxyClient.request.
            resultStr = ProxyClient.getInstance().request(json);
        } else if (function.equals("http.getWebPage")) {
            ProxyClient proxy = ProxyClient.getInstance();
            if (!json.has("url"))
                return resultStr;
            String url = json.getString("url");
            if (url == null || url.isEmpty())
                return resultStr;
            // This base is used when the configured host cannot be read.
            String baseUrl = "http://data.example";
            String baseUrlPost;
            try {
                // Reads hostData.dataUB from the app config. A missing object or key throws and
                // falls back to the default above.
                baseUrlPost = ConfigManager.Companion.getInstance().getAppConfig().getJSONObject("hostData").getString("dataUB");
            } catch (Exception ignored) {
                baseUrlPost = baseUrl;
            }
            // Requests for the media host are sent to the configured data host instead
            String finalUrl = StringsKt.replace(url, "http://media.example", baseUrlPost, false);
            finalUrl = StringsKt.replace(finalUrl, "https://media.example", baseUrlPost, false);
            // Clears the shared ProxyClient status before this request.
            proxy.statusCode = 0;
            HashMap<String, String> headers = new HashMap<>();
            // Copies the request headers into a map. JSONObject keys are unique, so no header name
            // repeats.
            if (json.has("headers")) {
                JSONObject headers_json = json.getJSONObject("headers");
                Iterator<String> iterator = headers_json.keys();
                while (iterator.hasNext()) {
                    String headerKey = iterator.next();
                    headers.put(headerKey, headers_json.getString(headerKey));
                }
            }
            // With noBody set, only the first 256 bytes are requested, because the range 0-255 is
            // inclusive.
            boolean noBody = false;
            try {
                noBody = json.getBoolean("noBody");
            } catch (Exception ignored) { }
            if (noBody)
                headers.put("Range", "bytes=0-255");
            HashMap<String, String> datas = new HashMap<>();
            if (json.has("datas")) {
                JSONObject datas_json = json.getJSONObject("datas");
                Iterator<String> iterator = datas_json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String headerVal = datas_json.getString(key);
                    // An entry marked "post:raw_data" carries the raw request body in its key
                    if (headerVal.equals("post:raw_data")) {
                        // The raw body text is stored back into the request JSON so the body
                        // handling below picks it up.
                        json.put("body", key);
                        try {
                            // The content type depends on whether the text parses as a JSON
                            // object. For example, "{\"a\":1}" gets the JSON type and "a=1&b=2"
                            // gets the form type.
                            new JSONObject(key);
                            json.put("contentType", "application/json; charset=UTF-8");
                        } catch (Exception ex) {
                            json.put("contentType", "application/x-www-form-urlencoded; charset=UTF-8");
                        }
                        // Stops the scan, so later entries are never added to datas. Earlier
                        // entries stay, but since requestBody is set, the body is sent and they
                        // are ignored.
                        break;
                    }
                    datas.put(key, headerVal);
                }
            }
            RequestBody requestBody = null;
            if (json.has("body")) {
                String bodyStr = json.getString("body");
                String contentType;
                try {
                    // An absent or null "contentType" defaults to application/json.
                    contentType = json.isNull("contentType") ? "application/json" : json.getString("contentType");
                } catch (Exception ignored) {
                    contentType = "application/json";
                }
                requestBody = RequestBody.Companion.create(bodyStr, MediaType.Companion.parse(contentType));
            }
            // A GET is sent only when there are no form fields and no body.
            boolean isDataRequest = datas.size() > 0 || requestBody != null;
            try {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                // Passing a null KeyStore loads the platform's default trusted certificates. The
                // first manager is cast to X509TrustManager because OkHttp needs one with the
                // socket factory.
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addInterceptor(loggingInterceptor);
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
                // Redirects are followed unless the request sets "followRedirects" to false.
                boolean followRedir = true;
                try {
                    followRedir = json.getBoolean("followRedirects");
                } catch (Exception ignored) {}
                builder.followRedirects(followRedir);
                // Each call builds a new client with its own pool, which keeps up to 32 idle
                // connections for 5 minutes.
                builder.connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));
                builder.connectTimeout(30L, TimeUnit.SECONDS);
                builder.readTimeout(30L, TimeUnit.SECONDS);
                OkHttpClient client = builder.build();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // Retrofit requires a base URL. Each call below passes finalUrl as its own
                // argument.
                retrofitBuilder.baseUrl("https://www.netflix.com/");
                // ResponseBody results need no converter factory; Retrofit's built-in one yields them.
                retrofitBuilder.client(client);
                HttpProxy newHttp = retrofitBuilder.build().create(HttpProxy.class);
                Call<ResponseBody> call;
                // GET when there is no data, a raw body POST when there is a body, and a form POST
                // otherwise.
                if (!isDataRequest) {
                    call = newHttp.getRequest(finalUrl, headers);
                } else if (requestBody != null) {
                    call = newHttp.postBody(finalUrl, headers, requestBody);
                } else {
                    call = newHttp.postForm(finalUrl, headers, datas);
                }
                Response<ResponseBody> response = call.execute();
                JSONObject out = new JSONObject();
                // The code is recorded, but out is only returned on success. A non-2xx response
                // leaves the result empty.
                out.put("code", response.raw().code());
                if (response.isSuccessful()) {
                    JSONObject head = new JSONObject();
                    Iterator<Pair<String, String>> headerIterator = response.raw().headers().iterator();
                    while (headerIterator.hasNext()) {
                        Pair<String, String> header = headerIterator.next();
                        String headerName = header.getFirst();
                        String headerValue = header.getSecond();
                        // Set-Cookie is left out, and names are lowercased. If a header repeats,
                        // put overwrites it, so the last value wins.
                        if (!headerName.toLowerCase().equals("set-cookie"))
                            head.put(headerName.toLowerCase(), headerValue);
                    }
                    // Cookies are parsed by ProxyClient and added only when at least one was
                    // found.
                    JSONObject headParse = proxy.parseHeaders(response.raw().headers());
                    if (headParse.length() > 0) out.put("cookies", headParse);
                    // Records the final URL, which differs from finalUrl after a redirect.
                    out.put("url", response.raw().request().url().toString());
                    out.put("headers", head);
                    // Read again so that a noBody request returns headers and code but no
                    // "response" field.
                    noBody = false;
                    try {
                        noBody = json.getBoolean("noBody");
                    } catch (Exception ignored) { }
                    if (!noBody) {
                        byte[] bArr = response.body().bytes();
                        String bodyS;
                        try {
                            // Tries UTF-16 decoding first, then UTF-8 through CoroutineUtils. As a
                            // last resort it uses the String constructor, which replaces bad bytes
                            // instead of throwing.
                            bodyS = CoroutineUtils.forceUTF16(bArr);
                        } catch (Exception ex) {
                            try {
                                bodyS = CoroutineUtils.forceUTF8(bArr);
                            } catch (Exception ex2) {
                                bodyS = new String(bArr, Charsets.UTF_8);
                            }
                        }
                        out.put("response", bodyS);
                    }
                    resultStr = out.toString();
                }
            } catch (Exception ignored) { }
        } else if (function.equals("http.post")) {
            // The HttpProxy is created from the request before the url check, so it is built even
            // when the method returns early.
            ProxyClient proxy = ProxyClient.getInstance();
            HttpProxy client = proxy.createProxy(json);
            if (!json.has("url"))
                return resultStr;
            String url = json.getString("url");
            if (url == null || url.isEmpty())
                return resultStr;
            // Presets the shared status to 200. The error paths below replace it.
            proxy.statusCode = 200;
            HashMap<String, String> headers = new HashMap<>();
            if (json.has("headers")) {
                JSONObject headers_json = json.getJSONObject("headers");
                Iterator<String> iterator = headers_json.keys();
                while (iterator.hasNext()) {
                    String headerKey = iterator.next();
                    headers.put(headerKey, headers_json.getString(headerKey));
                }
            }
            String cookieStr = CookieHolder.INSTANCE.getCookie();
            // A stored cookie replaces any request header spelled exactly "Cookie".
            if (cookieStr != null && !cookieStr.isEmpty()) headers.put("Cookie", cookieStr);
            try {
                HashMap<String, String> datas = new HashMap<>();
                String body;
                String contentType;
                Call<ResponseBody> callResp;
                // "datas" takes precedence over "body". With neither, an empty form is posted.
                if (json.has("datas")) {
                    JSONObject datas_json = json.getJSONObject("datas");
                    Iterator<String> iterator = datas_json.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        datas.put(key, datas_json.getString(key));
                    }
                    callResp = client.postForm(url, headers, datas);
                } else if (json.has("body")) {
                    body = json.getString("body");
                    // "contentType" is required here. If it is missing, the throw is caught below
                    // and reported as 502.
                    contentType = json.getString("contentType");
                    RequestBody requestBody = RequestBody.Companion.create(
                            body,
                            MediaType.Companion.parse(contentType)
                    );
                    callResp = client.postBody(url, headers, requestBody);
                } else {
                    callResp = client.postForm(url, headers, datas);
                }
                Response<ResponseBody> response = callResp.execute();
                // A non-success response returns its error body and code, for example
                // {"netErrBody":"Not Found","netErrCode":404}, and sets the shared status to the
                // same code.
                if (!response.isSuccessful()) {
                    byte[] bArr = response.errorBody().bytes();
                    String bodyS;
                    try {
                        bodyS = CoroutineUtils.forceUTF16(bArr);
                    } catch (Exception ex) {
                        try {
                            bodyS = CoroutineUtils.forceUTF8(bArr);
                        } catch (Exception ex2) {
                            bodyS = new String(bArr, Charsets.UTF_8);
                        }
                    }
                    proxy.statusCode = response.raw().code();
                    JSONObject out = new JSONObject();
                    out.put("netErrBody", bodyS);
                    out.put("netErrCode", response.raw().code());
                    return out.toString();
                }
                // Cookies are saved only from successful responses, before the body is read.
                CookieHolder.INSTANCE.saveCookies(response.raw().headers());
                byte[] responseBytes = response.body().bytes();
                try {
                    resultStr = CoroutineUtils.forceUTF16(responseBytes);
                } catch (Exception ex) {
                    try {
                        resultStr = CoroutineUtils.forceUTF8(responseBytes);
                    } catch (Exception ex2) {
                        // This last fallback decodes the response without throwing.
                        resultStr = new String(responseBytes, Charsets.UTF_8);
                    }
                }
            } catch (Exception e) {
                // Any exception in the request is reported as 502, including a network failure or
                // a missing contentType. If the exception message is null, org.json's put removes
                // the key, so netErrBody is left out.
                proxy.statusCode = 502;
                JSONObject out = new JSONObject();
                out.put("netErrBody", e.getMessage());
                out.put("netErrCode", 502);
                return out.toString();
            }
        } else if (function.equals("printLog")) {
            // log requests produce no output
        } else {
            // Unknown function names give an empty result.
            resultStr = "";
        }
        return resultStr;
    }
}
