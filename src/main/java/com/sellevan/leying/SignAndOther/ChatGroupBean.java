/*
 * Holds the parsed reply as one nested Data object with the creator's member id, nickname and
 * avatar, all strings read through getters.
 */
package com.sellevan.leying.SignAndOther;

/**
 * Gson bean of the whole chat/getGroupCreateIdByGroupId reply: the group's creator.
 */
public class ChatGroupBean {
    /**
     * Stays null when the reply has no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String memberid;
        private String nicename;
        private String avatar;

        public String getMemberid() {
            return memberid;
        }

        public String getNicename() {
            return nicename;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
