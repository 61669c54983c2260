/*
 * Serves the older app's account, profile, showcase, message-setting and upload calls from maps
 * held here and on the shared Server. It also plays Qiniu's upload host itself:
 * Other/getupimgtoken and Other/getvideotoken hand out signed tokens, and upload checks them and
 * stores the file on this server rather than in a Qiniu bucket.
 */
package com.sellevan.leying.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.sellevan.leying.server.Server.*;

/**
 * The older version's API (/index.php/api/...) for accounts (api/*), the own profile and showcase (artist/*), message
 * settings and feedback; the same users as the current API. Also the Qiniu form upload ("/") and Other/serviceTerm.
 */
class OldAccountApi {
    /** The older API's profile fields that the current one lacks (kept per user id in extra). */
    static final String[] EXTRA_KEYS = {"tag", "device", "shoeSize", "moka", "phone", "isPhoneOpen", "wechat", "isWechatOpen",
            "qq", "isQQOpen", "email", "isEmailOpen"};
    /**
     * The access key is a fixed name and the secret comes from token() once, when the class loads,
     * where Qiniu signs with an account's own key pair.
     */
    static final String QINIU_AK = "leying-stand-in", QINIU_SK = token();

    final Server s;
    final Map<Integer, JSONObject> extra = new HashMap<>(), settings = new HashMap<>();
    /** Upload tokens handed out by Other/getupimgtoken and Other/getvideotoken -> user id. */
    final Map<String, Integer> upTokens = new HashMap<>();

