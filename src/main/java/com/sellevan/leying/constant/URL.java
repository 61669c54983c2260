/*
 * Holds the app's network addresses as string constants: two API base addresses, relative endpoint
 * paths grouped by feature (home, recruiting announcements, artist directory, personal center,
 * gifts, wallet, top-up, authentication, blacklist, sign-in, groups, reward tasks, messages,
 * account, settings, uploads, push, QR sharing), share-page prefixes, and complete links to fixed
 * images and web pages. The class has no methods or state, and every field is a public static
 * final String literal. Such fields are compile-time constants that Java copies into each class
 * using them, so changing a value means recompiling those classes. Endpoint paths are relative and
 * only become a request address once joined to a base address.
 */
package com.sellevan.leying.constant;

/**
 * Title: URL
 * <p>
 * Description:  URL constants
 */
public class URL {
    /**
     * API接口
     */
    public static final String API_HOST = "https://api.company.example/index.php/apiv2/";
    /**
     * API_V1_HOST has no trailing slash, unlike API_HOST above. API_HOST's trailing slash lets the
     * relative API_* paths below be appended directly, since none of them starts with a slash. For
     * example, API_HOST + API_INDEX gives apiv2/ followed by index/home with no doubled slash.
     */
    public static final String API_V1_HOST = "https://api.company.example/index.php/api";

    //首页
    public static final String API_INDEX = "index/home"; //首页
    /**
     * The splash path uses the other/ segment, like feedback and the uploads, not index/.
     */
    public static final String API_OTHER_SPLASH = "other/splash";  //闪屏页
    /**
     * The invitation-code path is listed with the home page but uses the personal/ segment, like
     * the profile and authentication paths.
     */
    public static final String API_INVITATION = "personal/getInvitationCode";  //邀请码

    //消息
    public static final String API_CHAT_GET_GROUP_NAME = "chat/getGroupName";

    //招聘
    public static final String API_ANNOUNCEMENT_LIST = "announcement/announcementList";  //招聘公告列表
    /**
     * All thirteen recruitment-announcement paths share the announcement/ segment, so renaming
     * that segment on the server means editing every one of these constants.
     */
    public static final String API_ANNOUNCEMENT_CATEGORY = "announcement/category";  //招聘公告分类
    public static final String API_ANNOUNCEMENT_PUBLISH = "announcement/publish";  //招聘公告发布
    public static final String API_ANNOUNCEMENT_SIGNUP = "announcement/signUp";  //招聘公告报名
    public static final String API_ANNOUNCEMENT_MEMBER_EMPLOYMENT = "announcement/memberEmployment";  //招聘公告员工录用
    public static final String API_ANNOUNCEMENT_DETAIL = "announcement/detail";  //招聘公告详情
    public static final String API_ANNOUNCEMENT_GET_SIGNUP_LIST = "announcement/getSignUpList";  //招聘公告报名列表
    public static final String API_ANNOUNCEMENT_CLICK = "announcement/announcementClick";  //招聘公告点击
    public static final String API_ANNOUNCEMENT_FAVORITE = "announcement/favorite";  //招聘公告收藏
    public static final String API_ANNOUNCEMENT_FAVORITE_LIST = "announcement/favoriteList";  //招聘公告收藏列表
    public static final String API_ANNOUNCEMENT_DELETE = "announcement/delete";  //招聘公告删除
    public static final String API_ANNOUNCEMENT_MY = "announcement/my";  //我的招聘公告
    public static final String API_ANNOUNCEMENT_CAN_PUBLISH = "announcement/canPublish";  //招聘公告可否发布

