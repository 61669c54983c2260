/*
 * Intercepts custom-scheme links clicked in a WebView and turns them into callbacks for registered
 * listeners. shouldOverrideUrlLoading matches the URL against fixed action prefixes. On a match,
 * notifyAllListener reads a JSON result from the URL's last path segment, shows its message as a
 * toast, and passes the action, success flag, message and data object to each listener in a shared
 * static list. The is* helpers let listeners compare the action they receive against those
 * prefixes.
 */
package com.sellevan.leying.logic;

import android.content.Context;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebProtocolActionHelper extends LeyingCommonModule {

    /**
     * Single shared instance; the listener list is static as well, so every caller of getInstance
     * sees the same registrations.
     */
    private static final WebProtocolActionHelper HELPER = new WebProtocolActionHelper();
    private static final List<WebProtocolActionListener> LIST = new ArrayList<>();

    /**
     * Each prefix ends with a slash, so none is a prefix of another and the order of the checks
     * below never changes which action matches; the matched constant itself is what listeners
     * receive as the action.
     */
    private static final String ACTION_RECHARGE = "yucai-yc://recharge/";//充值
    private static final String ACTION_WITHDRAWAL = "yucai-yc://withdrawal/";//提现
    private static final String ACTION_REGISTER = "yucai-yc://register/";
    private static final String ACTION_DEBTINVEST = "yucai-yc://debtinvest/";//标的投资
    private static final String ACTION_INVEST = "yucai-yc://invest/";//计划投资
    private static final String ACTION_AUTO_INVEST = "yucai-yc://autoinvestagreement/";
    private static final String ACTION_BROKE = "yucai-yc://broke/";
    private static final String ACTION_BROKEDETIAL = "yucai-yc://brokedetial/";
    private static final String ACTION_LOGIN = "yucai-yc://login/";//登录

    public static WebProtocolActionHelper getInstance() {
        return HELPER;
    }

    /**
     * Listeners are kept in a plain list, so registering the same one twice makes it receive each
     * callback twice, and remove takes off one copy.
     */
    public void registerListener(WebProtocolActionListener listener) {
        LIST.add(listener);
    }

    public void unReigisterListener(WebProtocolActionListener listener) {
        LIST.remove(listener);
    }

    public static boolean shouldOverrideUrlLoading(Context context, WebView webView, String url) {
        printf(url);
        return url.startsWith(ACTION_RECHARGE) ? getInstance().notifyAllListener(context, ACTION_RECHARGE, url) :
                url.startsWith(ACTION_WITHDRAWAL) ? getInstance().notifyAllListener(context, ACTION_WITHDRAWAL, url) :
                        url.startsWith(ACTION_REGISTER) ? getInstance().notifyAllListener(context, ACTION_REGISTER, url) :
                                url.startsWith(ACTION_DEBTINVEST) ? getInstance().notifyAllListener(context, ACTION_DEBTINVEST, url) :
                                        url.startsWith(ACTION_INVEST) ? getInstance().notifyAllListener(context, ACTION_INVEST, url) :
                                                url.startsWith(ACTION_AUTO_INVEST) ? getInstance().notifyAllListener(context, ACTION_AUTO_INVEST, url) :
                                                        url.startsWith(ACTION_BROKE) ? getInstance().notifyAllListener(context, ACTION_BROKE, url) :
                                                                url.startsWith(ACTION_BROKEDETIAL) ? getInstance().notifyAllListener(context, ACTION_BROKEDETIAL, url) :
                                                                        url.startsWith(ACTION_LOGIN) ? getInstance().notifyAllListener(context, ACTION_LOGIN, url) :
                                                                                false;
    }

    private boolean notifyAllListener(Context context, String action, String url) {
        // The payload is everything after the last slash, URL-decoded; for example, a segment
        // %7B%22code%22%3A1%7D becomes {"code":1}, giving success true with an empty message and
        // null data.
        String json = url.substring(url.lastIndexOf("/") + 1);
        json = URLDecoder.decode(json);
        String msg = null;
        // With an empty payload no JSON is read, and listeners still get success true with a null
        // message and null data.
        boolean success = true;
        JSONObject object = null;
        if(!isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Only code 1 counts as success; a missing code reads as 0 through optInt and
                // therefore as failure. A missing message gives an empty string, which is still
                // passed to showToast.
                success = 1 == jsonObject.optInt("code");
                msg = jsonObject.optString("message");
                object = jsonObject.optJSONObject("data");
                showToast(context, msg);
            } catch (JSONException exception) {
                // For an unparseable payload, success is false, msg and data stay null, and no
                // toast is shown.
                success = false;
                exception.printStackTrace();
            }
        }
        // The loop walks the static list directly, so a listener that registers or unregisters
        // from inside onActionFinished would make the ArrayList iterator throw
        // ConcurrentModificationException.
        for (WebProtocolActionListener each : LIST) {
            each.onActionFinished(action, success, msg, object);
        }
        // Always true once a prefix has matched, even when parsing failed.
        return true;
    }

    public static final boolean isRecharge(String action) {
        return ACTION_RECHARGE.equals(action);
    }

    public static final boolean isWithdrawal(String action) {
        return ACTION_WITHDRAWAL.equals(action);
    }

    public static final boolean isRegister(String action) {
        return ACTION_REGISTER.equals(action);
    }

    /**
     * Private; outside callers use isInvests, which accepts either investment action.
     */
    private static final boolean isDebtinvest(String action) {
        return ACTION_DEBTINVEST.equals(action);
    }

    private static final boolean isInvest(String action) {
        return ACTION_INVEST.equals(action);
    }

    public static final boolean isAutoInvest(String action) {
        return ACTION_AUTO_INVEST.equals(action);
    }

    public static final boolean isBroke(String action) {
        return ACTION_BROKE.equals(action);
    }

    public static final boolean isBrokedetail(String action) {
        return ACTION_BROKEDETIAL.equals(action);
    }

    public static final boolean isLogin(String action) {
        return ACTION_LOGIN.equals(action);
    }

    public static final boolean isInvests(String action) {
        return isInvest(action) || isDebtinvest(action);
    }

    /**
     * Drops every listener for every caller, since the list is shared through the single instance.
     */
    public void onDestory() {
        LIST.clear();
    }

    public interface WebProtocolActionListener {
        void onActionFinished(String action, boolean success, String msg, JSONObject data);
    }

}