    OldAccountApi(Server s) {
        this.s = s;
        s.account = this;
        // accounts
        s.onOld("api/login", r -> {
            User u = s.byPhone(r.s("phone"));
            if (u == null) throw new ApiError(110, "该手机号尚未注册");
            if (!u.password.equals(r.s("password"))) throw new ApiError(1, "密码错误");
            s.newKeys(u);
            return new Ok("登录成功", login(u));
        });
        s.onOld("api/autoLogin", r -> new Ok("登录成功", login(r.me())));
        s.onOld("api/thirdLogin", r -> {
            String openID = r.s("openID"), platform = r.s("platform");
            if (openID.isEmpty()) throw new ApiError(1, "授权信息有误", o("correctOpenID", false, "lyOpenID", ""));
            for (User u : s.users.values()) {
                if (openID.equals(u.social.get(platform))) {
                    s.newKeys(u);
                    return new Ok("登录成功", login(u));
                }
            }
            String t = token();
            s.thirdPending.put(t, new String[]{platform, openID});
            throw new ApiError(123, "请绑定或注册账号", o("correctOpenID", true, "lyOpenID", t));
        });
        s.onOld("api/bindOldUser", r -> {
            User u = s.byPhone(r.s("phone"));
            if (u == null) throw new ApiError(110, "该手机号尚未注册");
            if (!u.password.equals(r.s("password"))) throw new ApiError(1, "密码错误");
            String[] third = s.thirdPending.remove(r.s("lyOpenID"));
            if (third == null) throw new ApiError(1, "授权已失效, 请重新登录");
            u.social.put(third[0], third[1]);
            s.newKeys(u);
            return new Ok("绑定成功", login(u));
        });
        s.onOld("api/sendPhoneCode", r -> {
            String phone = need(r, "phone", "请输入手机号");
            int type = r.i("type");
            if (type == 1 && s.byPhone(phone) != null) throw new ApiError(107, "该手机号已注册");
            if (type == 2 && s.byPhone(phone) == null) throw new ApiError(108, "该手机号尚未注册");
            String code = String.format("%06d", RND.nextInt(1000000));
            s.codes.put(phone + "#" + type, code);
            s.lastCodes.put(phone, code);
            // The code only goes to the server log; no SMS is sent.
            log("[SMS] " + phone + " 验证码 " + code + " (type " + type + ")");
            return new Ok("验证码已发送", o("type", type, "message", "验证码已发送至 " + phone));
        });
        s.onOld("api/checkPhoneCode", r -> {
            String key = r.s("phone") + "#" + r.i("type");
            if (!r.has("verifyCode") || !r.s("verifyCode").equals(s.codes.get(key))) throw new ApiError(1, "验证码错误");
            s.codes.remove(key);
            String t = token();
            s.phoneTokens.put(t, key);
            return new Ok("验证成功", o("phoneTokenId", t));
        });
        s.onOld("api/register", r -> {
            s.api.get("account/register").handle(r);
            User u = s.byPhone(r.s("phone"));
            u.prof.put("identity", "");  // chosen in the steps after registering
            return new Ok("注册成功", login(u));
        });
        s.onOld("api/forgetPassword", r -> s.api.get("account/forgetpassword").handle(r));
        s.onOld("api/modifyPassword", r -> {
            User u = r.me();
            if (!u.password.equals(r.s("oldPassword"))) throw new ApiError(1, "旧密码错误");
            u.password = need(r, "newPassword", "请输入新密码");
            return new Ok("密码已修改, 请重新登录", null);
        });
        s.onOld("api/modifybaseprofile", r -> {
            User u = r.me();
            need(r, "nicename", "请填写昵称");
            update(u, r);
            return new Ok("资料已保存", null);
        });
        s.onOld("api/getCoin", r -> o("coin", r.me().coin));
        s.onOld("api/indexrefresh", r -> profile(r.me()));
        s.onOld("api/refreshall", r -> profile(r.me()));
        s.onOld("artist/index", r -> {
            JSONArray anns = new JSONArray();
            if (r.i("announcement") == 1) for (Ann a : s.published(null, null)) {
                if (anns.size() >= 5) break;
                anns.add(o("id", String.valueOf(a.id), "coverImgUrl", a.f.get("coverUrl"), "title", a.f.get("title"),
                        "startTime", a.f.get("startTime"), "city", a.f.get("city"), "reward", a.f.get("reward"),
                        "rewardUnit", a.f.get("rewardUnit"), "viewTime", a.viewTime, "publishTime", a.publishTime, "status", a.status));
            }
            return o("banner", r.i("banner") == 1 ? s.cat.get("banners") : new JSONArray(), "announcement", anns);
        });
        JSONObject terms = s.news.getJSONObject("18");
        s.pageOld("Other/serviceTerm", rest -> rest.isEmpty() ? new String[]{terms.getString("title"), terms.getString("body")} : null);

        // own profile and showcase
        s.onOld("artist/update", r -> {
            update(r.me(), r);
            return new Ok("保存成功", null);
        });
        s.onOld("artist/authenticationstatus", r -> {
            JSONObject a = r.me().auth;
            return o("authentication", a.getBooleanValue("authentication") ? 1 : 0, "status", a.getIntValue("status"),
                    "description", a.getString("description"));
        });
        s.onOld("artist/authentication", r -> {
            Object ok = s.api.get("personal/authentication").handle(r);
            if (r.has("businessLicense"))
                r.me().company = o("authentication", true, "status", 2, "description", "认证已通过", "certificate", r.s("businessLicense"),
                        "proxy", r.s("proxy"));
            return ok;
        });
        s.onOld("artist/addPhoto", r -> {
            JSONObject m = s.addMedia(r.me(), "photo", need(r, "imgUrl", "请先上传照片"), "");
            m.put("description", r.s("imgDescription"));
            return new Ok("照片已添加", o("imageId", m.get("id")));
        });
        s.onOld("artist/modifyPhoto", r -> {
            media(r.me(), r.i("imgId"), "photo").put("description", r.s("imgDescription"));
            return new Ok("保存成功", null);
        });
        s.onOld("artist/deletePhoto", r -> s.deleteMedia(r.me(), media(r.me(), r.i("imgId"), "photo").getIntValue("id")));
        s.onOld("artist/addVideo", r -> {
            String video = need(r, "videoUrl", "请先上传视频"), img = r.s("imgUrl");
            if (!img.startsWith("http")) img = s.base + "/static/cover" + (s.seq + 1) + ".png";  // a cover made by the server
            JSONObject m = s.addMedia(r.me(), "video", img, video);
            m.put("description", r.s("videoDescription"));
            return new Ok("视频已添加", o("videoId", m.get("id")));
        });
        s.onOld("artist/modifyVideo", r -> {
            media(r.me(), r.i("videoId"), "video").put("description", r.s("videoDescription"));
            return new Ok("保存成功", null);
        });
        s.onOld("artist/deleteVideo", r -> s.deleteMedia(r.me(), media(r.me(), r.i("videoId"), "video").getIntValue("id")));
        s.onOld("Artist/photos", r -> {
            User u = s.users.get(r.i("id"));
            if (u == null) throw new ApiError(1, "用户不存在");
            JSONArray a = new JSONArray();
            for (JSONObject m : u.media)
                if ("photo".equals(m.getString("type"))) a.add(o("id", m.get("id"), "url", m.get("url"), "description", m.getString("description")));
            return a;
        });
        s.onOld("Other/getupimgtoken", r -> o("token", upToken(r.me(), "leying-image")));
        s.onOld("Other/getvideotoken", r -> o("token", upToken(r.me(), "leying-video")));

        // message settings (0 = receive), feedback
        s.onOld("message/fetchMessageSetting", r -> setting(r.me()));
        s.onOld("message/saveMessageSetting", r -> {
            JSONObject st = setting(r.me());
            for (String k : st.keySet()) if (r.has(k)) st.put(k, r.i(k) == 0 ? 0 : 1);
            return new Ok("设置已保存", null);
        });
        s.onOld("Other/feedback", r -> s.api.get("other/feedback").handle(r));
    }