    //艺人名录
    public static final String API_ARTIST_LIST = "artist/artistList";
    /**
     * Several artist paths repeat the word inside the action name, so a constant name and its path
     * differ. For example, API_ARTIST_ADD_CLICK maps to artist/artistClick and API_ARTIST_FOLLOW
     * to artist/artistFollow.
     */
    public static final String API_ARTIST_CATEGORY = "artist/artistCategory";
    public static final String API_ARTIST_DETAIL = "artist/detail";
    public static final String API_ARTIST_ADD_CLICK = "artist/artistClick";
    public static final String API_ARTIST_IS_FOLLOW = "artist/isFollow";
    public static final String API_ARTIST_FOLLOW = "artist/artistFollow";
    public static final String API_ARTIST_REPORT = "artist/report";
    public static final String API_ARTIST_IS_FOLLOW_ME = "artist/isFollowMe";
    public static final String API_ARTIST_FOLLOW_FANS_LIST = "artist/followFansList";
    public static final String API_ARTIST_SEARCH_HINT = "artist/searchHint";

    //个人中心
    public static final String API_PERSONAL_ADD_PHOTO = "personal/addPhoto";
    /**
     * Photo and video add and delete paths share personal/ with the profile and authentication
     * paths.
     */
    public static final String API_PERSONAL_DELETE_PHOTO = "personal/deletePhoto";
    public static final String API_PERSONAL_ADD_VIDEO = "personal/addVideo";
    public static final String API_PERSONAL_DELETE_VIDEO = "personal/deleteVideo";

    //个人中心,金币礼物
    public static final String API_GIFT_ALL = "message/allGift";
    /**
     * Gift and coin paths use the message/ segment, not a gift segment, although they are grouped
     * under personal center here.
     */
    public static final String API_GIFT_SEND_GIFT_STATUS = "message/sendGiftStatus";
    public static final String API_GIFT_AB_GIFT = "message/ABGiftList";
    public static final String API_GIFT_CHECK_COIN = "message/checkCoin";
    public static final String API_GIFT_COIN = "message/getCoin";
    public static final String API_GIFT_SEND_LIST = "message/sendGiftList";
    public static final String API_GIFT_RECEIVE_LIST = "message/receiveGiftList";
    public static final String API_GIFT_CONFIRM_SEND = "message/confirmSendGift";
    /**
     * The constant says WITHDRAWAL, but the path is message/withDrawGift, a gift action unrelated
     * to the withdrawal/ paths below.
     */
    public static final String API_GIFT_WITHDRAWAL_GIFT = "message/withDrawGift";
    public static final String API_GIFT_DELETE_SEND_GIFT = "message/deleteSendGift";
    public static final String API_GIFT_DELETE_RECEIVE_GIFT = "message/deleteReceiveGift";
    public static final String API_GIFT_SEND = "message/sendGift";

    //个人中心,资金流水,提现
    public static final String API_WALLET_INFO = "withdrawal/walletInfo";
    /**
     * Wallet and withdrawal paths share withdrawal/. API_WALLET_WITHDRAWAL_INFO uses the
     * all-lowercase action getwithdrawalinfo while its neighbours are camelCase, so copy the
     * literal exactly.
     */
    public static final String API_WALLET_WITHDRAWAL_APPLY = "withdrawal/withdrawalApply";
    public static final String API_WALLET_BIND_ALIPAY = "withdrawal/bindAlipay";
    public static final String API_WALLET_WITHDRAWAL_DETAIL = "withdrawal/withdrawalDetail";
    public static final String API_WALLET_WITHDRAWAL_LIST = "withdrawal/withdrawalList";
    public static final String API_WALLET_WITHDRAWAL_INFO = "withdrawal/getwithdrawalinfo";
    public static final String API_WALLET_ACCOUNT_DETAIL = "withdrawal/accountDetail";
    public static final String API_WALLET_ACCOUNT_DETAIL_LIST = "withdrawal/accountDetailList";
    public static final String API_WALLET_ACCOUNT_DETAIL_DELETE = "withdrawal/accountDetailDelete";
    public static final String API_WALLET_WITHDRAWAL_DELETE = "withdrawal/deleteWithdrawal";
    /**
     * This constant drops the WALLET_ prefix its group uses but still points at the withdrawal/
     * segment.
     */
    public static final String API_WITHDRAWAL_FAILED_READ = "withdrawal/readWithdrawalFailedStatus";

