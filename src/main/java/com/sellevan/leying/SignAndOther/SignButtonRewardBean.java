package com.sellevan.leying.SignAndOther;

/**
 * Gson bean of the whole sign/memberSignUp reply for the plain sign button.
 */
public class SignButtonRewardBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String reward_message;
        private String sign_message;

        public String getReward_message() {
            return reward_message;
        }

        public String getSign_message() {
            return sign_message;
        }
    }
}
