package com.flurry.android.ads.sdk;

public final class R {

    public static final class styleable {
        public static final int[] AdsAttrs = {2130772029, 2130772030, 2130772031};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131362096;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131230786;
        public static final int status_bar_notification_info_overflow = 2131230829;
    }

    public static final class layout {
        public static final int notification_action = 2130968729;
        public static final int notification_action_tombstone = 2130968730;
        public static final int notification_template_custom_big = 2130968737;
        public static final int notification_template_icon_group = 2130968738;
        public static final int notification_template_part_chronometer = 2130968742;
        public static final int notification_template_part_time = 2130968743;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492870;
        public static final int status_bar_notification_info_maxnum = 2131492874;
        public static final int tile_ad_activity_animation_time = 2131492875;
    }

    public static final class id {
        public static final int action_container = 2131689987;
        public static final int action_divider = 2131689994;
        public static final int action_image = 2131689988;
        public static final int action_text = 2131689989;
        public static final int actions = 2131690002;
        public static final int chronometer = 2131689998;
        public static final int icon = 2131689653;
        public static final int icon_group = 2131690003;
        public static final int info = 2131689999;
        public static final int line1 = 2131690004;
        public static final int line3 = 2131690005;
        public static final int normal = 2131689532;
        public static final int notification_background = 2131690000;
        public static final int notification_main_column = 2131689996;
        public static final int notification_main_column_container = 2131689995;
        public static final int right_icon = 2131690001;
        public static final int right_side = 2131689997;
        public static final int text = 2131689702;
        public static final int text2 = 2131689586;
        public static final int time = 2131689759;
        public static final int title = 2131689654;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837923;
        public static final int notification_bg = 2130837924;
        public static final int notification_bg_low = 2130837925;
        public static final int notification_bg_low_normal = 2130837926;
        public static final int notification_bg_low_pressed = 2130837927;
        public static final int notification_bg_normal = 2130837928;
        public static final int notification_bg_normal_pressed = 2130837929;
        public static final int notification_icon_background = 2130837930;
        public static final int notification_template_icon_bg = 2130838081;
        public static final int notification_template_icon_low_bg = 2130838082;
        public static final int notification_tile_bg = 2130837931;
        public static final int notify_panel_notification_icon_bg = 2130837932;
    }

    public static final class dimen {
        public static final int notification_action_icon_size = 2131296412;
        public static final int notification_action_text_size = 2131296413;
        public static final int notification_big_circle_margin = 2131296414;
        public static final int notification_content_margin_start = 2131296293;
        public static final int notification_large_icon_height = 2131296415;
        public static final int notification_large_icon_width = 2131296416;
        public static final int notification_main_column_padding_top = 2131296294;
        public static final int notification_media_narrow_margin = 2131296295;
        public static final int notification_right_icon_size = 2131296417;
        public static final int notification_right_side_padding_top = 2131296291;
        public static final int notification_small_icon_background_padding = 2131296418;
        public static final int notification_small_icon_size_as_large = 2131296419;
        public static final int notification_subtext_size = 2131296420;
        public static final int notification_top_pad = 2131296421;
        public static final int notification_top_pad_large_text = 2131296422;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558483;
        public static final int ripple_material_light = 2131558501;
        public static final int secondary_text_default_material_light = 2131558503;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }

    public static final class attr {
        public static final int adSize = 2130772029;
        public static final int adSizes = 2130772030;
        public static final int adUnitId = 2130772031;
    }

    public static final class anim {
        public static final int tile_ad_slide_in_anim = 2131034128;
        public static final int tile_ad_slide_out_anim = 2131034129;
    }
}
