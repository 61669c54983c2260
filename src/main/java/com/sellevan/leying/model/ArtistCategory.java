/*
 * Holds integer codes for artist categories, starting at CATEGORY_ALL = 0, with Chinese display
 * labels, plus an id and label pair for one category entry. The "其他" label is the same text that
 * Artist.getCategory strips out of category strings.
 */
package com.sellevan.leying.model;

public class ArtistCategory {
    public final static int CATEGORY_ALL = 0;
    public final static int CATEGORY_MODEL = 1;
    public final static int CATEGORY_ACTOR = 2;
    public final static int CATEGORY_DANCE = 3;
    public final static int CATEGORY_LIYI = 4;
    public final static int CATEGORY_NET_HOT = 5;
    public final static int CATEGORY_ATHOR = 6;
    public final static int CATEGORY_PHOTOER = 7;

    public final static String CATEGORY_STRING_ALL = "全部";
    public final static String CATEGORY_STRING_MODEL = "模特";
    public final static String CATEGORY_STRING_ACTOR = "演员";
    public final static String CATEGORY_STRING_DANCE = "歌舞";
    public final static String CATEGORY_STRING_LIYI = "礼仪";
    public final static String CATEGORY_STRING_NET_HOT = "网红";
    public final static String CATEGORY_STRING_PHOTOER = "摄影师";
    public final static String CATEGORY_STRING_OTHER = "其他";

    public String id;
    public String categoryString;


}
