package com.sellevan.leying.adapter;

import java.util.List;

/**
 * Gson bean of the whole task/getMoneyReward reply: the reward tasks open to accept.
 */
public class Reward {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<getlist> list;
        private String money_reward_description;

        public List<getlist> getList() {
            return list;
        }

        public String getMoney_reward_description() {
            return money_reward_description;
        }
    }

    /**
     * A reward task; status "1" can be accepted, "2" is in progress, "3" can be claimed.
     */
    public static class getlist {
        private String id;
        private String title;
        private String coin;
        private String description;
        private String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoin() {
            return coin;
        }

        public String getDescription() {
            return description;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
