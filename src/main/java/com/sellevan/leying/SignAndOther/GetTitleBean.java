/*
 * Holds the parsed reply as one nested Data object with the group id, group name, portrait URI,
 * creator id and creator nickname, all strings.
 */
package com.sellevan.leying.SignAndOther;

/**
 * Gson bean of the whole chat/getGroupName reply: the group and its creator.
 */
public class GetTitleBean {
    /**
     * Only deserialization sets it, so it stays null when the reply lacks data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String groupId;
        private String groupName;
        private String portraitUri;
        private String createId;
        private String nicename;  // 创建者昵称

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public String getCreateId() {
            return createId;
        }

        public String getNicename() {
            return nicename;
        }
    }
}
