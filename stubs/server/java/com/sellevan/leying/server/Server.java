// Stand-in for the app's backend server (apiv2 API, news pages, uploads, IM relay): a small in-memory replacement.
package com.sellevan.leying.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;


/**
 * Serves /index.php/apiv2/&lt;path&gt; (case-insensitive), /index.php/open/news/&lt;n&gt;, uploaded files under
 * /files/, generated catalogue images under /static/ and the IM relay under /im/. All answers use the
 * envelope {code, message, data}; code 0 is success. Users start empty; nothing is written to disk.
 */
public class Server {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: the code and message go back in the envelope, data too when given. */
    static class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A success with its own message. */
    static class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static class User {
        int id, coin, receiveCoin, costCoin, withdrawn, viewTime, inviter, withdrawalStatus, withdrawalCoin;
        String phone, password, accessKey, secretKey, rcId, rcToken, invitationCode, passwordToken, alipay = "";
        long time = System.currentTimeMillis();
        JSONObject prof = new JSONObject();
        JSONObject auth = o("authentication", false, "status", 0, "description", "");
        JSONObject company = o("authentication", false, "status", 0, "description", "");
        JSONObject push;
        Map<String, String> social = new HashMap<>();
        Map<Integer, Long> follows = new LinkedHashMap<>(), blacks = new LinkedHashMap<>();
        List<JSONObject> media = new ArrayList<>(), history = new ArrayList<>(), withdrawals = new ArrayList<>(),
                finished = new ArrayList<>();
        Set<Integer> favs = new LinkedHashSet<>();
        Set<String> signDays = new HashSet<>();
        Map<Integer, Integer> tasks = new LinkedHashMap<>();
    }

    static class Ann {
        int id, owner, status = 1, viewTime;
        long publishTime = System.currentTimeMillis();
        boolean deleted;
        JSONObject f = new JSONObject();
        Map<Integer, Integer> signs = new LinkedHashMap<>();  // user id -> 1 enrolled, 99 hired, 88 ignored
    }

    static class Gift {
        int id, gift, from, to, price, count, status = 1;
        long sendTime = System.currentTimeMillis(), confirmTime;
        boolean delFrom, delTo;
    }

    static class Msg {
        long id, sentTime = System.currentTimeMillis();
        String type, target, sender, objectName, content, extra;
        Set<String> to = new HashSet<>();
    }

    class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The signed-in user; refuses when the signature is missing or wrong. */
        User me() {
            User u = signed(this);
            if (u == null) throw new ApiError(10000, "请先登录");
            return u;
        }