    //个人中心,余额充值
    public static final String API_CHARGE_CONFIG = "message/chargeConfig";
    /**
     * Top-up paths use message/, the same segment as gifts, not withdrawal/.
     */
    public static final String API_CHARGE_GEN_CHARGE_ORDER = "message/genChargeOrder";
    public static final String API_CHARGE_VERIFY_ORDER = "message/verifyOrder";
    public static final String API_CHARGE_HISTORY_DELETE = "message/deleteCharge";
    public static final String API_CHARGE_LIST = "message/chargeList";

    //个人中心,个人信息
    public static final String API_PROFILE_UPDATE = "personal/update";
    /**
     * The profile read paths and API_PROFILE_UPDATE all sit under personal/.
     */
    public static final String API_PROFILE = "personal/profile";
    public static final String API_PROFILE_SIMPLE = "personal/profileSimple";


    //认证
    public static final String API_AUTH_STATUS = "personal/authStatus";
    public static final String API_AUTH = "personal/authentication";
    public static final String API_COMPANY_AUTH_STATUS = "personal/companyAuthStatus";
    public static final String API_COMPANY_AUTH = "personal/companyAuth";
    /**
     * The image-upload path is listed with authentication but uses other/, the same segment as
     * API_UPLOAD_VIDEO further down.
     */
    public static final String API_UPLOAD_IMAGE = "other/uploadImage";  //上传图片


    //个人资料,黑名单
    public static final String API_CHAT_IS_BLACK = "message/isBlack";
    /**
     * Blacklist and user-detail paths use message/ despite the CHAT_ in their names, while
     * API_CHAT_GET_GROUP_NAME uses chat/.
     */
    public static final String API_CHAT_BLACK_DETAIL = "message/blackDetail";
    public static final String API_CHAT_BLACK_LIST = "message/blacklist";
    public static final String API_CHAT_BLACK_SOMEONE = "message/black";
    public static final String API_CHAT_USER_DETAIL = "message/userDetail";


    //签到
    public static final String API_SIGN_MEMBER_GET_INFO = "sign/getMemberSignInfo";
    public static final String API_SIGN_MEMBER_UP = "sign/memberSignUp";


    //群组
    public static final String API_GET_CREATE = "chat/getGroupCreateIdByGroupId";



    //悬赏任务
    public static final String API_MONEYREWARD_ACCEPT = "task/acceptMoneyReward";  //悬赏承接
    /**
     * All four reward-task paths share the task/ segment.
     */
    public static final String API_MONEYREWARD_GET = "task/getMoneyReward";  //获取悬赏
    public static final String API_MONEYREWARD_PLAY = "task/playMoneyReward";  //悬赏发布
    public static final String API_MONEYREWARD_GETMEMBER = "task/getMemberMoneyReward";  //获取用户悬赏


    //我的消息
    public static final String API_CHAT_GET_UID = "message/getuid";
    /**
     * These message/ paths cover the chat user id, user info, and the chat-service id and token.
     * The constant names say CHAT, but the segment is message/.
     */
    public static final String API_CHAT_GET_USER_INFO = "message/getuserinfo";
    public static final String API_CHAT_GET_RONG_CLOUD_ID = "message/getRongCloudId";
    public static final String API_CHAT_REFRESH_RONG_CLOUD_TOKEN = "message/refreshRongCloudToken";
    public static final String API_CHAT_CAN_SEND_MESSAGE = "message/canSendMessage";



