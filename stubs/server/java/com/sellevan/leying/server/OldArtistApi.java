/*
 * A top-up made through Talk/genChargeOrder is only a row appended to the Server's order list,
 * paired with an unsigned pay string; no payment provider is contacted from here.
 */
package com.sellevan.leying.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.sellevan.leying.server.Server.o;

/**
 * The older version's API (/index.php/api/...): the artist directory, announcement detail and share page, favourites,
 * follows, black list, chat gifts, coin top-up and bank-card withdrawals. It answers from the same
 * state as the apiv2 paths, mostly by handing the call on to them; flags are ints and times seconds, as the older
 * screens read them.
 */
class OldArtistApi {

    final Server s;
    final Map<String, Long> favAt = new HashMap<>();  // "user:announcement" -> time favoured (s)

    OldArtistApi(Server s) {
        this.s = s;
        // artist directory
        s.onOld("artist/banner", r -> s.cat.get("banners"));
        s.onOld("artist/search", r -> {
            List<Server.User> list = Server.newest(s.users.values(), u -> {
                List<String> sub = Server.split(u.prof.getString("subCategory"));
                return r.s("identity").equals(u.prof.getString("identity"))
                        && (!r.has("category") || Server.split(u.prof.getString("category")).contains(r.s("category")))
                        && (!r.has("subCategory") || sub.contains(r.s("subCategory")))
                        && (!r.has("subCategory1") || sub.contains(r.s("subCategory1")))
                        && (!r.has("gender") || r.i("gender") == u.prof.getIntValue("gender"));
            });
            List<JSONObject> out = new ArrayList<>();
            for (Server.User u : Server.page(list, r)) out.add(row(u, null, "viewTime", u.viewTime));
            return out;
        });

        // announcement detail
        s.onOld("announcement/detail", r -> {
            Server.Ann a = s.ann(r.i("id"));
            Server.User v = r.viewer(), o = s.users.get(a.owner);
            if (v == null) v = s.users.get(r.i("userId"));
            JSONObject j = s.ann(a, v), d = o("id", a.id, "coverImgUrl", j.get("coverUrl"), "publishTime", sec(a.publishTime),
                    "startTime", sec(j.getLongValue("startTime")), "endTime", sec(j.getLongValue("endTime")),
                    "isFavorite", j.getBooleanValue("isFavorite") ? 1 : 0, "userId", o.id);
            for (String k : new String[]{"title", "category", "city", "address", "reward", "rewardUnit", "male", "female",
                    "description", "contact", "viewTime"}) d.put(k, j.get(k));
            JSONObject u = row(o, v, "time", 0);
            for (String k : new String[]{"avatar", "identity", "authentication", "authenticationInfo"})
                d.put("user" + k.substring(0, 1).toUpperCase(Locale.ROOT) + k.substring(1), u.get(k));
            d.put("userName", u.get("nicename"));
            JSONArray photos = new JSONArray();
            for (Object p : j.getJSONArray("photos")) photos.add(o("url", ((JSONObject) p).get("url"), "title", ""));
            d.put("photos", photos);
            return d;
        });
        s.onOld("Artist/announcementclick", r -> v2("announcement/announcementClick", r));
        s.onOld("Announcement/favorite", r -> {
            Server.User u = r.me();
            v2("announcement/favorite", r);
            if (r.i("favorite") != 1) {
                favAt.remove(u.id + ":" + r.i("id"));
                return new Server.Ok("已取消收藏", null);
            }
            favAt.putIfAbsent(u.id + ":" + r.i("id"), sec(Server.now()));
            return new Server.Ok("收藏成功", null);
        });
        s.onOld("Announcement/delete", r -> v2("announcement/delete", r));
        s.pageOld("announcement/shareDetail/", id -> {
            Server.Ann a = s.anns.get((int) Server.num(id));
            if (a == null || a.deleted) return null;
            JSONObject f = a.f;
            return new String[]{"[影红小镇] - " + f.getString("title"), (f.getString("coverUrl").isEmpty() ? ""
                    : "<img src=\"" + f.getString("coverUrl") + "\" width=\"100%\">") + "<p>" + f.getString("category") + "  "
                    + f.getString("city") + " " + f.getString("address") + "</p><p>¥ " + f.getString("reward") + " 元/"
                    + f.getString("rewardUnit") + "</p><p>" + f.getString("description") + "</p>"};
        });

        // favourites
        s.onOld("Announcement/favoriteList", r -> {
            Server.User u = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (int id : u.favs) {
                Server.Ann a = s.anns.get(id);
                if (a == null || a.deleted) continue;
                JSONObject f = a.f;
                list.add(0, o("id", a.id, "title", f.get("title"), "coverImgUrl", f.get("coverUrl"), "category", f.get("category"),
                        "startTime", sec(f.getLongValue("startTime")), "address", f.get("address"), "viewTime", a.viewTime,
                        "city", f.get("city"), "addTime", favAt.getOrDefault(u.id + ":" + a.id, 0L)));
            }
            return Server.page(list, r);
        });

        // follows, black list
        s.onOld("artist/followList", r -> {
            Server.User u = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : u.follows.entrySet()) list.add(0, row(s.users.get(e.getKey()), u, "time", e.getValue()));
            return Server.page(list, r);
        });
        s.onOld("artist/artistFollow", r -> v2("artist/artistFollow", r));
        s.onOld("Talk/getRongCloudId", r -> {
            r.me();
            return v2("message/getRongCloudId", r);
        });
        s.onOld("Talk/blacklist", r -> {
            Server.User u = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : u.blacks.entrySet()) list.add(0, row(s.users.get(e.getKey()), u, "addTime", e.getValue()));
            return Server.page(list, r);
        });
        s.onOld("Talk/black", r -> v2("message/black", r));

        // chat and gifts
        s.onOld("Talk/getUid", r -> {
            r.me();
            return o("id", s.other(r).id);
        });
        s.onOld("Talk/isBlack", r -> o("black", r.me().blacks.containsKey(s.other(r).id) ? 1 : 0));
        s.onOld("Talk/getuserinfo", r -> v2("message/getuserinfo", r));
        s.onOld("Talk/canSendMessage", r -> v2("message/canSendMessage", r));
        s.onOld("Talk/allGift", r -> s.cat.get("gifts"));
        s.onOld("Talk/sendGift", r -> {
            try {
                return new Server.Ok("礼物已送出, 等待你确认", data(v2("message/sendGift", r)));
            } catch (Server.ApiError e) {
                throw e.code == 603 ? new Server.ApiError(1, e.getMessage()) : e;
            }
        });
        s.onOld("Talk/sendGiftStatus", r -> {
            Server.User u = r.me();
            Server.Gift g = s.gifts.get(r.i("sendGiftId"));
            if (g == null || g.from != u.id && g.to != u.id) throw new Server.ApiError(1, "礼物不存在");
            JSONObject gi = s.gift(g.gift);
            return o("status", g.status, "owner", g.from == u.id ? 1 : 0, "imageUrl", gi.get("imageUrl"), "name", gi.get("name"),
                    "count", g.count, "price", g.price, "sendTime", sec(g.sendTime), "confirmTime", sec(g.confirmTime));
        });
        s.onOld("Talk/confirmSendGift", r -> v2("message/confirmSendGift", r));
        s.onOld("Talk/withDrawGift", r -> {  // the older screen warns of a 60% fee: 40% comes back
            Server.User u = r.me();
            Server.Gift g = s.pendingGift(u, r.i("sendGiftId"));
            int back = g.price * g.count * 4 / 10;
            g.status = 3;
            g.confirmTime = Server.now();
            u.coin += back;
            u.costCoin -= back;
            s.history(u, 4, back, 0);
            s.giftNotice(u, s.users.get(g.to), g, "对方撤回了礼物");
            return new Server.Ok("礼物已撤回", o("status", g.status));
        });

        // top-up
        s.onOld("Talk/chargeConfig", r -> o("proportion", proportion(), "currentCoin", r.me().coin, "option", s.cat.get("chargeOptions")));
        s.onOld("Talk/genChargeOrder", r -> {
            Server.User u = r.me();
            double money = Server.num(r.s("money"));
            for (Object op : s.cat.getJSONArray("chargeOptions"))
                if (Math.abs(((JSONObject) op).getDoubleValue("money") - money) < 0.001) return v2("message/genChargeOrder", r);
            if (money < 1 || money != Math.floor(money)) throw new Server.ApiError(1, "充值金额有误");
            int coin = (int) money * proportion();  // an amount of the user's own: whole yuan at the charge proportion
            String no = "LY" + System.currentTimeMillis() + (++s.seq);
            s.orders.add(o("id", s.seq, "orderId", no, "user", u.id, "money", (float) money, "coin", coin, "paid", false,
                    "time", Server.now(), "payTime", 0L));
            // The pay string lists only the trade number, subject, body, amount and payment type,
            // while an Alipay mobile order string also carries the partner and seller ids,
            // service, notify_url and an RSA sign.
            return o("orderId", no, "payString", "out_trade_no=\"" + no + "\"&subject=\"红币充值\"&body=\"" + coin
                    + "红币\"&total_fee=\"" + String.format(Locale.ROOT, "%.2f", money) + "\"&payment_type=\"1\"");
        });
        s.onOld("Talk/verifyorder", r -> {
            Server.Ok ok = (Server.Ok) v2("message/verifyOrder", r);
            if (!((JSONObject) ok.data).getBooleanValue("success")) throw new Server.ApiError(1, ok.message);
            return new Server.Ok(ok.message, o("totalCoin", r.me().coin));
        });
        s.onOld("Talk/chargeList", r -> {
            Server.User u = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject od : s.orders)
                if (od.getIntValue("user") == u.id && !od.getBooleanValue("deleted"))
                    list.add(0, o("id", od.get("id"), "money", od.get("money"), "coin", od.get("coin"), "outTradeNo", od.get("orderId"),
                            "time", sec(od.getLongValue("time")), "payTime", sec(od.getLongValue("payTime")),
                            "isPay", od.getBooleanValue("paid") ? 1 : 0, "orderTitle", "红币充值",
                            "description", od.get("coin") + "红币", "payment", "支付宝"));
            return Server.page(list, r);
        });
        s.onOld("Talk/deleteCharge", r -> v2("message/deleteCharge", r));

        // withdrawal to a bank card: all the coins that can be withdrawn, at most the upper limit
        s.onOld("Withdrawal/getWithdrawalInfo", r -> {
            Server.User u = r.me();
            JSONObject w = s.cat.getJSONObject("withdrawal");
            int coin = s.available(u), left = s.countLeft(u);
            String d = coin < w.getIntValue("minCoin") ? "可提现红币不足" + w.get("minCoin") + ", 收到礼物的红币才可以提现"
                    : left <= 0 ? "本月提现次数已用完" : "每月可提现" + w.get("monthlyCount") + "次, 本月还剩" + left + "次; 每次最多"
                    + w.get("maxCoin") + "红币, " + w.get("exchangeRate") + "红币兑换1元";
            return o("totalCoin", coin, "canWithdrawal", coin >= w.getIntValue("minCoin") && left > 0 ? 1 : 0, "description", d);
        });
        s.onOld("Withdrawal/withdrawalApply", r -> {
            Server.User u = r.me();
            for (String k : new String[]{"name", "bankCardNo", "bank", "contact"}) Server.need(r, k, "请完整填写提现信息");
            r.p.put("coin", String.valueOf(Math.min(s.available(u), s.cat.getJSONObject("withdrawal").getIntValue("maxCoin"))));
            r.p.put("alipay", r.s("bank") + " " + r.s("bankCardNo"));
            v2("withdrawal/withdrawalApply", r);
            JSONObject wd = u.withdrawals.get(u.withdrawals.size() - 1);
            for (String k : new String[]{"name", "bankCardNo", "bank", "contact"}) wd.put(k, r.s(k));
            return new Server.Ok("提现申请已提交, 请等待审核", null);
        });
        s.onOld("Withdrawal/withdrawalList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject w : Server.live(r.me().withdrawals)) {
                int st = w.getIntValue("status");
                list.add(o("id", w.get("id"), "name", w.getOrDefault("name", ""), "bankCardNo", w.getOrDefault("bankCardNo", w.get("account")),
                        "bank", w.getOrDefault("bank", ""),
                        "coin", w.get("coin"), "money", w.get("money"), "applyTime", sec(w.getLongValue("applyTime")),
                        "backTime", sec(w.getLongValue("reviewTime")), "status", st, "description",
                        !w.getString("description").isEmpty() ? w.get("description") : st == 1 ? "审核中" : st == 2 ? "已到账" : "提现失败"));
            }
            return Server.page(list, r);
        });
        s.onOld("Withdrawal/deleteWithdrawal", r -> v2("withdrawal/deleteWithdrawal", r));
    }

    /** The apiv2 handler of this path, run on the same call. */
    Object v2(String path, Server.Req r) throws Exception {
        return s.api.get(path.toLowerCase(Locale.ROOT)).handle(r);
    }

    static Object data(Object res) {
        return res instanceof Server.Ok ? ((Server.Ok) res).data : res;
    }

    static long sec(long ms) {
        return ms / 1000;
    }

    /** Coins per yuan, as the first charge option gives them. */
    int proportion() {
        JSONObject op = s.cat.getJSONArray("chargeOptions").getJSONObject(0);
        return (int) Math.round(op.getIntValue("coin") / op.getDoubleValue("money"));
    }

    /** A user as the older lists read one: flags as ints, with one time (s when it is a time) under its own key. */
    JSONObject row(Server.User u, Server.User v, String timeKey, long time) {
        JSONObject a = s.artist(u, v);
        JSONObject j = o("id", u.id, "nicename", a.get("nicename"), "avatar", a.get("avatar"), "gender", a.get("gender"),
                "identity", a.get("identity"), "category", a.get("category"), "subCategory", a.get("subCategory"),
                "authentication", a.getBooleanValue("authentication") ? 1 : 0, "authenticationInfo", a.get("authenticationInfo"));
        j.put(timeKey, timeKey.equals("viewTime") ? time : sec(time));
        return j;
    }
}
