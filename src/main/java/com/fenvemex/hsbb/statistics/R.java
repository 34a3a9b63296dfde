package com.fenvemex.hsbb.statistics;

/**
 * @Package: com.fenvemex.hsbb.statistics
 * @ClassName: R
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static final int color_primary = 2131099785;
        public static final int color_primary_dark = 2131099786;

        private color() {
        }
    }

    public static final class drawable {
        public static final int retry_btn_default = 2131231934;
        public static final int retry_btn_press = 2131231935;
        public static final int retry_btn_selector = 2131231936;
        public static final int umeng_socialize_back_icon = 2131232053;
        public static final int umeng_socialize_btn_bg = 2131232054;
        public static final int umeng_socialize_copy = 2131232055;
        public static final int umeng_socialize_copyurl = 2131232056;
        public static final int umeng_socialize_delete = 2131232057;
        public static final int umeng_socialize_edit_bg = 2131232058;
        public static final int umeng_socialize_fav = 2131232059;
        public static final int umeng_socialize_menu_default = 2131232060;
        public static final int umeng_socialize_more = 2131232061;
        public static final int umeng_socialize_qq = 2131232062;
        public static final int umeng_socialize_qzone = 2131232063;
        public static final int umeng_socialize_share_music = 2131232064;
        public static final int umeng_socialize_share_video = 2131232065;
        public static final int umeng_socialize_share_web = 2131232066;
        public static final int umeng_socialize_sina = 2131232067;
        public static final int umeng_socialize_wechat = 2131232068;
        public static final int umeng_socialize_wxcircle = 2131232069;
        public static final int weibosdk_common_shadow_top = 2131232084;
        public static final int weibosdk_empty_failed = 2131232085;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297885;
        public static final int root = 2131298090;
        public static final int socialize_image_view = 2131298232;
        public static final int socialize_text_view = 2131298233;
        public static final int u_push_notification_banner_image = 2131298857;
        public static final int u_push_notification_content = 2131298858;
        public static final int u_push_notification_icon = 2131298859;
        public static final int u_push_notification_title = 2131298860;
        public static final int u_push_notification_top = 2131298861;
        public static final int umeng_back = 2131298865;
        public static final int umeng_del = 2131298866;
        public static final int umeng_image_edge = 2131298867;
        public static final int umeng_share_btn = 2131298868;
        public static final int umeng_share_icon = 2131298869;
        public static final int umeng_socialize_follow = 2131298870;
        public static final int umeng_socialize_follow_check = 2131298871;
        public static final int umeng_socialize_share_bottom_area = 2131298872;
        public static final int umeng_socialize_share_edittext = 2131298873;
        public static final int umeng_socialize_share_titlebar = 2131298874;
        public static final int umeng_socialize_share_word_num = 2131298875;
        public static final int umeng_socialize_titlebar = 2131298876;
        public static final int umeng_title = 2131298877;
        public static final int umeng_web_title = 2131298878;
        public static final int webView = 2131298964;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493570;
        public static final int umeng_socialize_oauth_dialog = 2131493600;
        public static final int umeng_socialize_share = 2131493601;
        public static final int upush_bar_image_notification = 2131493602;
        public static final int upush_notification_banner = 2131493603;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820593;
        public static final int umeng_socialize_sharetodouban = 2131821810;
        public static final int umeng_socialize_sharetolinkin = 2131821811;
        public static final int umeng_socialize_sharetorenren = 2131821812;
        public static final int umeng_socialize_sharetosina = 2131821813;
        public static final int umeng_socialize_sharetotencent = 2131821814;
        public static final int umeng_socialize_sharetotwitter = 2131821815;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886601;
        public static final int UPushNotifyActivity = 2131886656;
        public static final int umeng_socialize_popup_dialog = 2131886920;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132017153;

        private xml() {
        }
    }
}
