package com.sellevan.leying.adapter;

import java.util.List;

/**
 * Gson bean of the whole task/getMemberMoneyReward reply: the member's unfinished and finished
 * reward tasks.
 */
public class MemberReward {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<un_finish_list> un_finish_list;
        private List<finish_list> finish_list;
        private String money_reward_description;

        public List<un_finish_list> getUn_finish_list() {
            return un_finish_list;
        }

        public List<finish_list> getFinish_list() {
            return finish_list;
        }

        public String getMoney_reward_description() {
            return money_reward_description;
        }
    }

    /**
     * A task not finished yet; status "1" can be accepted, "2" is in progress, "88" can be claimed.
     */
    public static class un_finish_list extends Reward.getlist {
    }

    public static class finish_list {
        private String title;
        private String finish_time;
        private String coin;

        public String getTitle() {
            return title;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getCoin() {
            return coin;
        }
    }
}