    //用户登录,注册
    public static final String API_GET_VERIFY_CODE = "account/getverifycode";
    /**
     * Login, registration and password paths share account/ and use all-lowercase action names
     * such as getverifycode and thirdlogin, unlike most camelCase paths in this class.
     */
    public static final String API_CHECK_VERIFY_CODE = "account/checkverifycode";
    public static final String API_REGISTER = "account/register";
    public static final String API_LOGIN = "account/login";
    public static final String API_FORGET_PASSWORD = "account/forgetpassword";
    public static final String API_MODIFY_PASSWORD = "account/modifypassword";
    public static final String API_THIRD_LOGIN = "account/thirdlogin";

    //系统设置
    public static final String API_CONFIRM_PASSWORD = "account/confirmPassword";
    /**
     * Settings paths mix casing on account/: confirmPassword and changeMobile are camelCase, and
     * the rest are lowercase.
     */
    public static final String API_BIND_OLD_USER = "account/bindolduser";
    public static final String API_AUTO_LOGIN = "account/autologin";
    public static final String API_LOGOUT = "account/logout";
    public static final String API_BIND_THIRD_PLATFORM = "account/bindthirdplatform";
    public static final String API_UNBIND_THIRD_PLATFORM = "account/unbindthirdplatform";
    public static final String API_CHANGE_MOBILE = "account/changeMobile";

    //其他
    public static final String API_OTHER_FEEDBACK = "other/feedback";  //意见反馈
    public static final String API_UPDATE = "other/updateApp";  //更新版本

    //公共
    public static final String API_UPLOAD_VIDEO = "other/uploadVideo";
    /**
     * The video-upload and city-list paths share other/.
     */
    public static final String API_CITY = "other/city";

    //定向推送
    public static final String API_PUSH_SET_DIRECTIONALPUSH = "Push/doDirectionalPush";
    /**
     * Push paths start with a capitalized Push/ segment, and the QR paths below with Account/. The
     * login paths above use lowercase account/. Each constant keeps the case its literal holds.
     */
    public static final String API_PUSH_GET_DIRECTIONALPUSH = "Push/getDirectionalPush";

    //二维码分享
    public static final String API_QR_SHARE = "Account/shareUrl";
    public static final String API_QR_CREATE = "Account/createShareQr";

    /**
     * 分享路径
     */
    public static final String URL_SHARE_ARTIST = "http://api.company.example/index.php/api/artist/shareDetail/";
    /**
     * Both share prefixes end in a slash, so whatever is appended becomes the last path segment.
     * They use plain http on the same index.php/api path that API_V1_HOST gives over https.
     */
    public static final String URL_SHARE_ANNOUNCEMENT = "http://api.company.example/index.php/api/announcement/shareDetail/";

    /**
     * 第三方文件
     */
    public static final String CERTIFICATE_EXAMPLE = "http://cdn.company.example/certificate_example.png";
    /**
     * These are complete image addresses, used without a base address, unlike the relative API_*
     * paths.
     */
    public static final String DEFAULT_AVATAR = "http://cdn.company.example/web/default_avatar.png";
    public static final String DEFAULT_LOGO = "http://cdn.company.example/public/default_logo.png";
    /**
     * The download link uses an open/ path rather than the api or apiv2 paths.
     */
    public static final String APP_DOWNLOAD = "http://api.company.example/index.php/open/download/download";  //app下载地址

    /**
     * URL_SELLEVAN and HOME_PAGE hold the same string, yet they are separate constants, so
     * changing one leaves the other as it was.
     */
    public static final String URL_SELLEVAN = "http://www.company.example";
    public static final String HOME_PAGE = "http://www.company.example";

    /**
     * These three web pages differ only in the final segment of their open/news/ path.
     */
    public static final String WEB_ANNOUNCEMENT_KNOWN = "http://api.company.example/index.php/open/news/19";
    public static final String WEB_WALLET_KNOWN = "http://api.company.example/index.php/open/news/20";
    public static final String SERVICE_TERM = "http://api.company.example/index.php/open/news/18";

    /**
     * A complete image address on its own host, outside the API and share paths.
     */
    public static final String URL_LOGO_180 = "http://download.company.example/Logo_180.png";
}
