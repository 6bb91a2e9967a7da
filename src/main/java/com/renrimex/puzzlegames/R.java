package com.renrimex.puzzlegames;

public final class R {
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = {2130837504, 2130837505, 2130837506};
    }

    public static final class style {
        public static final int NewPuzzleTheme = 2131427328;
        public static final int Theme_IAPTheme = 2131427329;
        public static final int UnityThemeSelector = 2131427330;
    }

    public static final class string {
        public static final int app_name = 2131361792;
        public static final int cancel = 2131361793;
        public static final int com_crashlytics_android_build_id = 2131361794;
        public static final int common_google_play_services_unknown_issue = 2131361795;
        public static final int date_format_month_day = 2131361796;
        public static final int date_format_year_month_day = 2131361797;
        public static final int default_web_client_id = 2131361798;
        public static final int empty = 2131361799;
        public static final int failed_to_get_more = 2131361800;
        public static final int failed_to_load = 2131361801;
        public static final int failed_to_refresh = 2131361802;
        public static final int firebase_database_url = 2131361803;
        public static final int gcm_defaultSenderId = 2131361804;
        public static final int getting_more = 2131361805;
        public static final int google_api_key = 2131361806;
        public static final int google_app_id = 2131361807;
        public static final int google_crash_reporting_api_key = 2131361808;
        public static final int google_storage_bucket = 2131361809;
        public static final int jezik = 2131361810;
        public static final int just_before = 2131361811;
        public static final int loading = 2131361812;
        public static final int no = 2131361813;
        public static final int ok = 2131361814;
        public static final int please_wait = 2131361815;
        public static final int project_id = 2131361816;
        public static final int pull_down_to_load = 2131361817;
        public static final int pull_down_to_refresh = 2131361818;
        public static final int pull_up_to_get_more = 2131361819;
        public static final int refresh = 2131361820;
        public static final int release_to_get_more = 2131361821;
        public static final int release_to_load = 2131361822;
        public static final int release_to_refresh = 2131361823;
        public static final int s1 = 2131361824;
        public static final int s2 = 2131361825;
        public static final int s3 = 2131361826;
        public static final int s4 = 2131361827;
        public static final int s5 = 2131361828;
        public static final int s6 = 2131361829;
        public static final int s7 = 2131361830;
        public static final int search_hint = 2131361831;
        public static final int settings = 2131361832;
        public static final int sign_in = 2131361833;
        public static final int sign_out = 2131361834;
        public static final int sign_up = 2131361835;
        public static final int today = 2131361836;
        public static final int updating = 2131361837;
        public static final int yes = 2131361838;
        public static final int yesterday = 2131361839;
    }

    public static final class raw {
        public static final int notification = 2131296256;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131230720;
    }

    public static final class layout {
        public static final int banner_layout = 2131165184;
        public static final int fake_splash = 2131165185;
        public static final int native_content_ad_item = 2131165186;
        public static final int native_fullscreen_interstitial = 2131165187;
        public static final int native_install_ad_item = 2131165188;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131099648;
        public static final int tile_ad_activity_animation_time = 2131099649;
    }

    public static final class id {
        public static final int adImageWrapper = 2131034112;
        public static final int ad_body = 2131034113;
        public static final int ad_call_to_action = 2131034114;
        public static final int ad_content_wrap = 2131034115;
        public static final int ad_headline = 2131034116;
        public static final int ad_icon = 2131034117;
        public static final int ad_image = 2131034118;
        public static final int ad_label = 2131034119;
        public static final int ad_label_txt = 2131034120;
        public static final int bannerParent = 2131034121;
        public static final int contentTextWrapCenter = 2131034122;
        public static final int contentTextWrapper = 2131034123;
        public static final int contentad_advertiser = 2131034124;
        public static final int contentad_body = 2131034125;
        public static final int contentad_call_to_action = 2131034126;
        public static final int contentad_headline = 2131034127;
        public static final int contentad_image = 2131034128;
        public static final int contentad_logo = 2131034129;
        public static final int main_view_wrapper = 2131034130;
        public static final int native_content_ad_wrap = 2131034131;
        public static final int native_install_ad_wrap = 2131034132;
        public static final int tap_to_continue_label = 2131034133;
        public static final int top_image_wrapper = 2131034134;
        public static final int type_image_hero = 2131034135;
    }

    public static final class drawable {
        public static final int share_img = 2130968576;
        public static final int splash = 2130968577;
    }

    public static final class color {
        public static final int primaryColor = 2130903040;
    }

    public static final class attr {
        public static final int adSize = 2130837504;
        public static final int adSizes = 2130837505;
        public static final int adUnitId = 2130837506;
    }

    public static final class anim {
        public static final int tile_ad_slide_in_anim = 2130771968;
        public static final int tile_ad_slide_out_anim = 2130771969;
    }
}
