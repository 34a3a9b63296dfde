/*
 * Holds the fixed web addresses the app opens or shares, as public string constants built on a few
 * base hosts. Most pages are paths on one file host, joined either to CMSFILE, which has no
 * trailing slash, or to the private CMS_H5_URL, which has one. Every value is a compile-time
 * constant, so any class reading one gets the text copied in when it compiles and must be rebuilt
 * after a change here. Constants ending in '?' or '=' are prefixes meant to be followed by a query
 * value.
 */
package com.fenvemex.hsbb.common;

public class JumpUrlConst {
    /**
     * Base with no trailing slash, so each path joined to it must start with '/': CMSFILE +
     * "/uploads/kefu/kefu1.html" gives exactly one slash between host and path.
     */
    public static final String CMSFILE = "http://cmsfile.transitnet.example";
    /**
     * Separate site root that already ends in '/', not derived from CMSFILE.
     */
    public static final String PAGE_URL = "http://www.transitnet.example/";

    /**
     * Same host as CMSFILE but ending in '/', so paths joined to it (from NEW_MY_ORDER on) start
     * without a slash; joining a '/'-prefixed path here or an unprefixed one to CMSFILE would
     * double or drop the slash.
     */
    private static final String CMS_H5_URL = "http://cmsfile.transitnet.example/";
    /**
     * Full address on its own host, so changing either CMS base leaves it unaffected.
     */
    public static final String GAME_SEARCH = "http://game.transitnet.example/portal/pages/search.html";
    /**
     * Ends at 'mac=', so a value has to be appended; used bare it sends the parameter empty.
     */
    public static final String PORTAL_URL = "http://portal.transitnet.example/wifiapp/android.php?mac=";
    /**
     * Ends in '?', so a query such as "key=value" can be appended directly without adding a
     * separator.
     */
    public static final String TRAFFIC_STATISTICS = CMSFILE + "/uploads/wifi/flux/html/flux.html?";
    public static final String KEFU_H5_URL = CMSFILE + "/uploads/kefu/kefu1.html";
    //用户隐私政策,
    public static final String USER_PRIVACY = CMSFILE + "/uploads/wifi/helpV3/helpV3/newProtocol1.html";
    //隐私政策,
    public static final String PRIVACY_POLICY = CMSFILE + "/uploads/wifi/helpV3/helpV3/newProtocol2.html";
    //用户等级规则
    public static final String USER_LEVEL = CMSFILE + "/uploads/wifi/memberV2/member_g.html";
    /**
     * Unlike the neighbouring pages this one sits under help_m, outside the AppH5 tree.
     */
    public static final String RULE_URL = CMSFILE + "/uploads/wifi/help_m/member_html/rules_flux.html";
    //用户会员中心
    public static final String USER_MEMBER_CENTER = CMSFILE + "/uploads/wifi/AppH5/member/html/member.html";
    //会员权益
    public static final String MEMBER_COUPON_URL = CMSFILE + "/uploads/wifi/AppH5/member/html/interests_y.html";
    //比率奖励说明
    public static final String TASK_RULES = CMSFILE + "/uploads/wifi/face/html/profit.html";
    //签到规则
    public static final String SIGN_RULES = CMSFILE + "/uploads/wifi/face/html/rules.html";
    //权益列表
    public static final String PRIVILEGE_LIST = CMSFILE + "/uploads/wifi/AppH5/member/html/member_list.html";
    //会员规则
    public static final String MEMBERSHIP_RULES = CMSFILE + "/uploads/wifi/AppH5/member/html/rules_member.html";
    //Vip金币说明
    public static final String USER_VIP_GOLD = CMSFILE + "/uploads/wifi/AppH5/member/html/goldRules.html";
    //任务中心我的余额帮助
    public static final String TASK_BALANCE_HELP = CMSFILE + "/uploads/wifi/AppH5/redPacket4New/rules_wallet.html ";
    //任务 -余额提现帮助
    public static final String TASK_BALANCE_WITHDRAW_HELP = CMSFILE + "/uploads/wifi/AppH5/redPacket4New/rules_cash.html ";
    //任务分享页面
    public static final String TASK_SHARE_URL = CMSFILE + "/uploads/wifi/AppH5/redPacket4New/taskShare.html";
    //兑换红包流程介绍
    public static final String TASK_HEL = CMSFILE + "/uploads/wifi/AppH5/redPacket4New/rules_help.html";
    //我的游戏
    public static final String MYGAMES_URL = "http://play.transitnet.example/mobile.php?s=/subscriber.html&income=grzx";

