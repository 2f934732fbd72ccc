package com.pelrinex.beauty.api;

public final class R {
    public static final class attr {
        public static final int font = 2130969144;
        public static final int fontProviderAuthority = 2130969146;
        public static final int fontProviderCerts = 2130969147;
        public static final int fontProviderFetchStrategy = 2130969148;
        public static final int fontProviderFetchTimeout = 2130969149;
        public static final int fontProviderPackage = 2130969150;
        public static final int fontProviderQuery = 2130969151;
        public static final int fontStyle = 2130969153;
        public static final int fontWeight = 2130969155;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100062;
        public static final int notification_icon_bg_color = 2131100063;
        public static final int ripple_material_light = 2131100142;
        public static final int secondary_text_default_material_light = 2131100144;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165293;
        public static final int compat_button_inset_vertical_material = 2131165294;
        public static final int compat_button_padding_horizontal_material = 2131165295;
        public static final int compat_button_padding_vertical_material = 2131165296;
        public static final int compat_control_corner_material = 2131165297;
        public static final int notification_action_icon_size = 2131165641;
        public static final int notification_action_text_size = 2131165642;
        public static final int notification_big_circle_margin = 2131165643;
        public static final int notification_content_margin_start = 2131165644;
        public static final int notification_large_icon_height = 2131165645;
        public static final int notification_large_icon_width = 2131165646;
        public static final int notification_main_column_padding_top = 2131165647;
        public static final int notification_media_narrow_margin = 2131165648;
        public static final int notification_right_icon_size = 2131165649;
        public static final int notification_right_side_padding_top = 2131165650;
        public static final int notification_small_icon_background_padding = 2131165651;
        public static final int notification_small_icon_size_as_large = 2131165652;
        public static final int notification_subtext_size = 2131165653;
        public static final int notification_top_pad = 2131165654;
        public static final int notification_top_pad_large_text = 2131165655;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231073;
        public static final int notification_bg = 2131231074;
        public static final int notification_bg_low = 2131231075;
        public static final int notification_bg_low_normal = 2131231076;
        public static final int notification_bg_low_pressed = 2131231077;
        public static final int notification_bg_normal = 2131231078;
        public static final int notification_bg_normal_pressed = 2131231079;
        public static final int notification_icon_background = 2131231080;
        public static final int notification_template_icon_bg = 2131231081;
        public static final int notification_template_icon_low_bg = 2131231082;
        public static final int notification_tile_bg = 2131231083;
        public static final int notify_panel_notification_icon_bg = 2131231084;
    }

    public static final class id {
        public static final int action_container = 2131296396;
        public static final int action_divider = 2131296401;
        public static final int action_image = 2131296402;
        public static final int action_text = 2131296408;
        public static final int actions = 2131296409;
        public static final int async = 2131296440;
        public static final int blocking = 2131296500;
        public static final int chronometer = 2131296607;
        public static final int forever = 2131296927;
        public static final int icon = 2131296993;
        public static final int icon_group = 2131296995;
        public static final int info = 2131297022;
        public static final int italic = 2131297029;
        public static final int line1 = 2131297266;
        public static final int line3 = 2131297268;
        public static final int normal = 2131297529;
        public static final int notification_background = 2131297532;
        public static final int notification_main_column = 2131297534;
        public static final int notification_main_column_container = 2131297535;
        public static final int right_icon = 2131298239;
        public static final int right_side = 2131298241;
        public static final int tag_transition_group = 2131298613;
        public static final int text = 2131298639;
        public static final int text2 = 2131298640;
        public static final int time = 2131298660;
        public static final int title = 2131298667;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361820;
    }

    public static final class layout {
        public static final int notification_action = 2131493134;
        public static final int notification_action_tombstone = 2131493135;
        public static final int notification_template_custom_big = 2131493142;
        public static final int notification_template_icon_group = 2131493143;
        public static final int notification_template_part_chronometer = 2131493147;
        public static final int notification_template_part_time = 2131493148;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131821272;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886486;
        public static final int TextAppearance_Compat_Notification_Info = 2131886487;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886489;
        public static final int TextAppearance_Compat_Notification_Time = 2131886492;
        public static final int TextAppearance_Compat_Notification_Title = 2131886494;
        public static final int Widget_Compat_NotificationActionContainer = 2131886737;
        public static final int Widget_Compat_NotificationActionText = 2131886738;
    }

    public static final class styleable {
        public static final int[] FontFamily = { 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152 };
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969144, 2130969153, 2130969154, 2130969155, 2130970162 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
    }
}
