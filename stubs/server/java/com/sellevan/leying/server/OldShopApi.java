/*
 * Answers the older shop routes from the item list read once from shop.json, and keeps view
 * counts, favourites and orders only in memory for as long as the server runs. Each handler is
 * registered through Server.onOld, so it runs inside Server's synchronized block like the apiv2
 * handlers. An unknown item, purchase option or order ends in an ApiError with code 1.
 */
package com.sellevan.leying.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.sellevan.leying.server.Server.o;

/**
 * The older version's API (/index.php/api/...): the Leying shop: items (stubs/server/data/shop.json), their
 * detail, clicks and share page, favourites per user, and orders, which stay unpaid (the Alipay stand-in never pays).
 */
class OldShopApi {

    final Server s;
    final JSONArray items;
    final Map<Integer, Map<Integer, Long>> favs = new HashMap<>();  // user id -> item id -> time added (s)
    final List<JSONObject> orders = new ArrayList<>();

    OldShopApi(Server s) {
        this.s = s;
        try {
            items = JSON.parseObject(s.read(new File(Server.dataDir(), "shop.json"))).getJSONArray("items");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.onOld("Leying/index", r -> {
            boolean finished = "finished".equals(r.s("type"));
            List<JSONObject> list = new ArrayList<>();
            for (Object i : items) if (finished((JSONObject) i) == finished) list.add(brief((JSONObject) i));
            list.sort((a, b) -> Long.compare(b.getLongValue("publishDate"), a.getLongValue("publishDate")));
            return Server.page(list, r);
        });
        s.onOld("Leying/leyingDetail", r -> {
            JSONObject i = item(r.i("id")), d = brief(i);
            d.put("isFavorite", favs.getOrDefault(r.i("userId"), Collections.emptyMap()).containsKey(r.i("id")) ? 1 : 0);
            d.put("description", i.get("description"));
            d.put("isFinished", finished(i) ? 1 : 0);
            d.put("photos", i.get("photos"));
            if (i.containsKey("video")) d.put("video", i.get("video"));
            JSONArray buy = new JSONArray();
            for (Object b : i.getJSONArray("buy")) buy.add(o("limitDate", i.get("limitDate")).fluentPutAll((JSONObject) b));
            d.put("buy", buy);
            return d;
        });
        s.onOld("Leying/leyinginglistaddclick", r -> {
            JSONObject i = item(r.i("id"));
            i.put("viewTime", i.getIntValue("viewTime") + 1);
            return null;
        });
        s.onOld("Leying/leyingfavorite", r -> {
            Map<Integer, Long> f = fav(r.me().id);
            item(r.i("id"));
            if (r.i("favorite") != 1) {
                f.remove(r.i("id"));
                return new Server.Ok("已取消收藏", null);
            }
            f.putIfAbsent(r.i("id"), Server.now() / 1000);
            return new Server.Ok("收藏成功", null);
        });
        s.onOld("Leying/favoriteList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : fav(r.me().id).entrySet()) {
                JSONObject i = item(e.getKey());
                list.add(0, brief(i).fluentPut("isFinished", finished(i) ? 1 : 0).fluentPut("addTime", e.getValue()));
            }
            return Server.page(list, r);
        });
        s.onOld("Leying/genorder", r -> {
            Server.User u = r.me();
            JSONObject b = buy(r.i("id")), i = b.getJSONObject("item");
            if (finished(i)) throw new Server.ApiError(1, "该商品已结束购买");
            String name = Server.need(r, "customerName", "请填写姓名"), phone = Server.need(r, "customerPhone", "请填写电话"),
                    address = Server.need(r, "customerAddress", "请填写收货信息");
            int n = r.i("number");
            if (n < 1) throw new Server.ApiError(1, "请选择购买数量");
            if (n > b.getIntValue("remain")) throw new Server.ApiError(1, "购买数量不能大于库存量");
            BigDecimal total = b.getBigDecimal("price").multiply(BigDecimal.valueOf(n)).setScale(2, RoundingMode.HALF_UP);
            String no = "LS" + System.currentTimeMillis() + (++s.seq);
            orders.add(o("id", no, "user", u.id, "buyid", b.get("buyId"), "leyingId", i.get("id"), "paid", false,
                    "time", Server.now() / 1000, "buyNumber", n, "buyPrice", b.get("price"), "buyTotalFee", total.doubleValue(),
                    "userName", name, "userPhone", phone, "userAddress", address, "userCredit", r.s("creditNumber")));
            String pay = "out_trade_no=\"" + no + "\"&subject=\"" + i.get("title") + " - " + b.get("title") + "\"&body=\""
                    + n + "件\"&total_fee=\"" + total + "\"&payment_type=\"1\"";
            return o("orderId", no, "willString", pay);
        });
        s.onOld("Leying/verifyorder", r -> {
            boolean paid = order(r.me(), r.s("outTradeNo")).getBooleanValue("paid");
            return new Server.Ok(paid ? "支付成功" : "订单未支付", o("success", paid));
        });
        s.onOld("Leying/orderDetail", r -> {
            JSONObject od = order(r.me(), r.s("id")), b = buy(od.getIntValue("buyid")), i = b.getJSONObject("item");
            return o("id", od.get("id"), "buyid", od.get("buyid"), "status", od.getBooleanValue("paid") ? "已支付" : "未支付",
                    "time", od.get("time"), "buyNumber", od.get("buyNumber"), "buyPrice", od.get("buyPrice"),
                    "buyTotalFee", od.get("buyTotalFee"), "buyTitle", b.get("title"), "buyDescription", b.get("description"),
                    "coverImgUrl", b.get("imgUrl"), "leyingCoverUrl", i.get("coverImgUrl"), "leyingTitle", i.get("title"),
                    "userName", od.get("userName"), "userPhone", od.get("userPhone"), "userAddress", od.get("userAddress"),
                    "userCredit", od.get("userCredit"));
        });
        s.onOld("Leying/deleteOrder", r -> {
            order(r.me(), r.s("id")).put("deleted", true);
            return new Server.Ok("订单已删除", null);
        });
        s.onOld("Leying/fetchLeyingIdByBuyId", r -> o("leyingId", buy(r.i("buyId")).getJSONObject("item").get("id")));
        s.pageOld("leying/shareDetail/", id -> {
            JSONObject i;
            try {
                i = item(Integer.parseInt(id));
            } catch (RuntimeException e) {
                return null;
            }
            return new String[]{"[影红小镇] - " + i.getString("title"), "<img src=\"" + i.getString("coverImgUrl")
                    + "\" width=\"100%\"><p>" + i.getString("summary") + "</p><p>" + i.getString("description") + "</p><p>截止时间: "
                    + String.format(Locale.ROOT, "%tF", i.getLongValue("limitDate") * 1000) + (finished(i) ? " (已结束)" : "") + "</p>"};
        });
    }

    JSONObject item(int id) {
        for (Object i : items) if (((JSONObject) i).getIntValue("id") == id) return (JSONObject) i;
        throw new Server.ApiError(1, "商品不存在");
    }

    /** The purchase option with its item under "item". */
    JSONObject buy(int buyId) {
        for (Object i : items)
            for (Object b : ((JSONObject) i).getJSONArray("buy"))
                if (((JSONObject) b).getIntValue("buyId") == buyId) return new JSONObject((JSONObject) b).fluentPut("item", i);
        throw new Server.ApiError(1, "套餐不存在");
    }

    JSONObject order(Server.User u, String no) {
        for (JSONObject od : orders)
            if (od.getString("id").equals(no) && od.getIntValue("user") == u.id && !od.getBooleanValue("deleted")) return od;
        throw new Server.ApiError(1, "订单不存在");
    }

    Map<Integer, Long> fav(int user) {
        return favs.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    static boolean finished(JSONObject i) {
        return i.getIntValue("isFinished") == 1 || Server.now() / 1000 > i.getLongValue("limitDate");
    }

    static JSONObject brief(JSONObject i) {
        return o("id", i.get("id"), "title", i.get("title"), "coverImgUrl", i.get("coverImgUrl"), "summary", i.get("summary"),
                "limitDate", i.get("limitDate"), "publishDate", i.get("publishDate"), "viewTime", i.get("viewTime"));
    }
}