    //协议服务详情的跳转
    public static final String PRESENTATION_BINDING_USER_PROTOCOL = CMSFILE + "/uploads/wifi/luodiye/html/CreateLink20190322034835.html";
    //商务合作说明界面
    public static final String BUSINESS_COOPERATION = CMSFILE + "/uploads/wifi/helpV3/helpV2/business.html";

    /** 优化线路地址 */
    public static final String LINE_QUERY = CMSFILE + "/uploads/wifi/userInfo/map.html";
    /**
     * 节点测速地址
     */
    public static final String TEST_SPEED = CMSFILE + "/uploads/wifi/userInfo/testspeed.html?picUrl=";
    //邀请好友页面
    public static final String INVITE_FRIENDS_URL = CMSFILE + "/uploads/wifi/AppH5/redPacket4New/index.html?userId=";
    //邀请好友奖励明细
    public static final String INVITE_FRIENDS_DETAILS = CMSFILE + "/uploads/wifi/AppH5/redPacket4New/detail_reward.html";
    //邀请好友规则
    public static final String INVITE_FRIENDS_RULES = CMSFILE + "/uploads/wifi/AppH5/redPacket4New/rules_invite.html";

    //广州地铁app
    public static final String GUANGZHOU_METRO_APP = "http://sj.qq.com/myapp/detail.htm?apkName=com.infothinker.gzmetro";
    //ofo
    public static final String OFO_URL = "https://common.ofo.so/newdist/";


    /**
     * Topic share prefix ending in 'nid=', completed by appending the topic value.
     */
    public static final String SHARE_TOPIC = CMSFILE + "/uploads/wifi/AppH5/topic/html/index.html?nid=";

    /**
     * Written with the full host instead of CMSFILE, so changing CMSFILE does not move this page
     * or the next one.
     */
    public static final String NOVEL_INVITE_URL = "http://cmsfile.transitnet.example/uploads/wifi/AppH5/redPacket4New/read_share.html";
    public static final String NOVEL_CEREMONY_URL = "http://cmsfile.transitnet.example/uploads/wifi/AppH5/novelGift/html/index.html";


    /**
     * Shop root on a different host, with no trailing slash and not derived from either CMS base.
     */
    public static final String DEFAULT_POINT_SHOP_URL = "http://jinbi.rewardmall.example";
    /**
     * Has no file extension, unlike the other page addresses here.
     */
    public static final String NEW_MY_ORDER = CMS_H5_URL + "uploads/wifi/AppH5/nfygShop/myorder";
    public static final String STATION_RED_PACKET = CMS_H5_URL + "uploads/wifi/AppH5/subwayRedBagV3/html/getRedPacket.html";
    public static final String COUPON_URL = CMS_H5_URL + "uploads/wifi/AppH5/nfygShop/index.html";//优惠券

    public static final String OPINION_FEEDBACK = CMS_H5_URL + "uploads/wifi/AppH5/service/customer_service.html";
    public static final String CHAT_URL = CMS_H5_URL + "uploads/wifi/AppH5/redPacket4New/rules_chat.html";
    public static final String CHAT_REPORT_URL = CMS_H5_URL + "uploads/wifi/AppH5/redPacket4New/report.html";



    public static final String DISCOVER_URL = CMS_H5_URL + "uploads/wifi/discover/html/index.html";
    public static final String WALLET_DESCRIPTION= CMS_H5_URL + "uploads/wifi/AppH5/redPacket4New/WalletDescription.html";
    public static final String WALLET_PRESENTATION_WITHDRAWALS= CMS_H5_URL + "uploads/wifi/AppH5/redPacket4New/CashDescription.html";
}