    /** The flat user object of the older API: keys, account and profile at one level. */
    JSONObject login(User u) {
        JSONObject j = profile(u);
        j.put("token", u.accessKey);
        j.put("accessKey", u.accessKey);
        j.put("secretKey", u.secretKey);
        j.put("rongCloudToken", u.rcToken);
        j.put("rongCloudId", u.rcId);
        return j;
    }

    JSONObject profile(User u) {
        JSONObject j = o("userId", String.valueOf(u.id), "username", u.phone, "coin", u.coin, "yingId", yingId(u), "level", 0);
        for (String k : new String[]{"nicename", "avatar", "identity", "category", "subCategory", "authenticationInfo",
                "location", "bwh", "motto", "description"})
            j.put(k, String.valueOf(u.prof.getOrDefault(k, "")));
        j.put("gender", u.prof.getIntValue("gender"));
        j.put("height", number(u.prof.getFloatValue("height")));
        j.put("weight", number(u.prof.getFloatValue("weight")));
        j.put("authentication", u.auth.getBooleanValue("authentication") ? 1 : 0);
        j.put("isFollow", 0);
        for (String k : EXTRA_KEYS) j.put(k, k.startsWith("is") || k.equals("shoeSize") ? 0 : "");
        j.putAll(extra(u));
        JSONArray photo = new JSONArray(), video = new JSONArray();
        for (JSONObject m : u.media) {
            if ("photo".equals(m.getString("type")))
                photo.add(o("imageId", m.getString("id"), "url", m.get("url"), "description", m.getString("description")));
            else
                video.add(o("videoId", m.getString("id"), "screenshot", m.get("url"), "url", m.get("videoUrl"),
                        "description", m.getString("description")));
        }
        j.put("photo", photo);
        j.put("video", video);
        return j;
    }

    static String number(float f) {
        return f == 0 ? "" : f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }

    JSONObject extra(User u) {
        return extra.computeIfAbsent(u.id, k -> new JSONObject());
    }

