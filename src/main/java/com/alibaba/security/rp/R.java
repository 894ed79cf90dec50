package com.alibaba.security.rp;

public final class R {

    public static final class color {
        public static final int common_province_background = 2131034178;
        public static final int common_selection_item_bar = 2131034179;
        public static final int common_text_light_dark_color = 2131034180;
        public static final int common_white_button_pressed = 2131034181;
        public static final int common_white_color = 2131034182;
        public static final int detile_parent_normalbg = 2131034222;
        public static final int detile_parent_rp_upperbodybg = 2131034223;
        public static final int gray_a30 = 2131034274;
        public static final int transparency_65 = 2131034435;
        public static final int transparent = 2131034436;
        public static final int white = 2131034440;
    }

    public static final class dimen {
        public static final int common_margin_10 = 2131099743;
        public static final int common_margin_12 = 2131099744;
        public static final int common_margin_14 = 2131099745;
        public static final int common_margin_15 = 2131099746;
        public static final int common_margin_16 = 2131099747;
        public static final int common_margin_18 = 2131099748;
        public static final int common_margin_2 = 2131099749;
        public static final int common_margin_20 = 2131099750;
        public static final int common_margin_24 = 2131099751;
        public static final int common_margin_26 = 2131099752;
        public static final int common_margin_3 = 2131099753;
        public static final int common_margin_4 = 2131099754;
        public static final int common_margin_5 = 2131099755;
        public static final int common_margin_6 = 2131099756;
        public static final int common_margin_8 = 2131099757;
    }

    public static final class drawable {
        public static final int bg_btn_click = 2131165308;
        public static final int bg_rect_gray = 2131165309;
        public static final int bg_rect_white = 2131165310;
        public static final int btn_background = 2131165315;
        public static final int rp_backcardpic = 2131165482;
        public static final int rp_backward = 2131165483;
        public static final int rp_frontcardpic = 2131165484;
        public static final int rp_hkpassport_bg = 2131165485;
        public static final int rp_ic_switch_camera = 2131165486;
        public static final int rp_paizhao = 2131165487;
        public static final int rp_passport_bg = 2131165488;
        public static final int rp_upperbodypic = 2131165489;
    }

    public static final class id {
        public static final int bottom_layout = 2131230850;
        public static final int browser_fragment_layout = 2131230859;
        public static final int cancel_text = 2131230876;
        public static final int card_box = 2131230880;
        public static final int detile_parent = 2131230950;
        public static final int iv_left = 2131231065;
        public static final int iv_left_parent = 2131231066;
        public static final int iv_right_parent = 2131231068;
        public static final int iv_right_rss = 2131231069;
        public static final int iv_right_rss_parent = 2131231070;
        public static final int iv_switch_camera = 2131231074;
        public static final int left = 2131231079;
        public static final int my_surfaceView = 2131231150;
        public static final int next_button = 2131231161;
        public static final int picture = 2131231204;
        public static final int reget_button = 2131231236;
        public static final int right = 2131231248;
        public static final int rl_switch_camera_layout = 2131231254;
        public static final int rp_preview_layout = 2131231257;
        public static final int rp_take_photo_layout = 2131231258;
        public static final int status_bar = 2131231335;
        public static final int take_modle_parent = 2131231349;
        public static final int take_photo = 2131231350;
        public static final int take_photo_background_img = 2131231351;
        public static final int topBar = 2131231382;
        public static final int topbar_line = 2131231386;
        public static final int touch_auto_view = 2131231398;
        public static final int tv_card_tips = 2131231419;
        public static final int tv_close_examples = 2131231420;
        public static final int tv_left_back = 2131231421;
        public static final int tv_right = 2131231426;
        public static final int tv_right_parent = 2131231427;
        public static final int tv_right_search_parent = 2131231428;
        public static final int tv_switch_gesture = 2131231431;
        public static final int tv_take_photo_hint = 2131231432;
        public static final int tv_title = 2131231433;
    }

    public static final class layout {
        public static final int activity_rp_preview_photo = 2131427402;
        public static final int activity_rp_take_photo = 2131427403;
        public static final int activity_rph5 = 2131427404;
        public static final int top_bar = 2131427518;
    }

    public static final class string {
        public static final int app_name = 2131689529;
        public static final int cancel = 2131689568;
        public static final int close_gesture = 2131689582;
        public static final int fail_liveness_exception = 2131689716;
        public static final int fail_liveness_failed = 2131689717;
        public static final int fail_liveness_limited = 2131689718;
        public static final int fail_upload_error_msg = 2131689719;
        public static final int gesture_tips_hint = 2131689728;
        public static final int gesture_tips_title = 2131689729;
        public static final int hk_id_tips_hint = 2131689738;
        public static final int hk_id_tips_title = 2131689739;
        public static final int identity_back_title = 2131689745;
        public static final int identity_front_title = 2131689746;
        public static final int identity_hint = 2131689747;
        public static final int liveness_success = 2131689765;
        public static final int load_gesture_img_faild = 2131689766;
        public static final int open_gesture = 2131689812;
        public static final int passport_tips_hint = 2131689818;
        public static final int passport_tips_title = 2131689819;
        public static final int switch_gesture = 2131689937;
        public static final int switch_gesture_hint = 2131689938;
        public static final int taiwan_id_tips_hint = 2131689939;
        public static final int taiwan_id_tips_title = 2131689940;
        public static final int title_rp_h5 = 2131689950;
        public static final int title_rp_preview_photo = 2131689951;
        public static final int upper_body_tips_hint = 2131689986;
        public static final int upper_body_tips_title = 2131689987;
    }
}
