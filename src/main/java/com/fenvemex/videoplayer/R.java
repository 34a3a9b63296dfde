package com.fenvemex.videoplayer;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dkplayer_anim_center_view = 2130772006;

        private anim() {
        }
    }

    public static final class attr {
        public static final int enableAudioFocus = 2130968932;
        public static final int looping = 2130969254;
        public static final int playerBackgroundColor = 2130969389;
        public static final int screenScaleType = 2130969507;

        private attr() {
        }
    }

    public static final class color {
        public static final int dkplayer_background_color = 2131099845;
        public static final int dkplayer_theme_color = 2131099846;
        public static final int dkplayer_theme_color_translucent = 2131099847;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dkplayer_controller_height = 2131165381;
        public static final int dkplayer_controller_icon_padding = 2131165382;
        public static final int dkplayer_controller_seekbar_max_size = 2131165383;
        public static final int dkplayer_controller_seekbar_size_n = 2131165384;
        public static final int dkplayer_controller_seekbar_size_s = 2131165385;
        public static final int dkplayer_controller_text_size = 2131165386;
        public static final int dkplayer_controller_time_text_size = 2131165387;
        public static final int dkplayer_default_spacing = 2131165388;
        public static final int dkplayer_play_btn_size = 2131165389;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_ad_logo = 2131230841;
        public static final int dkplayer_battery_level = 2131231091;
        public static final int dkplayer_ic_action_arrow_back = 2131231092;
        public static final int dkplayer_ic_action_autorenew = 2131231093;
        public static final int dkplayer_ic_action_battery = 2131231094;
        public static final int dkplayer_ic_action_battery_10 = 2131231095;
        public static final int dkplayer_ic_action_battery_20 = 2131231096;
        public static final int dkplayer_ic_action_battery_30 = 2131231097;
        public static final int dkplayer_ic_action_battery_40 = 2131231098;
        public static final int dkplayer_ic_action_battery_50 = 2131231099;
        public static final int dkplayer_ic_action_battery_60 = 2131231100;
        public static final int dkplayer_ic_action_battery_70 = 2131231101;
        public static final int dkplayer_ic_action_battery_80 = 2131231102;
        public static final int dkplayer_ic_action_battery_90 = 2131231103;
        public static final int dkplayer_ic_action_brightness = 2131231104;
        public static final int dkplayer_ic_action_fast_forward = 2131231105;
        public static final int dkplayer_ic_action_fast_rewind = 2131231106;
        public static final int dkplayer_ic_action_fullscreen = 2131231107;
        public static final int dkplayer_ic_action_fullscreen_exit = 2131231108;
        public static final int dkplayer_ic_action_lock_open = 2131231109;
        public static final int dkplayer_ic_action_lock_outline = 2131231110;
        public static final int dkplayer_ic_action_pause = 2131231111;
        public static final int dkplayer_ic_action_play_arrow = 2131231112;
        public static final int dkplayer_ic_action_replay = 2131231113;
        public static final int dkplayer_ic_action_volume_off = 2131231114;
        public static final int dkplayer_ic_action_volume_up = 2131231115;
        public static final int dkplayer_layer_progress_bar = 2131231116;
        public static final int dkplayer_progress_loading = 2131231117;
        public static final int dkplayer_seekbar_thumb = 2131231118;
        public static final int dkplayer_seekbar_thumb_normal = 2131231119;
        public static final int dkplayer_seekbar_thumb_pressed = 2131231120;
        public static final int dkplayer_selector_full_screen_button = 2131231121;
        public static final int dkplayer_selector_lock_button = 2131231122;
        public static final int dkplayer_selector_play_button = 2131231123;
        public static final int dkplayer_shape_back_bg = 2131231124;
        public static final int dkplayer_shape_play_bg = 2131231125;
        public static final int dkplayer_shape_standard_controller_top_bg = 2131231126;
        public static final int dkplayer_shape_stardard_controller_bottom_bg = 2131231127;
        public static final int dkplayer_shape_status_view_btn = 2131231128;
        public static final int icn_video_share = 2131231419;
        public static final int player_icn_voice_off = 2131231900;
        public static final int player_icn_voice_on = 2131231901;
        public static final int shape_ad_bg = 2131231976;
        public static final int video_ad_big_details_bg = 2131232077;
        public static final int video_ad_details_bg = 2131232078;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_detail = 2131296342;
        public static final int back = 2131296384;
        public static final int bottom_container = 2131296433;
        public static final int bottom_progress = 2131296436;
        public static final int btn_share = 2131296525;
        public static final int btn_sound_switch = 2131296529;
        public static final int center_container = 2131296570;
        public static final int complete_container = 2131296668;
        public static final int curr_time = 2131296692;
        public static final int fullscreen = 2131296867;
        public static final int img_third_logo = 2131297101;
        public static final int iv_battery = 2131297203;
        public static final int iv_icon = 2131297230;
        public static final int iv_play = 2131297246;
        public static final int iv_refresh = 2131297251;
        public static final int iv_replay = 2131297252;
        public static final int iv_volume = 2131297261;
        public static final int layout_ad_detail = 2131297309;
        public static final int loading = 2131297606;
        public static final int lock = 2131297611;
        public static final int message = 2131297664;
        public static final int net_warning_layout = 2131297751;
        public static final int pro_percent = 2131297883;
        public static final int seekBar = 2131298179;
        public static final int start_play = 2131298261;
        public static final int status_btn = 2131298276;
        public static final int stop_fullscreen = 2131298279;
        public static final int sys_time = 2131298284;
        public static final int text_re_play = 2131298366;
        public static final int thumb = 2131298412;
        public static final int title = 2131298420;
        public static final int title_container = 2131298424;
        public static final int total_time = 2131298452;
        public static final int tv_percent = 2131298615;
        public static final int type_16_9 = 2131298849;
        public static final int type_4_3 = 2131298850;
        public static final int type_center_crop = 2131298851;
        public static final int type_default = 2131298853;
        public static final int type_match_parent = 2131298854;
        public static final int type_original = 2131298855;
        public static final int video_isAd = 2131298909;

        private id() {
        }
    }

    public static final class layout {
        public static final int dkplayer_layout_center_window = 2131493117;
        public static final int dkplayer_layout_complete_view = 2131493118;
        public static final int dkplayer_layout_error_view = 2131493119;
        public static final int dkplayer_layout_gesture_control_view = 2131493120;
        public static final int dkplayer_layout_live_control_view = 2131493121;
        public static final int dkplayer_layout_prepare_view = 2131493122;
        public static final int dkplayer_layout_standard_controller = 2131493123;
        public static final int dkplayer_layout_status_view = 2131493124;
        public static final int dkplayer_layout_title_view = 2131493125;
        public static final int dkplayer_layout_vod_control_view = 2131493126;
        public static final int layout_ad_controller = 2131493275;
        public static final int layout_ad_controller2 = 2131493276;
        public static final int layout_simple_controller = 2131493280;

        private layout() {
        }
    }

    public static final class string {
        public static final int dkplayer_continue_play = 2131820797;
        public static final int dkplayer_error_message = 2131820798;
        public static final int dkplayer_lock_tip = 2131820799;
        public static final int dkplayer_locked = 2131820800;
        public static final int dkplayer_replay = 2131820801;
        public static final int dkplayer_retry = 2131820802;
        public static final int dkplayer_unlocked = 2131820803;
        public static final int dkplayer_wifi_tip = 2131820804;
        public static final int ijkplayer_dummy = 2131820950;

        private string() {
        }
    }

    public static final class style {
        public static final int adIcon = 2131886841;
        public static final int adText = 2131886842;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] VideoView = {2130968932, 2130969254, 2130969389, 2130969507};
        public static final int VideoView_enableAudioFocus = 0;
        public static final int VideoView_looping = 1;
        public static final int VideoView_playerBackgroundColor = 2;
        public static final int VideoView_screenScaleType = 3;

        private styleable() {
        }
    }
}
