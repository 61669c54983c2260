/*
 * Holds an identity verification record for a user: personal name and ID number, card image
 * references, per-field error flags, and a certificate for company verification. parse and
 * parseCompanyAuth fill different subsets of fields from server JSON, and both share the status
 * and description keys. Once status equals Artist.AUTH_STATUS_PASS, the getters mask the name and
 * ID number. The whole record goes through a Parcel as a fixed sequence of values.
 */
package com.sellevan.leying.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.utils.StringUtils;

public class Authentication implements Parcelable {
    public boolean isAuth;
    public int status;
    public String description;

    public String name;
    public String identityNumber;
    public String identityCardA;
    public String identityCardB;
    public String identityCardHold;

    /**
     * Per-field flags read from JSON, each marking one submitted item as faulty.
     */
    public boolean nameError;
    public boolean identityError;
    public boolean cardAError;
    public boolean cardBError;
    public boolean cardHoldError;

    /**
     * Set only by parseCompanyAuth; parse leaves it null.
     */
    public String certificate;

    public Authentication() {

    }

    /**
     * Masks only when verified and non-empty, keeping the first character and starring the rest,
     * so "张三丰" gives "张**"; otherwise the raw name comes back.
     */
    public String getName() {
        if (status == Artist.AUTH_STATUS_PASS && !StringUtils.isEmpty(name)) {
            String formatted = String.valueOf(name.charAt(0));
            for (int i = 1; i < name.length(); ++i) {
                formatted += "*";
            }
            return formatted;
        }
        return name;
    }

    public String getIdentityNumber() {
        if (status == Artist.AUTH_STATUS_PASS && !StringUtils.isEmpty(identityNumber)) {
            // Keeps the first and last three digits of an 18-digit run and stars the middle
            // twelve, so "110101199001011234" gives "110************234"; text without such a run
            // is returned unchanged.
            return identityNumber.replaceAll("(\\d{3})\\d{12}(\\d{3})", "$1************$2");
        }
        return identityNumber;
    }

    /**
     * Missing keys leave false, 0 or null, and a null json returns a blank record.
     */
    public static Authentication parse(JSONObject json) {
        Authentication result = new Authentication();
        if (null != json) {
            result.isAuth = json.getBooleanValue("authentication");
            result.status = json.getIntValue("status");
            result.description = json.getString("description");

            result.name = json.getString("name");
            result.identityNumber = json.getString("identityNumber");
            result.identityCardA = json.getString("identityCardA");
            result.identityCardB = json.getString("identityCardB");
            result.identityCardHold = json.getString("identityCardHold");

            result.nameError = json.getBooleanValue("nameError");
            result.identityError = json.getBooleanValue("identityError");
            result.cardAError = json.getBooleanValue("cardAError");
            result.cardBError = json.getBooleanValue("cardBError");
            result.cardHoldError = json.getBooleanValue("cardHoldError");
        }
        return result;
    }

    /**
     * Reads only the shared status keys and the certificate.
     */
    public static Authentication parseCompanyAuth(JSONObject json) {
        Authentication result = new Authentication();
        if (null != json) {
            result.isAuth = json.getBooleanValue("authentication");
            result.status = json.getIntValue("status");
            result.description = json.getString("description");

            result.certificate = json.getString("certificate");
        }
        return result;
    }

    /**
     * Must mirror writeToParcel value for value; booleans travel as int 1 or 0, and any other int
     * reads as false.
     */
    public Authentication(Parcel in) {
        isAuth = in.readInt() == 1;
        status = in.readInt();
        description = in.readString();
        name = in.readString();
        identityNumber = in.readString();
        identityCardA = in.readString();
        identityCardB = in.readString();
        identityCardHold = in.readString();
        nameError = in.readInt() == 1;
        identityError = in.readInt() == 1;
        cardAError = in.readInt() == 1;
        cardBError = in.readInt() == 1;
        cardHoldError = in.readInt() == 1;
        certificate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isAuth ? 1 : 0);
        dest.writeInt(status);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(identityNumber);
        dest.writeString(identityCardA);
        dest.writeString(identityCardB);
        dest.writeString(identityCardHold);
        dest.writeInt(nameError ? 1 : 0);
        dest.writeInt(identityError ? 1 : 0);
        dest.writeInt(cardAError ? 1 : 0);
        dest.writeInt(cardBError ? 1 : 0);
        dest.writeInt(cardHoldError ? 1 : 0);
        dest.writeString(certificate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Authentication> CREATOR = new Creator<Authentication>() {
        @Override
        public Authentication createFromParcel(Parcel in) {
            return new Authentication(in);
        }

        @Override
        public Authentication[] newArray(int size) {
            return new Authentication[size];
        }
    };
}