        /** The signed-in user, or null for an anonymous (or badly signed) call. */
        User viewer() {
            try {
                return signed(this);
            } catch (ApiError e) {
                return null;
            }
        }
    }

    static final SecureRandom RND = new SecureRandom();
    static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    static final String[] PROFILE_KEYS = {"avatar", "gender", "nicename", "motto", "location", "birthday",
            "height", "weight", "bwh", "identity", "category", "subCategory"};

    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final String base;
    final JSONObject cat, news;
    final Map<String, Handler> api = new HashMap<>();
    /** The older version's API, /index.php/api/<Controller>/<action>, registered by the Old*Api classes beside this one. */
    final Map<String, Handler> oldApi = new HashMap<>();
    /** Takes the Qiniu SDK's uploads (POST "/"), see OldAccountApi. */
    OldAccountApi account;
    /** Plain pages of the older API (share pages): /index.php/api/<prefix><rest> -> {title, body} for rest, or null. */
    final Map<String, java.util.function.Function<String, String[]>> oldPages = new HashMap<>();

    int seq = 100;
    long msgSeq;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> keys = new HashMap<>(), imTokens = new HashMap<>();
    final Set<String> kicked = new HashSet<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), phoneTokens = new HashMap<>();
    final Map<String, String[]> thirdPending = new HashMap<>();
    final Map<Integer, Ann> anns = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<JSONObject> orders = new ArrayList<>(), feedback = new ArrayList<>(), reports = new ArrayList<>();
    final Map<String, Set<String>> groups = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>(), images = new HashMap<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        File dir = dataDir();
        cat = JSON.parseObject(read(new File(dir, "catalogue.json")));
        news = JSON.parseObject(read(new File(dir, "news.json")));
        routes();
        new OldAccountApi(this);
        new OldArtistApi(this);
        new OldShopApi(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as leying.server, e.g. http://127.0.0.1:8090. */
    public String url() {
        return base;
    }

    /** The last verification code "sent" to the phone (also printed in the log). */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        log("服务已启动: " + s.url());
    }

    // ---------------------------------------------------------------- routes

    void on(String path, Handler h) {
        api.put(path.toLowerCase(Locale.ROOT), h);
    }

    void onOld(String path, Handler h) {
        oldApi.put(path.toLowerCase(Locale.ROOT), h);
    }

    void pageOld(String prefix, java.util.function.Function<String, String[]> page) {
        oldPages.put(prefix.toLowerCase(Locale.ROOT), page);
    }

    synchronized String[] oldPage(String rest) {
        for (Map.Entry<String, java.util.function.Function<String, String[]>> e : oldPages.entrySet())
            if (rest.toLowerCase(Locale.ROOT).startsWith(e.getKey())) return e.getValue().apply(rest.substring(e.getKey().length()));
        return null;
    }

    void routes() {
        // account
        on("account/getverifycode", r -> {
            String phone = need(r, "phone", "请输入手机号");
            int type = r.i("smsType");
            User u = byPhone(phone);
            if ((type == 1 || type == 3) && u != null) throw new ApiError(107, "该手机号已注册");
            if (type == 2 && u == null) throw new ApiError(108, "该手机号尚未注册");
            // The six-digit code is only printed to the log and kept for lastCode, so no SMS
            // reaches the phone in this stub. A later request for the same phone and smsType
            // replaces the code under that key.
            String code = String.format("%06d", RND.nextInt(1000000));
            codes.put(phone + "#" + type, code);
            lastCodes.put(phone, code);
            log("[SMS] " + phone + " 验证码 " + code + " (smsType " + type + ")");
            return new Ok("验证码已发送", null);
        });
        on("account/checkverifycode", r -> {
            String key = r.s("phone") + "#" + r.i("smsType");
            if (!r.has("verifyCode") || !r.s("verifyCode").equals(codes.get(key))) throw new ApiError(1, "验证码错误");
            codes.remove(key);
            String t = token();
            phoneTokens.put(t, key);
            return o("phoneTokenId", t);
        });
        on("account/register", r -> {
            String phone = need(r, "phone", "请输入手机号");
            phoneToken(r, phone);
            if (byPhone(phone) != null) throw new ApiError(107, "该手机号已注册");
            User u = new User();
            u.id = ++seq;
            u.phone = phone;
            u.password = need(r, "password", "请输入密码");
            u.rcId = String.valueOf(u.id);  // the app reads IM user ids as decimal user ids (RongMyContext.viewArtist)
            u.rcToken = token();
            u.invitationCode = Integer.toString(u.id * 7919 + 100000, 36).toUpperCase(Locale.ROOT);
            u.prof = o("nicename", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "avatar", "", "gender", 0,
                    "motto", "", "location", "", "birthday", "", "height", 0, "weight", 0, "bwh", "",
                    "identity", "putong", "category", "", "subCategory", "", "description", "", "authenticationInfo", "");
            String[] third = thirdPending.remove(r.s("lyOpenID"));
            if (third != null) u.social.put(third[0], third[1]);
            for (User i : users.values()) if (i.invitationCode.equalsIgnoreCase(r.s("invitationCode"))) u.inviter = i.id;
            users.put(u.id, u);
            imTokens.put(u.rcToken, u);
            newKeys(u);
            log("注册 " + phone + " -> 用户 " + u.id);
            return new Ok("注册成功", login(u));
        });
        on("account/login", r -> {
            User u = byPhone(r.s("phone"));
            if (u == null) throw new ApiError(110, "该手机号尚未注册");
            if (!u.password.equals(r.s("password"))) throw new ApiError(1, "密码错误");
            newKeys(u);
            return new Ok("登录成功", login(u));
        });
        on("account/autologin", r -> {
            User u = signed(r);
            if (u == null) throw new ApiError(10000, "登录已失效, 请重新登录");
            return new Ok("登录成功", login(u));
        });
        on("account/thirdlogin", r -> {
            String openID = need(r, "openID", "授权信息有误"), platform = r.s("platform");
            for (User u : users.values()) {
                if (openID.equals(u.social.get(platform))) {
                    newKeys(u);
                    return new Ok("登录成功", login(u));
                }
            }
            String t = token();
            thirdPending.put(t, new String[]{platform, openID});
            throw new ApiError(123, "请绑定手机号", o("lyOpenID", t));
        });
        on("account/forgetpassword", r -> {
            String phone = r.s("phone");
            phoneToken(r, phone);
            User u = byPhone(phone);
            if (u == null) throw new ApiError(108, "该手机号尚未注册");
            u.password = need(r, "newPassword", "请输入新密码");
            return new Ok("密码已重置", null);
        });
        on("account/confirmPassword", r -> {
            User u = r.me();
            if (!u.password.equals(r.s("password"))) throw new ApiError(1, "密码错误");
            u.passwordToken = token();
            return o("passwordToken", u.passwordToken);
        });
        on("account/modifypassword", r -> {
            User u = passwordToken(r);
            u.password = need(r, "newPassword", "请输入新密码");
            return new Ok("密码已修改", null);
        });
        on("account/changeMobile", r -> {
            User u = passwordToken(r);
            String phone = need(r, "phone", "请输入手机号");
            phoneToken(r, phone);
            if (byPhone(phone) != null) throw new ApiError(107, "该手机号已注册");
            u.phone = phone;
            return new Ok("手机号已更换", null);
        });
        on("account/logout", r -> {
            User u = r.viewer();
            if (u != null) {
                keys.remove(u.accessKey);
                u.accessKey = null;
            }
            return new Ok("已退出登录", null);
        });
        on("account/bindthirdplatform", r -> {
            User u = r.me();
            String openID = need(r, "openID", "授权信息有误"), platform = r.s("platform");
            for (User o : users.values())
                if (o != u && openID.equals(o.social.get(platform))) throw new ApiError(1, "该账号已绑定其他用户");
            u.social.put(platform, openID);
            return new Ok("绑定成功", null);
        });
        on("account/unbindthirdplatform", r -> {
            r.me().social.remove(r.s("platform"));
            return new Ok("已解除绑定", null);
        });
        on("Account/shareUrl", r -> base + "/index.php/open/invite/" + r.me().invitationCode);

        // personal
        on("personal/profileSimple", r -> simple(r.me()));
        on("personal/profile", r -> artist(r.me(), r.me()));
        on("personal/update", r -> {
            User u = r.me();
            int gender = u.prof.getIntValue("gender");
            if (r.has("gender") && gender != 0 && r.i("gender") != gender) throw new ApiError(1, "性别设置后不能修改");
            for (String k : PROFILE_KEYS) {
                if (!r.p.containsKey(k)) continue;
                if (k.equals("gender")) u.prof.put(k, r.i(k));
                else if (k.equals("height") || k.equals("weight")) u.prof.put(k, (float) num(r.s(k)));
                else u.prof.put(k, r.s(k));
            }
            return new Ok("保存成功", null);
        });
        on("personal/getInvitationCode", r -> o("invitationCode", r.me().invitationCode));
        on("personal/authStatus", r -> r.me().auth);
        on("personal/authentication", r -> {
            User u = r.me();
            JSONObject a = o("authentication", true, "status", 2, "description", "认证已通过",
                    "nameError", false, "identityError", false, "cardAError", false, "cardBError", false, "cardHoldError", false);
            for (String k : new String[]{"name", "identityNumber", "identityCardA", "identityCardB", "identityCardHold"})
                a.put(k, need(r, k, "请完整填写认证信息"));
            u.auth = a;
            u.prof.put("authenticationInfo", "已实名认证");
            return new Ok("已提交认证", null);
        });
        on("personal/companyAuthStatus", r -> r.me().company);
        on("personal/companyAuth", r -> {
            r.me().company = o("authentication", true, "status", 2, "description", "认证已通过",
                    "certificate", need(r, "certificate", "请上传营业执照"));
            return new Ok("已提交认证", null);
        });
        on("personal/addPhoto", r -> addMedia(r.me(), "photo", need(r, "imgUrl", "请先上传图片"), ""));
        on("personal/addVideo", r -> addMedia(r.me(), "video", r.s("imgUrl"), need(r, "videoUrl", "请先上传视频")));
        on("personal/deletePhoto", r -> deleteMedia(r.me(), r.i("imgId")));
        on("personal/deleteVideo", r -> deleteMedia(r.me(), r.i("videoId")));

        // other
        on("other/splash", r -> o("imgUrl", cat.getString("splash")));
        on("other/city", r -> o("cities", cat.get("cities"), "hotCities", cat.get("hotCities")));
        on("other/updateApp", r -> {
            JSONObject app = cat.getJSONObject("app");  // the newest release, when the catalogue has one
            return app != null && app.getIntValue("versionCode") > r.i("versionCode") ? app : null;
        });
        on("other/feedback", r -> {
            JSONObject f = o("content", need(r, "content", "请输入反馈内容"), "contact", r.s("contact"), "time", now());
            User u = r.viewer();
            f.put("userId", u == null ? 0 : u.id);
            feedback.add(f);
            log("意见反馈: " + f);
            return new Ok("感谢您的反馈", null);
        });
        on("other/uploadImage", r -> o("imageUrl", store(r, "jpg")));
        on("other/uploadVideo", r -> o("videoUrl", store(r, "mp4"), "imageUrl", base + "/static/cover" + seq + ".png"));

        // index
        on("index/home", r -> {
            User v = r.viewer();
            JSONArray artists = new JSONArray();
            for (User u : newest(users.values(), u -> isArtist(u))) {
                if (artists.size() >= 8) break;
                artists.add(o("memberid", String.valueOf(u.id), "nicename", u.prof.get("nicename"), "avatar", u.prof.get("avatar"),
                        "category", u.prof.get("category"), "gender", u.prof.get("gender"), "isFollow", v != null && v.follows.containsKey(u.id)));
            }
            List<Ann> list = published(null, null);
            return o("banner", cat.get("banners"), "artist", artists,
                    "announcement", annList(list.subList(0, Math.min(5, list.size())), v));
        });

        // artist
        on("artist/artistList", r -> {
            User v = r.viewer();
            String kw = r.s("keyword"), c = r.s("category");
            boolean photo = r.i("isPhoto") == 1;
            List<User> list = newest(users.values(), u -> {
                String id = u.prof.getString("identity");
                if (r.has("keyword")) return has(u.prof.getString("nicename"), kw) || kw.equals(yingId(u)) || split(u.prof.getString("category")).contains(kw);
                if (photo) return "sheying".equals(id);
                return "yiren".equals(id) && (c.isEmpty() || "全部".equals(c) || split(u.prof.getString("category")).contains(c));
            });
            return page(list, r).stream().map(u -> artist(u, v)).collect(Collectors.toList());
        });
        on("artist/detail", r -> {
            User t = other(r);
            User v = r.viewer();
            return artist(t, v);
        });
        on("artist/artistFollow", r -> {
            User u = r.me(), t = other(r);
            if (t == u) throw new ApiError(1, "不能关注自己");
            boolean follow = r.i("follow") == 1;
            if (follow) u.follows.put(t.id, now());
            else u.follows.remove(t.id);
            return new Ok(follow ? "关注成功" : "已取消关注", null);
        });
        on("artist/report", r -> {
            User u = r.me();
            User t = r.has("uid") ? users.get(r.i("uid")) : byRc(r.s("rongCloudId"));
            JSONObject rep = o("from", u.id, "to", t == null ? 0 : t.id, "content", need(r, "content", "请输入举报内容"),
                    "contact", r.s("contact"), "time", now());
            reports.add(rep);
            log("举报: " + rep);
            return new Ok("举报已提交", null);
        });
        on("artist/isFollowMe", r -> {
            User u = r.me(), t = byRc(r.s("rongCloudId"));
            return o("follow", t != null && t.follows.containsKey(u.id));
        });
        on("artist/followFansList", r -> {
            User u = r.me();
            List<JSONObject> list = new ArrayList<>();
            if (r.i("type") == 1) {
                for (Map.Entry<Integer, Long> e : u.follows.entrySet())
                    list.add(0, with(artist(users.get(e.getKey()), u), "time", e.getValue()));
            } else {
                for (User o : newest(users.values(), o -> o.follows.containsKey(u.id)))
                    list.add(with(artist(o, u), "time", o.follows.get(u.id)));
            }
            return page(list, r);
        });
        on("artist/searchHint", r -> {
            String kw = r.s("keyword");
            JSONArray a = new JSONArray();
            if (kw.isEmpty()) return a;
            for (User u : newest(users.values(), u -> has(u.prof.getString("nicename"), kw)))
                if (a.size() < 10) a.add(o("id", u.id, "nicename", u.prof.get("nicename"), "avatar", u.prof.get("avatar"),
                        "category", u.prof.get("category"), "subCategory", u.prof.get("subCategory")));
            return a;
        });
        on("artist/artistClick", r -> {
            other(r).viewTime++;
            return null;
        });

        // announcement
        on("announcement/announcementList", r -> annList(page(published(r.s("category"), r.s("city")), r), r.viewer()));
        on("announcement/category", r -> cat.get("announcementCategories"));
        on("announcement/publish", r -> {
            User u = r.me();
            canPublish(u);
            Ann a = new Ann();
            a.id = ++seq;
            a.owner = u.id;
            a.f.put("title", need(r, "title", "请输入通告标题"));
            for (String k : new String[]{"category", "city", "address", "people", "rewardUnit", "contact", "description"})
                a.f.put(k, r.s(k));
            a.f.put("reward", r.s("reward"));
            a.f.put("startTime", (long) num(r.s("startTime")));
            a.f.put("endTime", (long) num(r.s("endTime")));
            JSONArray photos = new JSONArray();
            if (r.s("photos").startsWith("[")) for (Object p : JSON.parseArray(r.s("photos")))
                if (p instanceof JSONObject && ((JSONObject) p).getString("url") != null) photos.add(o("url", ((JSONObject) p).getString("url")));
            a.f.put("photos", photos);
            a.f.put("coverUrl", photos.isEmpty() ? "" : photos.getJSONObject(0).getString("url"));
            anns.put(a.id, a);
            return new Ok("发布成功", o("id", a.id));
        });
        on("announcement/detail", r -> ann(ann(r.i("id")), r.viewer()));
        on("announcement/signUp", r -> {
            User u = r.me();
            Ann a = ann(r.i("id"));
            if (a.owner == u.id) throw new ApiError(1, "不能报名自己发布的通告");
            Integer st = a.signs.get(u.id);
            if ("99".equals(r.s("status"))) {
                if (over(a)) throw new ApiError(1, "通告已结束");
                if (st == null) a.signs.put(u.id, 1);
                return new Ok("报名成功", null);
            }
            if (st != null && st == 99) throw new ApiError(1, "您已被录用, 不能取消报名");
            a.signs.remove(u.id);
            return new Ok("已取消报名", null);
        });
        on("announcement/favorite", r -> {
            User u = r.me();
            Ann a = ann(r.i("id"));
            if (r.i("favorite") == 1) u.favs.add(a.id);
            else u.favs.remove(a.id);
            return null;
        });
        on("announcement/delete", r -> {
            Ann a = own(r);
            a.deleted = true;
            return new Ok("已删除", null);
        });
        on("announcement/favoriteList", r -> {
            User u = r.me();
            List<Ann> list = new ArrayList<>();
            for (int id : u.favs) if (anns.containsKey(id) && !anns.get(id).deleted) list.add(0, anns.get(id));
            return annList(page(list, r), u);
        });
        on("announcement/my", r -> {
            User u = r.me();
            return annList(page(newestAnns(a -> a.owner == u.id), r), u);
        });
        on("announcement/canPublish", r -> {
            canPublish(r.me());
            return null;
        });
        on("announcement/getSignUpList", r -> {
            User u = r.me();
            // without an announcement id (the enrolled-list screen): the sign-ups to all of the caller's announcements
            List<Ann> from = r.has("id") ? Collections.singletonList(ann(r.i("id"))) : newestAnns(x -> x.owner == u.id);
            String st = r.s("status");
            Map<Integer, JSONObject> list = new LinkedHashMap<>();
            for (Ann a : from)
                for (Map.Entry<Integer, Integer> e : a.signs.entrySet()) {
                    int s = e.getValue();
                    if (st.equals("1") ? s == 1 : st.equals("99") ? s == 99 : s != 88) list.putIfAbsent(e.getKey(), artist(users.get(e.getKey()), u));
                }
            List<JSONObject> all = new ArrayList<>(list.values());
            if (r.has("id")) Collections.reverse(all);
            return page(all, r);
        });
        on("announcement/memberEmployment", r -> {
            Ann a = own(r);
            User m = users.get(r.i("member_id"));
            if (m == null || !a.signs.containsKey(m.id)) throw new ApiError(1, "该用户没有报名此通告");
            if (a.signs.get(m.id) == 99) throw new ApiError(1, "已录用该用户");
            if ("99".equals(r.s("status"))) {
                a.signs.put(m.id, 99);
                String gid = "g" + a.id;
                Set<String> g = groups.computeIfAbsent(gid, k -> new LinkedHashSet<>());
                g.add(users.get(a.owner).rcId);
                g.add(m.rcId);
                post("GROUP", gid, users.get(a.owner).rcId, "RC:InfoNtf",
                        o("message", m.prof.getString("nicename") + " 已被录用, 加入了群聊", "extra", "").toJSONString(), "", g);
                return new Ok("已录用", null);
            }
            a.signs.put(m.id, 88);
            return new Ok("已忽略", null);
        });
        on("announcement/announcementClick", r -> {
            ann(r.i("id")).viewTime++;
            return null;
        });

        // message: gifts, coins, charge, black list, chat helpers
        on("message/allGift", r -> cat.get("gifts"));
        on("message/checkCoin", r -> {
            User u = r.me();
            if (u.coin < gift(r.i("giftId")).getIntValue("price") * Math.max(1, r.i("count")))
                throw new ApiError(1, "红币余额不足, 请先充值");
            return null;
        });
        on("message/sendGift", r -> {
            User u = r.me(), t = byRc(r.s("BRongCloudId"));
            if (t == null) throw new ApiError(1, "用户不存在");
            if (t == u) throw new ApiError(1, "不能给自己送礼物");
            if (t.blacks.containsKey(u.id)) throw new ApiError(603, "对方拒绝接收你的礼物");
            JSONObject gi = gift(r.i("giftId"));
            Gift g = new Gift();
            g.gift = gi.getIntValue("id");
            g.price = gi.getIntValue("price");
            g.count = Math.max(1, r.i("count"));
            if (u.coin < g.price * g.count) throw new ApiError(1, "红币余额不足, 请先充值");
            g.id = ++seq;
            g.from = u.id;
            g.to = t.id;
            gifts.put(g.id, g);
            u.coin -= g.price * g.count;
            u.costCoin += g.price * g.count;
            history(u, 1, g.price * g.count, 0);
            return o("id", String.valueOf(g.id), "giftid", String.valueOf(g.gift), "price", g.price, "count", g.count,
                    "name", gi.get("name"), "imageUrl", gi.get("imageUrl"), "description", gi.get("description"));
        });
        on("message/confirmSendGift", r -> {
            User u = r.me();
            Gift g = pendingGift(u, r.i("sendGiftId"));
            User t = users.get(g.to);
            g.status = 2;
            g.confirmTime = now();
            t.coin += g.price * g.count;
            t.receiveCoin += g.price * g.count;
            history(t, 2, g.price * g.count, 0);
            giftNotice(u, t, g, "对方已确认送出礼物");
            return new Ok("礼物已送出", o("status", g.status));
        });
        on("message/withDrawGift", r -> {
            User u = r.me();
            Gift g = pendingGift(u, r.i("id"));
            int back = g.price * g.count * 8 / 10;
            g.status = 3;
            g.confirmTime = now();
            u.coin += back;
            u.costCoin -= back;
            history(u, 4, back, 0);
            giftNotice(u, users.get(g.to), g, "对方撤回了礼物");
            return new Ok("礼物已撤回", o("status", g.status));
        });
        on("message/ABGiftList", r -> {
            User u = r.me(), b = other(r);
            JSONArray receive = new JSONArray(), send = new JSONArray();
            for (Gift g : gifts.values()) {
                if (g.from == b.id && g.to == u.id && !g.delTo) receive.add(0, giftJson(g, b));
                if (g.from == u.id && g.to == b.id && !g.delFrom) send.add(0, giftJson(g, b));
            }
            return o("receive", receive, "send", send);
        });
        on("message/getCoin", r -> o("coin", r.me().coin));
        on("message/receiveGiftList", r -> giftList(r, true));
        on("message/sendGiftList", r -> giftList(r, false));
        on("message/deleteReceiveGift", r -> {
            Gift g = gifts.get(r.i("sendGiftId"));
            if (g == null || g.to != r.me().id) throw new ApiError(1, "礼物不存在");
            g.delTo = true;
            return new Ok("已删除", null);
        });
        on("message/deleteSendGift", r -> {
            Gift g = gifts.get(r.i("sendGiftId"));
            if (g == null || g.from != r.me().id) throw new ApiError(1, "礼物不存在");
            g.delFrom = true;
            return new Ok("已删除", null);
        });
        on("message/chargeConfig", r -> o("option", cat.get("chargeOptions"), "currentCoin", r.me().coin));
        on("message/genChargeOrder", r -> {
            User u = r.me();
            double money = num(r.s("money"));
            for (Object op : cat.getJSONArray("chargeOptions")) {
                JSONObject c = (JSONObject) op;
                if (Math.abs(c.getDoubleValue("money") - money) > 0.001) continue;
                String no = "LY" + System.currentTimeMillis() + (++seq);
                orders.add(o("id", seq, "orderId", no, "user", u.id, "money", (float) money, "coin", c.getIntValue("coin"),
                        "paid", false, "time", now(), "payTime", 0L));
                String pay = "out_trade_no=\"" + no + "\"&subject=\"红币充值\"&body=\"" + c.get("coin") + "红币\"&total_fee=\""
                        + String.format(Locale.ROOT, "%.2f", money) + "\"&payment_type=\"1\"";
                return o("orderId", no, "payString", pay);
            }
            throw new ApiError(1, "充值金额有误");
        });
        on("message/verifyOrder", r -> {
            User u = r.me();
            for (JSONObject od : orders)
                if (od.getIntValue("user") == u.id && od.getString("orderId").equals(r.s("outTradeNo"))) {
                    if (od.getBooleanValue("paid") && od.getLongValue("payTime") == 0) {  // a paid order's coins arrive once
                        od.put("payTime", now());
                        u.coin += od.getIntValue("coin");
                        history(u, 5, od.getIntValue("coin"), od.getIntValue("id"));
                    }
                    return new Ok(od.getBooleanValue("paid") ? "充值成功" : "订单未支付", o("success", od.getBooleanValue("paid")));
                }
            throw new ApiError(1, "订单不存在");
        });
        on("message/chargeList", r -> {
            User u = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject od : orders)
                if (od.getIntValue("user") == u.id && od.getBooleanValue("paid") && !od.getBooleanValue("deleted"))
                    list.add(0, o("id", od.get("id"), "type", 5, "coin", od.get("coin"), "money", od.get("money"),
                            "time", od.get("time"), "payTime", od.get("payTime")));
            return page(list, r);
        });
        on("message/deleteCharge", r -> {
            User u = r.me();
            for (JSONObject od : orders) if (od.getIntValue("user") == u.id && od.getIntValue("id") == r.i("id")) od.put("deleted", true);
            return new Ok("已删除", null);
        });
        on("message/blackDetail", r -> {
            User u = r.me(), t = other(r);
            return o("uid", t.id, "nicename", t.prof.get("nicename"), "avatar", t.prof.get("avatar"), "rongCloudId", t.rcId,
                    "isBlack", u.blacks.containsKey(t.id));
        });
        on("message/blacklist", r -> {
            User u = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : u.blacks.entrySet())
                list.add(0, with(artist(users.get(e.getKey()), u), "addTime", e.getValue()));
            return page(list, r);
        });
        on("message/black", r -> {
            User u = r.me(), t = other(r);
            if (t == u) throw new ApiError(1, "不能将自己加入黑名单");
            boolean black = r.i("black") == 1;
            if (black) u.blacks.put(t.id, now());
            else u.blacks.remove(t.id);
            return new Ok(black ? "已加入黑名单" : "已移出黑名单", null);
        });
        on("message/getuserinfo", r -> {
            JSONArray a = new JSONArray();
            for (String rc : r.s("rongCloudId").split("\\|")) {
                User t = byRc(rc);
                if (t != null) a.add(o("rongCloudId", t.rcId, "avatar", t.prof.get("avatar"), "nicename", t.prof.get("nicename")));
            }
            return a;
        });
        on("message/getRongCloudId", r -> o("rongCloudId", other(r).rcId));
        on("message/canSendMessage", r -> {
            User u = r.me(), t = byRc(r.s("BRongCloudId"));
            if (t == null) throw new ApiError(1, "用户不存在");
            if (t.blacks.containsKey(u.id)) throw new ApiError(603, "对方拒绝接收你的消息");
            if (u.blacks.containsKey(t.id)) throw new ApiError(603, "你已将对方加入黑名单, 无法发送消息");
            return null;
        });

        // withdrawal and account history
        on("withdrawal/walletInfo", r -> {
            User u = r.me();
            return o("totalCoin", u.coin, "receiveCoin", u.receiveCoin, "costCoin", u.costCoin,
                    "withdrawalStatus", u.withdrawalStatus, "withdrawalCoin", u.withdrawalCoin);
        });
        on("withdrawal/getwithdrawalinfo", r -> {
            User u = r.me();
            JSONObject w = cat.getJSONObject("withdrawal");
            return o("availableCoin", available(u), "maxCoin", w.get("maxCoin"), "minCoin", w.get("minCoin"),
                    "availableCount", countLeft(u), "exchangeRate", w.getFloatValue("exchangeRate"), "alipay", u.alipay,
                    "isAuthentication", u.auth.getBooleanValue("authentication"));
        });
        on("withdrawal/withdrawalApply", r -> {
            User u = r.me();
            JSONObject w = cat.getJSONObject("withdrawal");
            int coin = r.i("coin");
            String alipay = r.has("alipay") ? r.s("alipay") : u.alipay;
            if (alipay.isEmpty()) throw new ApiError(1, "请先绑定支付宝账号");
            if (countLeft(u) <= 0) throw new ApiError(1, "本月提现次数已用完");
            if (coin <= 0 || coin > available(u)) throw new ApiError(1, "可提现红币不足");
            if (coin < w.getIntValue("minCoin")) throw new ApiError(1, "最低提现红币为" + w.get("minCoin") + "红币");
            if (coin > w.getIntValue("maxCoin")) throw new ApiError(1, "最高提现红币为" + w.get("maxCoin") + "红币");
            JSONObject wd = o("id", ++seq, "coin", coin, "money", coin / w.getFloatValue("exchangeRate"), "account", alipay,
                    "status", 1, "applyTime", now(), "reviewTime", 0L, "description", "");
            u.withdrawals.add(wd);
            u.coin -= coin;
            u.withdrawn += coin;
            u.withdrawalStatus = 1;
            u.withdrawalCoin = coin;
            history(u, 6, coin, seq);
            return new Ok("提现申请已提交", null);
        });
        on("withdrawal/bindAlipay", r -> {
            r.me().alipay = need(r, "alipay", "请输入支付宝账号");
            return new Ok("绑定成功", null);
        });
        on("withdrawal/readWithdrawalFailedStatus", r -> {
            User u = r.me();
            if (u.withdrawalStatus == 3) u.withdrawalStatus = 0;
            return null;
        });
        on("withdrawal/withdrawalList", r -> page(live(r.me().withdrawals), r));
        on("withdrawal/accountDetailList", r -> {
            User u = r.me();
            return page(live(u.history).stream().map(h -> detail(u, h)).collect(Collectors.toList()), r);
        });
        on("withdrawal/withdrawalDetail", r -> find(r.me().withdrawals, r.i("id")));
        on("withdrawal/accountDetail", r -> detail(r.me(), find(r.me().history, r.i("id"))));
        on("withdrawal/deleteWithdrawal", r -> {
            find(r.me().withdrawals, r.i("id")).put("deleted", true);
            return new Ok("已删除", null);
        });
        on("withdrawal/accountDetailDelete", r -> {
            find(r.me().history, r.i("id")).put("deleted", true);
            return new Ok("已删除", null);
        });

        // chat groups (one per announcement, made on the first hire)
        on("chat/getGroupName", r -> {
            Ann a = groupAnn(r);
            User o = users.get(a.owner);
            String cover = a.f.getString("coverUrl");
            return o("groupId", r.s("group_id"), "groupName", a.f.get("title"),
                    "portraitUri", cover.isEmpty() ? o.prof.get("avatar") : cover, "createId", String.valueOf(o.id),
                    "nicename", o.prof.get("nicename"));
        });
        on("chat/getGroupCreateIdByGroupId", r -> {
            User o = users.get(groupAnn(r).owner);
            return o("memberid", String.valueOf(o.id), "nicename", o.prof.get("nicename"), "avatar", o.prof.get("avatar"));
        });

        // daily sign-in
        on("sign/getMemberSignInfo", r -> {
            User u = r.me();
            LocalDate today = LocalDate.now();
            int run = run(u, today), pos = run % 7;
            JSONArray info = new JSONArray(), members = new JSONArray();
            JSONArray rewards = cat.getJSONArray("signRewards");
            for (int i = 0; i < 7; i++) {
                LocalDate d = today.minusDays(pos).plusDays(i);
                info.add(o("sign_name", "+" + rewards.get(i), "sign_time", d.format(DateTimeFormatter.ofPattern("MM.dd")),
                        "is_sign", u.signDays.contains(d.toString())));
            }
            List<User> artists = newest(users.values(), o -> o != u && isArtist(o));
            Collections.shuffle(artists);
            for (User o : artists.subList(0, Math.min(9, artists.size())))
                members.add(o("memberid", String.valueOf(o.id), "nicename", o.prof.get("nicename"), "avatar", o.prof.get("avatar"),
                        "category", o.prof.get("category")));
            return o("description", cat.get("signDescription"), "is_sign_up", u.signDays.contains(today.toString()),
                    "status", members.size() >= 9 ? "1" : "0", "member_list", members, "sign_info", info);
        });
        on("sign/memberSignUp", r -> {
            User u = r.me();
            LocalDate today = LocalDate.now();
            if (u.signDays.contains(today.toString())) throw new ApiError(1, "今天已经签到过了");
            int run = run(u, today), reward;
            JSONObject d = new JSONObject();
            if (r.has("click_key")) {
                List<Object> cards = new ArrayList<>(cat.getJSONArray("cardRewards"));
                Collections.shuffle(cards);
                reward = ((Number) cards.get(Math.max(0, Math.min(8, r.i("click_key"))))).intValue();
                d.put("reward_list", o("no", cards.stream().map(c -> c + "红币").collect(Collectors.toList())));
            } else {
                reward = cat.getJSONArray("signRewards").getIntValue(run % 7);
            }
            u.signDays.add(today.toString());
            u.coin += reward;
            d.put("reward_message", "获得" + reward + "红币");
            d.put("sign_message", "已连续签到" + (run + 1) + "天");
            return new Ok("签到成功", d);
        });

        // reward tasks
        on("task/getMoneyReward", r -> {
            User u = r.me();
            JSONArray list = new JSONArray();
            for (Object t : cat.getJSONArray("tasks")) {
                JSONObject task = (JSONObject) t;
                if (finished(u, task)) continue;
                Integer p = u.tasks.get(task.getIntValue("id"));
                list.add(task(task, p == null ? "1" : p >= task.getIntValue("count") ? "3" : "2"));
            }
            return o("list", list, "money_reward_description", cat.get("taskDescription"));
        });
        on("task/getMemberMoneyReward", r -> {
            User u = r.me();
            JSONArray list = new JSONArray(), done = new JSONArray();
            for (Object t : cat.getJSONArray("tasks")) {
                JSONObject task = (JSONObject) t;
                Integer p = u.tasks.get(task.getIntValue("id"));
                if (p != null) list.add(task(task, p >= task.getIntValue("count") ? "88" : "2"));
            }
            for (int i = u.finished.size() - 1; i >= 0; i--) done.add(u.finished.get(i));
            return o("un_finish_list", list, "finish_list", done, "money_reward_description", cat.get("taskDescription"));
        });
        on("task/acceptMoneyReward", r -> {
            User u = r.me();
            JSONObject task = null;
            for (Object t : cat.getJSONArray("tasks"))
                if (((JSONObject) t).getIntValue("id") == r.i("id")) task = (JSONObject) t;
            if (task == null || finished(u, task)) throw new ApiError(1, "任务不存在");
            Integer p = u.tasks.get(task.getIntValue("id"));
            switch (r.s("type")) {
                case "accept":
                    if (p == null) u.tasks.put(task.getIntValue("id"), 0);
                    return new Ok("任务已接受", null);
                case "finish":
                    if (p == null || p < task.getIntValue("count")) throw new ApiError(1, "任务尚未完成");
                    u.tasks.remove(task.getIntValue("id"));
                    u.coin += task.getIntValue("coin");
                    u.finished.add(o("id", task.getString("id"), "title", task.get("title"), "coin", task.getString("coin"),
                            "finish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                    return new Ok("领奖成功, 获得" + task.get("coin") + "红币", null);
                default:
                    u.tasks.remove(task.getIntValue("id"));
                    return new Ok("任务已关闭", null);
            }
        });
        on("task/playMoneyReward", r -> {
            User u = r.me();
            for (Object t : cat.getJSONArray("tasks")) {
                JSONObject task = (JSONObject) t;
                if (task.getString("type").equals(r.s("type"))) u.tasks.computeIfPresent(task.getIntValue("id"), (k, v) -> v + 1);
            }
            return null;
        });

        // directional push settings
        on("Push/getDirectionalPush", r -> push(r.me()));
        on("Push/doDirectionalPush", r -> {
            JSONObject p = push(r.me());
            switch (r.s("type")) {
                case "open":
                    p.put("status", r.i("status"));
                    break;
                case "category":
                case "city":
                    p.put(r.s("type"), split(r.s(r.s("type")).replace(',', '|')));
                    break;
                default:
                    throw new ApiError(1, "参数错误");
            }
            p.put("lasttime", now());
            return new Ok("设置成功", null);
        });

        // IM relay
        on("im/connect", r -> o("userId", imUser(r).rcId));
        on("im/send", r -> {
            User u = imUser(r);
            String type = "GROUP".equalsIgnoreCase(r.s("conversationType")) ? "GROUP" : "PRIVATE", target = r.s("targetId");
            Set<String> to = new HashSet<>();
            if (type.equals("GROUP")) {
                Set<String> g = groups.get(target);
                if (g == null || !g.contains(u.rcId)) throw new ApiError(22406, "你不在该群组中");
                to.addAll(g);
                to.remove(u.rcId);
            } else {
                User t = byRc(target);
                if (t == null) throw new ApiError(1, "用户不存在");
                if (t.blacks.containsKey(u.id)) throw new ApiError(603, "对方拒绝接收你的消息");
                to.add(target);
            }
            Msg m = post(type, target, u.rcId, r.s("objectName"), r.p.get("content"), r.p.get("extra"), to);
            return o("messageId", m.id, "sentTime", m.sentTime);
        });
        on("im/poll", r -> {
            User u = imUser(r);
            long since = (long) num(r.s("since"));
            JSONArray a = new JSONArray();
            for (Msg m : msgs)
                if (m.id > since && m.to.contains(u.rcId))
                    a.add(o("messageId", m.id, "conversationType", m.type, "targetId", m.type.equals("GROUP") ? m.target : m.sender,
                            "senderUserId", m.sender, "objectName", m.objectName, "content", m.content, "extra", m.extra,
                            "sentTime", m.sentTime));
            return a;
        });
        on("im/quitGroup", r -> {
            Set<String> g = groups.get(r.s("groupId"));
            if (g != null) g.remove(imUser(r).rcId);
            return null;
        });
    }

    // ---------------------------------------------------------------- model helpers

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject with(JSONObject j, String k, Object v) {
        j.put(k, v);
        return j;
    }

    JSONObject login(User u) {
        return o("accessKey", u.accessKey, "secretKey", u.secretKey, "rongCloudToken", u.rcToken, "rongCloudId", u.rcId,
                "coin", u.coin, "username", u.auth.getString("name"), "profile", simple(u));
    }

    JSONObject simple(User u) {
        return with(artist(u, u), "userid", u.id);
    }

    /** The Artist model as the viewer (null when anonymous) sees the user. */
    JSONObject artist(User u, User v) {
        JSONObject j = (JSONObject) u.prof.clone();
        j.put("id", u.id);
        j.put("memberid", String.valueOf(u.id));
        j.put("rongCloudId", u.rcId);
        j.put("yingId", yingId(u));
        j.put("time", u.time);
        j.put("viewTime", u.viewTime);
        j.put("authentication", u.auth.getBooleanValue("authentication"));
        j.put("authStatus", u.auth.getIntValue("status"));
        j.put("companyAuth", u.company.getBooleanValue("authentication"));
        j.put("companyAuthStatus", u.company.getIntValue("status"));
        j.put("follow", u.follows.size());
        j.put("fans", users.values().stream().filter(o -> o.follows.containsKey(u.id)).count());
        j.put("isFollow", v != null && v.follows.containsKey(u.id));
        j.put("isBlack", v != null && v.blacks.containsKey(u.id));
        j.put("is_sign", u.signDays.contains(LocalDate.now().toString()));
        j.put("photos", u.media);
        if (v == u) {
            j.put("mobile", u.phone);
            j.put("bindQQ", u.social.containsKey("qq"));
            j.put("bindWechat", u.social.containsKey("weix"));
            j.put("bindWeibo", u.social.containsKey("sina"));
        }
        return j;
    }

    JSONObject ann(Ann a, User v) {
        JSONObject j = (JSONObject) a.f.clone();
        User o = users.get(a.owner);
        Integer st = v == null ? null : a.signs.get(v.id);
        JSONArray signList = new JSONArray();
        for (int id : a.signs.keySet()) signList.add(o("memberid", id, "avatar", users.get(id).prof.get("avatar")));
        j.put("id", a.id);
        j.put("status", a.status);
        j.put("statusDescription", "");
        j.put("publishTime", a.publishTime);
        j.put("viewTime", a.viewTime);
        j.put("is_over_time", over(a));
        j.put("user", o("uid", o.id, "avatar", o.prof.get("avatar"), "nicename", o.prof.get("nicename")));
        j.put("ismyself", v != null && v.id == a.owner);
        j.put("isFavorite", v != null && v.favs.contains(a.id));
        j.put("issign", st != null);
        j.put("signstatus", st != null && st == 99);
        j.put("signtotal", a.signs.size());
        j.put("sign_list", signList);
        return j;
    }

    List<JSONObject> annList(List<Ann> list, User v) {
        return list.stream().map(a -> ann(a, v)).collect(Collectors.toList());
    }

    static boolean over(Ann a) {
        long end = a.f.getLongValue("endTime");
        return end > 0 && end < System.currentTimeMillis();
    }

    List<Ann> newestAnns(Predicate<Ann> p) {
        List<Ann> list = anns.values().stream().filter(a -> !a.deleted && p.test(a)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    List<Ann> published(String category, String city) {
        return newestAnns(a -> a.status == 1
                && (category == null || category.isEmpty() || category.equals(a.f.getString("category")))
                && (city == null || city.isEmpty() || split(a.f.getString("city")).contains(city)));
    }

    Ann ann(int id) {
        Ann a = anns.get(id);
        if (a == null || a.deleted) throw new ApiError(1, "通告不存在或已删除");
        return a;
    }

    Ann own(Req r) {
        Ann a = ann(r.i("id"));
        if (a.owner != r.me().id) throw new ApiError(1, "只能管理自己发布的通告");
        return a;
    }

    Ann groupAnn(Req r) {
        String g = r.s("group_id");
        Ann a = g.startsWith("g") ? anns.get((int) num(g.substring(1))) : null;
        if (a == null) throw new ApiError(1, "群组不存在");
        return a;
    }

    /** 419: certification needed; 420: today's publishing limit is used up. */
    void canPublish(User u) {
        if (!u.auth.getBooleanValue("authentication") && !u.company.getBooleanValue("authentication"))
            throw new ApiError(419, "发布通告需要先完成实名认证或企业认证");
        String today = LocalDate.now().toString();
        long n = anns.values().stream().filter(a -> a.owner == u.id
                && new java.sql.Date(a.publishTime).toLocalDate().toString().equals(today)).count();
        if (n >= cat.getIntValue("publishPerDay"))
            throw new ApiError(420, "每天最多发布" + cat.getIntValue("publishPerDay") + "条通告, 请明天再来");
    }

    JSONObject addMedia(User u, String type, String url, String videoUrl) {
        JSONObject m = o("id", ++seq, "type", type, "url", url, "videoUrl", videoUrl);
        u.media.add(m);
        return m;
    }

    Object deleteMedia(User u, int id) {
        if (!u.media.removeIf(m -> m.getIntValue("id") == id)) throw new ApiError(1, "内容不存在");
        return new Ok("已删除", null);
    }

    JSONObject gift(int id) {
        for (Object g : cat.getJSONArray("gifts")) if (((JSONObject) g).getIntValue("id") == id) return (JSONObject) g;
        throw new ApiError(1, "礼物不存在");
    }

    Gift pendingGift(User u, int id) {
        Gift g = gifts.get(id);
        if (g == null || g.from != u.id) throw new ApiError(1, "礼物不存在");
        if (g.status != 1) throw new ApiError(1, "礼物已处理");
        return g;
    }

    /** The sender's app:receiveGift message to the receiver (GiftConfirmMessage: message, giftId, status). */
    void giftNotice(User from, User to, Gift g, String text) {
        post("PRIVATE", to.rcId, from.rcId, "app:receiveGift", o("message", text, "giftId", g.id, "status", g.status).toJSONString(),
                "", Collections.singleton(to.rcId));
    }

    /** A SendGift row; the name and avatar are the other party's. */
    JSONObject giftJson(Gift g, User other) {
        JSONObject gi = gift(g.gift);
        return o("id", g.id, "memberid", String.valueOf(other.id), "nicename", other.prof.get("nicename"),
                "avatar", other.prof.get("avatar"), "imageUrl", gi.get("imageUrl"), "name", gi.get("name"), "price", g.price,
                "count", g.count, "sendTime", g.sendTime, "confirmTime", g.confirmTime, "status", g.status);
    }

    List<JSONObject> giftList(Req r, boolean receive) {
        User u = r.me();
        List<JSONObject> list = new ArrayList<>();
        for (Gift g : gifts.values()) {
            if (receive && g.to == u.id && !g.delTo) list.add(0, giftJson(g, users.get(g.from)));
            if (!receive && g.from == u.id && !g.delFrom) list.add(0, giftJson(g, users.get(g.to)));
        }
        return page(list, r);
    }

    /** Account history: 1 gift sent, 2 gift received, 4 withdrawn gift refund, 5 charge, 6 withdrawal. */
    void history(User u, int type, int coin, int ref) {
        u.history.add(o("id", ++seq, "type", type, "coin", coin, "time", now(), "ref", ref));
    }

    JSONObject detail(User u, JSONObject h) {
        JSONObject j = (JSONObject) h.clone();
        if (h.getIntValue("type") == 6) {
            JSONObject w = find(u.withdrawals, h.getIntValue("ref"));
            for (String k : new String[]{"money", "account", "applyTime", "reviewTime", "description", "status"}) j.put(k, w.get(k));
            j.put("withdrawalStatus", w.get("status"));
        }
        if (h.getIntValue("type") == 5)  // a charge: the money paid for its order
            for (JSONObject od : orders) if (od.getIntValue("id") == h.getIntValue("ref")) j.put("money", od.get("money"));
        return j;
    }

    int available(User u) {
        return Math.max(0, Math.min(u.coin, u.receiveCoin - u.withdrawn));
    }

    int countLeft(User u) {
        String month = LocalDate.now().toString().substring(0, 7);
        long used = u.withdrawals.stream().filter(w -> new java.sql.Date(w.getLongValue("applyTime")).toLocalDate()
                .toString().startsWith(month)).count();
        return (int) Math.max(0, cat.getJSONObject("withdrawal").getIntValue("monthlyCount") - used);
    }

    static List<JSONObject> live(List<JSONObject> list) {
        List<JSONObject> out = list.stream().filter(j -> !j.getBooleanValue("deleted")).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    static JSONObject find(List<JSONObject> list, int id) {
        for (JSONObject j : list) if (j.getIntValue("id") == id && !j.getBooleanValue("deleted")) return j;
        throw new ApiError(1, "记录不存在");
    }

    /** Consecutive signed days before today. */
    static int run(User u, LocalDate today) {
        int n = 0;
        for (LocalDate d = today.minusDays(1); u.signDays.contains(d.toString()); d = d.minusDays(1)) n++;
        return n;
    }

    static JSONObject task(JSONObject t, String status) {
        return o("id", t.getString("id"), "title", t.get("title"), "coin", t.getString("coin"),
                "description", t.get("description"), "status", status);
    }

    static boolean finished(User u, JSONObject task) {
        return u.finished.stream().anyMatch(f -> f.getString("id").equals(task.getString("id")));
    }

    JSONObject push(User u) {
        if (u.push == null)
            u.push = o("id", u.id, "memberid", u.id, "status", 0, "category", new JSONArray(), "city", new JSONArray(),
                    "addtime", now(), "lasttime", now());
        return u.push;
    }

    static boolean isArtist(User u) {
        String id = u.prof.getString("identity");
        return "yiren".equals(id) || "sheying".equals(id);
    }

    static String yingId(User u) {
        return String.valueOf(100000 + u.id);
    }

    static List<User> newest(Collection<User> all, Predicate<User> p) {
        List<User> list = all.stream().filter(p).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    static <T> List<T> page(List<T> all, Req r) {
        int size = r.has("pageSize") ? Math.max(1, r.i("pageSize")) : 10, no = Math.max(1, r.i("pageNo"));
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split("\\|")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static boolean has(String s, String kw) {
        return s != null && !kw.isEmpty() && s.contains(kw);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String need(Req r, String k, String message) {
        if (!r.has(k)) throw new ApiError(1, message);
        return r.s(k);
    }

    // ---------------------------------------------------------------- accounts and keys

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User byRc(String rc) {
        for (User u : users.values()) if (u.rcId.equals(rc)) return u;
        return null;
    }

    /** The user named by "id" or "rongCloudId". */
    User other(Req r) {
        User t = users.get(r.i("id"));
        if (t == null) t = byRc(r.s("rongCloudId"));
        if (t == null) throw new ApiError(1, "用户不存在");
        return t;
    }

    void phoneToken(Req r, String phone) {
        String k = phoneTokens.get(r.s("phoneTokenId"));
        if (k == null || !k.startsWith(phone + "#")) throw new ApiError(1, "验证已失效, 请重新获取验证码");
        phoneTokens.remove(r.s("phoneTokenId"));
    }

    User passwordToken(Req r) {
        User u = r.me();
        if (u.passwordToken == null || !u.passwordToken.equals(r.s("passwordToken"))) throw new ApiError(1, "密码验证已失效");
        u.passwordToken = null;
        return u;
    }

    /** New keys at each login; the old access key then answers 10086 (logged in elsewhere). */
    void newKeys(User u) {
        if (u.accessKey != null) {
            keys.remove(u.accessKey);
            kicked.add(u.accessKey);
        }
        u.accessKey = token();
        u.secretKey = token();
        keys.put(u.accessKey, u);
    }

    /** Checks signature = SHA-1(secretKey + timestamp + nonce) (hex, any case); null when no accessKey is sent. */
    User signed(Req r) {
        String key = r.s("accessKey");
        if (key.isEmpty()) return null;
        if (kicked.contains(key)) throw new ApiError(10086, "用户在其他设备登录");
        User u = keys.get(key);
        if (u == null) throw new ApiError(10000, "登录已失效, 请重新登录");
        if (!sha1(u.secretKey + r.s("timestamp") + r.s("nonce")).equalsIgnoreCase(r.s("signature")))
            throw new ApiError(10010, "签名错误");
        return u;
    }

    User imUser(Req r) {
        User u = imTokens.get(r.s("token"));
        if (u == null) throw new ApiError(401, "token 无效");
        return u;
    }

    Msg post(String type, String target, String sender, String objectName, String content, String extra, Collection<String> to) {
        Msg m = new Msg();
        m.id = ++msgSeq;
        m.type = type;
        m.target = target;
        m.sender = sender;
        m.objectName = objectName;
        m.content = content;
        m.extra = extra;
        m.to.addAll(to);
        msgs.add(m);
        return m;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/") && "POST".equals(ex.getRequestMethod()) && account != null) {
                account.upload(ex);
                return;
            }
            boolean old = path.startsWith("/index.php/api/");
            String[] page = old ? oldPage(path.substring(15)) : null;
            if (page != null) {
                html(ex, page[0], page[1]);
                return;
            }
            String key = path.startsWith("/index.php/apiv2/") ? path.substring(17).replaceAll("^/+", "")
                    : old ? path.substring(15).replaceAll("^/+", "")
                    : path.startsWith("/im/") ? path.substring(1) : null;
            if (key != null) {
                Handler h = (old ? oldApi : api).get(key.toLowerCase(Locale.ROOT));
                if (h == null) {
                    json(ex, o("code", 404, "message", "接口不存在: " + key, "data", null));
                    return;
                }
                Req r = parse(ex);
                JSONObject env;
                synchronized (this) {
                    try {
                        Object res = h.handle(r);
                        env = res instanceof Ok ? o("code", 0, "message", ((Ok) res).message, "data", ((Ok) res).data)
                                : o("code", 0, "message", "成功", "data", res);
                    } catch (ApiError e) {
                        env = o("code", e.code, "message", e.getMessage(), "data", e.data);
                    }
                }
                json(ex, env);
            } else if (path.startsWith("/index.php/open/news/")) {
                JSONObject n = news.getJSONObject(path.substring(21));
                if (n == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else html(ex, n.getString("title"), n.getString("body"));
            } else if (path.startsWith("/index.php/open/invite/")) {
                html(ex, "邀请好友", "<p>你的好友邀请你加入, 注册时填写邀请码: <b>" + path.substring(23).replaceAll("[^A-Za-z0-9]", "") + "</b></p>");
            } else if (path.startsWith("/files/") && uploads.containsKey(path.substring(7))) {
                String name = path.substring(7);
                send(ex, 200, name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(name));
            } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(8)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, o("code", 500, "message", "服务器错误: " + e, "data", null));
        } finally {
            ex.close();
        }
    }

    Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        else form(new String(body, StandardCharsets.UTF_8), r);
        return r;
    }

    static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] body, String boundary, Req r) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length + 2;
            int next = indexOf(body, mark, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    r.files.put(n.group(1), content);
                    r.fileNames.put(n.group(1), f.group(1));
                } else {
                    r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps the uploaded part "file" and returns the URL that serves it back. */
    String store(Req r, String ext) {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw new ApiError(1, "请选择要上传的文件");
        String orig = r.fileNames.get("file").toLowerCase(Locale.ROOT);
        Matcher m = Pattern.compile("\\.([a-z0-9]{1,5})$").matcher(orig);
        String name = (++seq) + "." + (m.find() ? m.group(1) : ext);
        uploads.put(name, data);
        return base + "/files/" + name;
    }

    /** A plain coloured square (PNG) standing for a catalogue picture (banner, gift, splash, video cover). */
    byte[] image(String name) throws IOException {
        synchronized (images) {
            if (!images.containsKey(name)) {
                int size = 240, c = name.hashCode();
                byte[] raw = new byte[size * (size * 3 + 1)];
                for (int i = 0; i < raw.length; i++) {
                    int x = i % (size * 3 + 1);
                    if (x > 0) raw[i] = (byte) (0x90 + ((c >> (8 * ((x - 1) % 3))) & 0x6f));
                }
                ByteArrayOutputStream z = new ByteArrayOutputStream();
                try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                    d.write(raw);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
                chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
                chunk(out, "IDAT", z.toByteArray());
                chunk(out, "IEND", new byte[0]);
                images.put(name, out.toByteArray());
            }
            return images.get(name);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static void json(HttpExchange ex, JSONObject env) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(env,
                com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Catalogue files: -Dleying.server.data, else stubs/server/data found from the working directory upwards. */
    static File dataDir() {
        String p = System.getProperty("leying.server.data");
        if (p != null) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) return f;
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dleying.server.data");
    }

    String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
    }

    static void log(String s) {
        System.out.println("[leying-server] " + s);
    }
}
