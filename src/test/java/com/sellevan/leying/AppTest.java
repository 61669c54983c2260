package com.sellevan.leying;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.server.Server;
import com.tornerio.frame.util.ConfusionAlgorithm;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the app's tests: the stand-in server runs in this JVM at the address the build gives in
 * the setting leying.server, and an AppHost starts the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Server server;
    private static int phones;

    protected final AppHost host = new AppHost();

    /** Auth is a static singleton: each test starts logged out, on this test's application. */
    @Before
    public void freshAuth() {
        ReflectionHelpers.setStaticField(Auth.class, "mAuth", null);
        Auth.init(RuntimeEnvironment.getApplication());
    }

    @Before
    public void startServer() throws IOException {
        if (server != null) return;
        try {
            server = Server.start(URI.create(System.getProperty("leying.server")).getPort());
        } catch (BindException e) {
            throw new IllegalStateException("the test port is taken", e);
        }
    }

    /** A phone number no other test in this JVM (and so on this server) has used. */
    protected static String newPhone() {
        return "138" + String.format("%08d", ++phones);
    }

    /** Calls the stand-in server directly (set-up only: the tests' jobs go through the app). */
    protected static JSONObject call(String path, String... params) throws IOException {
        return post("/index.php/apiv2/" + path, params);
    }

    /** Calls the server as the user of this login data, signed as the app signs its calls (set-up only). */
    protected static JSONObject signed(JSONObject user, String path, String... params) throws IOException {
        return call(path, sign(user, params));
    }

    /** Calls the older API (/index.php/api/...), signed as UserEntity.addFixedParams signs when a user is given (set-up only). */
    protected static JSONObject old(JSONObject user, String path, String... params) throws IOException {
        return post("/index.php/api/" + path, user == null ? params : sign(user, params));
    }

    /** Registers an account, logs in on the older API and hands the answer to LoginHelper as its login success does. */
    protected static JSONObject oldLogin() throws IOException {
        JSONObject data = old(null, "api/login", "phone", register(), "password", PasswordHelper.getPasswordSHA("123456")).getJSONObject("data");
        try {
            LoginHelper.getInstance().notifyAllListener(null, RuntimeEnvironment.getApplication(), new org.json.JSONObject(data.toJSONString()));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    private static String[] sign(JSONObject user, String... params) {
        String ts = String.valueOf(System.currentTimeMillis()), nonce = UUID.randomUUID().toString(), signature;
        try {
            signature = ConfusionAlgorithm.getHashText(user.getString("secretKey") + ts + nonce, ConfusionAlgorithm.ALGORITHM_SHA_1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        List<String> all = new ArrayList<>(Arrays.asList(params));
        Collections.addAll(all, "accessKey", user.getString("accessKey"), "timestamp", ts, "nonce", nonce, "signature", signature);
        return all.toArray(new String[0]);
    }

    private static JSONObject post(String path, String... params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) body.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(server.url() + path).post(body.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Registers an account on the server and returns its phone number; the password is "123456". */
    protected static String register() throws IOException {
        String phone = newPhone();
        call("account/getverifycode", "phone", phone, "smsType", "1");
        String token = call("account/checkverifycode", "phone", phone, "verifyCode", server.lastCode(phone), "smsType", "1")
                .getJSONObject("data").getString("phoneTokenId");
        call("account/register", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456"), "phoneTokenId", token);
        return phone;
    }

    /** Registers an account and logs the app in with it, as the login screen's success does. */
    protected static String login() throws IOException {
        String phone = register();
        JSONObject data = call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456"))
                .getJSONObject("data");
        Auth.getInstance().onLogin(data);
        return phone;
    }
}
