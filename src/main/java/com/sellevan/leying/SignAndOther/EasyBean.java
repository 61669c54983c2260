package com.sellevan.leying.SignAndOther;

/**
 * Gson bean of a whole reply whose data is a plain string, such as Account/shareUrl.
 */
public class EasyBean {
    private String data;

    public String getData() {
        return data;
    }
}
