/*
 * Holds the logged-in user's tokens, key pair, coin balance and profile, and builds the signed
 * fixed parameters added to network requests. parse creates an entity from a login response, while
 * parseAll and parseSome update an existing one; parseSome needs profile to be set already. The
 * signing helpers take the current user from LoginHelper, or take keys directly, and hash
 * secretKey + timestamp + nonce. They send accessKey, timestamp, nonce and the hash, so the secret
 * key itself never goes into the request.
 */
package com.sellevan.leying.entity;

import com.tornerio.frame.util.ConfusionAlgorithm;
import com.sellevan.leying.logic.LoginHelper;
import com.loopj.android.http.RequestParams;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONObject;

public class UserEntity extends BaseEntity {

    private static final long serialVersionUID = -8782585195041842485L;

    public String tokenId;

    public String rongCloudToken;

    public String accessKey;

    public String secretKey;

    public String username;

    public int coin;

    public ArtistEntity profile;

    /**
     * Expects a non-null object. The profile is parsed from the same flat JSON object as the
     * credentials.
     */
    public static UserEntity parse(JSONObject jObject) {
        UserEntity bean = new UserEntity();

        bean.tokenId = jObject.optString("token");
        bean.rongCloudToken = jObject.optString("rongCloudToken");
        bean.accessKey = jObject.optString("accessKey");
        bean.secretKey = jObject.optString("secretKey");
        bean.id = jObject.optString("userId");
        bean.username = jObject.optString("username");
        bean.coin = jObject.optInt("coin");
        bean.profile = ArtistEntity.parse(jObject);

        return bean;
    }

    /**
     * Refreshes username, id, coin and a new profile, but keeps the tokens and keys already on the
     * entity.
     */
    public static void parseAll(UserEntity entity, JSONObject jObject) {
        if (jObject != null) {
            entity.username = jObject.optString("username");
            entity.id = jObject.optString("userId");
            entity.coin = jObject.optInt("coin");
            entity.profile = ArtistEntity.parse(jObject);
        }
    }

    // 修改基本信息
    public static void parseSome(UserEntity entity, JSONObject jObject) {
        if (jObject != null) {
            entity.username = jObject.optString("username");
            entity.coin = jObject.optInt("coin");
            entity.profile.tag = jObject.optString("tag");
            entity.profile.nicename = jObject.optString("nicename");
            entity.profile.gender = jObject.optInt("gender");
            entity.profile.authentication = jObject.optInt("authentication") == 1;
            entity.profile.authenticationInfo = jObject.optString("authenticationInfo");
            entity.profile.identity = jObject.optString("identity");
            entity.profile.avatar = jObject.optString("avatar");
            entity.profile.category = jObject.optString("category");
            entity.profile.subCategory = jObject.optString("subCategory");
        }
    }

    /**
     * Does nothing when LoginHelper has no user, so the request goes out without these parameters.
     */
    public static void addFixedParams(RequestParams requestParams) {
        UserEntity user = LoginHelper.getInstance().getUserEntity();
        if (user != null) {
            addFixedParams(requestParams, user.accessKey, user.secretKey);
        }
    }

    public static RequestParams addFixedParams(String accessKey, String secretKey) {
        RequestParams requestParams = new RequestParams();
        addFixedParams(requestParams, accessKey, secretKey);
        return requestParams;
    }

    /**
     * Builds a fresh UUID nonce and millisecond timestamp on each call, so each signature differs.
     * The hash input is secretKey, then timestamp, then nonce, with no separators. If SHA-1 is
     * unavailable, the other three parameters are still added but "signature" is not.
     */
    private static void addFixedParams(RequestParams requestParams, String accessKey, String secretKey) {
        String nonce = UUID.randomUUID().toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String original = new StringBuilder().append(secretKey).append(timestamp).append(nonce)
                .toString();
        requestParams.put("accessKey", accessKey);
        requestParams.put("timestamp", timestamp);
        requestParams.put("nonce", nonce);

        try {
            String signature = ConfusionAlgorithm.getHashText(original, ConfusionAlgorithm.ALGORITHM_SHA_1);
            requestParams.put("signature", signature);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Defaults to "putong" when no user is logged in; when there is a user, its profile must be
     * non-null.
     */
    public static RequestParams addIdentifyParams(RequestParams requestParams) {
        UserEntity user = LoginHelper.getInstance().getUserEntity();
        String identifyType = "putong";
        if (user != null) {
            identifyType = String.valueOf(user.profile.identity);
        }
        requestParams.add("identifyType", identifyType);
        return requestParams;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("User Entity  --------->   ");
        sb.append("id = ").append(this.id).append(", ");
        sb.append("name = ").append(this.profile.nicename).append(", ");
        sb.append("tokenId = ").append(this.tokenId).append(", ");
        sb.append("accessKey = ").append(this.accessKey).append(", ");
        sb.append("secretKey = ").append(this.secretKey).append(", ");
        sb.append("avatar = ").append(this.profile.avatar).append(", ");

        return sb.toString();
    }

    /**
     * Maps an identity code to its display label; unknown codes fall through to the same label as
     * "putong". A null argument throws NullPointerException, since a switch on a String
     * dereferences it.
     */
    public static String getIdentifyString(String identify) {
        String tempString = "";
        switch (identify) {
            case "putong":
            default:
                tempString = "随便看看";
                break;
            case "yiren":
                tempString = "艺人";
                break;
            case "huodongfang":
                tempString = "活动方";
                break;
            case "sheying":
                tempString = "摄影机构";
                break;
        }
        return tempString;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
