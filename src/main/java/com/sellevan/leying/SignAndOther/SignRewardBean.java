package com.sellevan.leying.SignAndOther;

import java.util.List;

/**
 * Gson bean of the whole sign/memberSignUp reply for a card click: the rewards of all nine cards
 * and the messages for the one drawn.
 */
public class SignRewardBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private RewardList reward_list;
        private String reward_message;
        private String sign_message;

        public RewardList getReward_list() {
            return reward_list;
        }

        public String getReward_message() {
            return reward_message;
        }

        public String getSign_message() {
            return sign_message;
        }
    }

    public static class RewardList {
        private List<String> no;  // 九张卡片的奖励, 按卡片顺序

        public List<String> getNo() {
            return no;
        }
    }
}
