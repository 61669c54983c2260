package com.sellevan.leying.model;

/**
 * Plain holder of four strings: nonce, timestamp, accessKey and signature.
 */
public class AuthParam {
    public String nonce;
    public String timestamp;
    public String accessKey;
    public String signature;

}