    /** Saves the profile fields the request carries (artist/update, api/modifybaseprofile). */
    void update(User u, Server.Req r) {
        for (String k : new String[]{"nicename", "avatar", "motto", "location", "bwh", "identity", "category", "subCategory",
                "description"})
            if (r.p.containsKey(k)) u.prof.put(k, r.s(k));
        if (r.p.containsKey("gender")) u.prof.put("gender", r.i("gender"));
        for (String k : new String[]{"height", "weight"}) if (r.p.containsKey(k)) u.prof.put(k, (float) num(r.s(k)));
        for (String k : EXTRA_KEYS) {
            if (!r.p.containsKey(k)) continue;
            if (k.startsWith("is")) extra(u).put(k, r.i(k));
            else if (k.equals("shoeSize")) extra(u).put(k, num(r.s(k)));
            else extra(u).put(k, r.s(k));
        }
    }

    JSONObject media(User u, int id, String type) {
        for (JSONObject m : u.media) if (m.getIntValue("id") == id && type.equals(m.getString("type"))) return m;
        throw new ApiError(1, "内容不存在");
    }

    JSONObject setting(User u) {
        return settings.computeIfAbsent(u.id, k -> o("receiveActivity", 0, "receivePhoto", 0, "receivePassby", 0));
    }

    // ---------------------------------------------------------------- Qiniu form upload, service terms

    /** A Qiniu upload token: accessKey:sign:policy, sign = urlsafe base64 of HMAC-SHA1(secret, policy). */
    String upToken(User u, String scope) throws Exception {
        JSONObject policy = o("scope", scope, "deadline", now() / 1000 + 3600,
                "returnBody", "{\"key\":\"$(key)\",\"hash\":\"$(etag)\",\"url\":\"files/$(key)\"}");
        String p = b64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        String t = QINIU_AK + ":" + sign(p) + ":" + p;
        upTokens.put(t, u.id);
        return t;
    }

    static String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(QINIU_SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /** The Qiniu SDK's form upload, a POST to "/" of the upload host (the stand-in server's address). */
    void upload(HttpExchange ex) throws Exception {
        Server.Req r = s.parse(ex);
        JSONObject answer;
        synchronized (s) {
            answer = answer(r);
        }
        ex.getResponseHeaders().set("X-Reqid", token());
        byte[] data = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(answer.containsKey("error") ? 401 : 200, data.length);
        ex.getResponseBody().write(data);
    }

    /** Qiniu's form upload answer: key, hash and the returnBody's url; {error} for a bad or expired token. */
    JSONObject answer(Server.Req r) throws Exception {
        String t = r.s("token");
        String[] part = t.split(":");
        // Besides the signature, the token must be one this server handed out (upTokens), whereas
        // Qiniu accepts any unexpired token signed with the account's secret key.
        if (part.length != 3 || !upTokens.containsKey(t) || !sign(part[2]).equals(part[1])) return o("error", "bad token");
        JSONObject policy = JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(part[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < now() / 1000) return o("error", "expired token");
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) return o("error", "file is empty");
        String url = s.store(r, policy.getString("scope").endsWith("video") ? "mp4" : "jpg");
        String key = url.substring(url.lastIndexOf('/') + 1);
        log("七牛上传 " + key + " (" + data.length + " 字节, 用户 " + upTokens.get(t) + ")");
        // This answer is built here rather than filled in from the policy's returnBody as Qiniu
        // does; it has the same fields as the returnBody that upToken writes.
        return o("key", key, "hash", etag(data), "url", "files/" + key);
    }

    /** Qiniu's etag of a file up to 4 MB: urlsafe base64 of 0x16 followed by its SHA-1. */
    static String etag(byte[] data) throws Exception {
        // The single-block form with 0x16 is used for data of any size, while Qiniu's etag for
        // files over 4 MB hashes the SHA-1s of 4 MB blocks behind a 0x96 byte.
        byte[] sha = MessageDigest.getInstance("SHA-1").digest(data), b = new byte[21];
        b[0] = 0x16;
        System.arraycopy(sha, 0, b, 1, 20);
        return b64(b);
    }
}
