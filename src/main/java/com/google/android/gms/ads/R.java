package com.google.android.gms.ads;

public final class R
{
    public static final class styleable
    {
        public static final int[] AdsAttrs = {2130772031, 2130772032, 2130772033};
        public static final int[] LoadingImageView = {2130772075, 2130772076, 2130772077};
        public static final int[] MapAttrs = {2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093}; public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
    }

    public static final class style
    {
        public static final int Theme_IAPTheme = 2131755323;
    }

    public static final class string
    {
        public static final int accept = 2131689490;
        public static final int auth_google_play_services_client_facebook_display_name = 2131689513;
        public static final int auth_google_play_services_client_google_display_name = 2131689514;
        public static final int common_android_wear_notification_needs_update_text = 2131689536;
        public static final int common_android_wear_update_text = 2131689537;
        public static final int common_android_wear_update_title = 2131689538;
        public static final int common_google_play_services_api_unavailable_text = 2131689539;
        public static final int common_google_play_services_enable_button = 2131689540;
        public static final int common_google_play_services_enable_text = 2131689541;
        public static final int common_google_play_services_enable_title = 2131689542;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131689543;
        public static final int common_google_play_services_install_button = 2131689544;
        public static final int common_google_play_services_install_text_phone = 2131689545;
        public static final int common_google_play_services_install_text_tablet = 2131689546;
        public static final int common_google_play_services_install_title = 2131689547;
        public static final int common_google_play_services_invalid_account_text = 2131689548;
        public static final int common_google_play_services_invalid_account_title = 2131689549;
        public static final int common_google_play_services_needs_enabling_title = 2131689550;
        public static final int common_google_play_services_network_error_text = 2131689551;
        public static final int common_google_play_services_network_error_title = 2131689552;
        public static final int common_google_play_services_notification_needs_update_title = 2131689553;
        public static final int common_google_play_services_notification_ticker = 2131689554;
        public static final int common_google_play_services_sign_in_failed_text = 2131689555;
        public static final int common_google_play_services_sign_in_failed_title = 2131689556;
        public static final int common_google_play_services_unknown_issue = 2131689557;
        public static final int common_google_play_services_unsupported_text = 2131689558;
        public static final int common_google_play_services_unsupported_title = 2131689559;
        public static final int common_google_play_services_update_button = 2131689560;
        public static final int common_google_play_services_update_text = 2131689561;
        public static final int common_google_play_services_update_title = 2131689562;
        public static final int common_google_play_services_updating_text = 2131689563;
        public static final int common_google_play_services_updating_title = 2131689564;
        public static final int common_open_on_phone = 2131689565;
        public static final int common_signin_button_text = 2131689566;
        public static final int common_signin_button_text_long = 2131689567;
        public static final int create_calendar_message = 2131689572;
        public static final int create_calendar_title = 2131689573;
        public static final int decline = 2131689575;
        public static final int store_picture_message = 2131689895;
        public static final int store_picture_title = 2131689896;
    }

    public static final class raw
    {
        public static final int gtm_analytics = 2131165184;
    }

    public static final class integer
    {
        public static final int google_play_services_version = 2131558405;
    }

    public static final class id
    {
        public static final int adjust_height = 2131492949;
        public static final int adjust_width = 2131492950;
        public static final int hybrid = 2131492951;
        public static final int none = 2131492941;
        public static final int normal = 2131492937;
        public static final int satellite = 2131492952;
        public static final int terrain = 2131492953;
        public static final int wrap_content = 2131492961;
    }

    public static final class drawable
    {
        public static final int common_full_open_on_phone = 2130837579;
        public static final int common_ic_googleplayservices = 2130837580;
        public static final int common_signin_btn_icon_dark = 2130837581;
        public static final int common_signin_btn_icon_disabled_dark = 2130837582;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837583;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837584;
        public static final int common_signin_btn_icon_disabled_light = 2130837585;
        public static final int common_signin_btn_icon_focus_dark = 2130837586;
        public static final int common_signin_btn_icon_focus_light = 2130837587;
        public static final int common_signin_btn_icon_light = 2130837588;
        public static final int common_signin_btn_icon_normal_dark = 2130837589;
        public static final int common_signin_btn_icon_normal_light = 2130837590;
        public static final int common_signin_btn_icon_pressed_dark = 2130837591;
        public static final int common_signin_btn_icon_pressed_light = 2130837592;
        public static final int common_signin_btn_text_dark = 2130837593;
        public static final int common_signin_btn_text_disabled_dark = 2130837594;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837595;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837596;
        public static final int common_signin_btn_text_disabled_light = 2130837597;
        public static final int common_signin_btn_text_focus_dark = 2130837598;
        public static final int common_signin_btn_text_focus_light = 2130837599;
        public static final int common_signin_btn_text_light = 2130837600;
        public static final int common_signin_btn_text_normal_dark = 2130837601;
        public static final int common_signin_btn_text_normal_light = 2130837602;
        public static final int common_signin_btn_text_pressed_dark = 2130837603;
        public static final int common_signin_btn_text_pressed_light = 2130837604;
        public static final int ic_plusone_medium_off_client = 2130837625;
        public static final int ic_plusone_small_off_client = 2130837626;
        public static final int ic_plusone_standard_off_client = 2130837627;
        public static final int ic_plusone_tall_off_client = 2130837628;
        public static final int powered_by_google_dark = 2130837657;
        public static final int powered_by_google_light = 2130837658;
    }

    public static final class color
    {
        public static final int common_action_bar_splitter = 2131361815;
        public static final int common_signin_btn_dark_text_default = 2131361816;
        public static final int common_signin_btn_dark_text_disabled = 2131361817;
        public static final int common_signin_btn_dark_text_focused = 2131361818;
        public static final int common_signin_btn_dark_text_pressed = 2131361819;
        public static final int common_signin_btn_default_background = 2131361820;
        public static final int common_signin_btn_light_text_default = 2131361821;
        public static final int common_signin_btn_light_text_disabled = 2131361822;
        public static final int common_signin_btn_light_text_focused = 2131361823;
        public static final int common_signin_btn_light_text_pressed = 2131361824;
        public static final int common_signin_btn_text_dark = 2131361936;
        public static final int common_signin_btn_text_light = 2131361937;
    }

    public static final class attr
    {
        public static final int adSize = 2130772031;
        public static final int adSizes = 2130772032;
        public static final int adUnitId = 2130772033;
        public static final int cameraBearing = 2130772079;
        public static final int cameraTargetLat = 2130772080;
        public static final int cameraTargetLng = 2130772081;
        public static final int cameraTilt = 2130772082;
        public static final int cameraZoom = 2130772083;
        public static final int circleCrop = 2130772077;
        public static final int imageAspectRatio = 2130772076;
        public static final int imageAspectRatioAdjust = 2130772075;
        public static final int liteMode = 2130772084;
        public static final int mapType = 2130772078;
        public static final int uiCompass = 2130772085;
        public static final int uiRotateGestures = 2130772086;
        public static final int uiScrollGestures = 2130772087;
        public static final int uiTiltGestures = 2130772088;
        public static final int uiZoomControls = 2130772089;
        public static final int uiZoomGestures = 2130772090;
        public static final int useViewLifecycle = 2130772091;
        public static final int zOrderOnTop = 2130772092;
        public static final int uiMapToolbar = 2130772093;
    }
}
