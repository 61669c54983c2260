/*
 * Maps the sign-in reply into nested Data: today's signed flag, a status string, a description,
 * the member cards and the per-day calendar. Field names copy the reply's snake_case keys because
 * Gson matches fields by name and no field here carries another name, so renaming a field breaks
 * parsing of that key.
 */
package com.sellevan.leying.SignAndOther;

import java.util.List;

/**
 * Gson bean of the whole sign/getMemberSignInfo reply.
 */
public class SignBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String description;
        /**
         * Primitive, so it reads as false when the reply omits the key.
         */
        private boolean is_sign_up;  // 今日已签到
        private String status;  // "1": 九宫格抽奖签到
        /**
         * Null, not empty, when the reply omits the list, so callers must check before iterating.
         */
        private List<MemberList> member_list;
        /**
         * Null as well when the reply has no calendar.
         */
        private List<SignInfo> sign_info;

        public String getDescription() {
            return description;
        }

        /**
         * The doubled "Is" comes from deriving the getter name from the field name is_sign_up.
         */
        public boolean isIs_sign_up() {
            return is_sign_up;
        }

        public String getStatus() {
            return status;
        }

        public List<MemberList> getMember_list() {
            return member_list;
        }

        public List<SignInfo> getSign_info() {
            return sign_info;
        }

        /**
         * A card of the nine-card grid: an artist or photographer.
         */
        public static class MemberList {
            private String memberid;
            private String nicename;
            private String avatar;
            private String category;

            public String getMemberid() {
                return memberid;
            }

            public String getNicename() {
                return nicename;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCategory() {
                return category;
            }
        }

        /**
         * One day of the sign-in calendar.
         */
        public static class SignInfo {
            private String sign_name;
            private String sign_time;
            /**
             * Primitive, so a missing key reads as not signed for that day.
             */
            private boolean is_sign;

            public String getSign_name() {
                return sign_name;
            }

            public String getSign_time() {
                return sign_time;
            }

            public boolean isIs_sign() {
                return is_sign;
            }
        }
    }
}
