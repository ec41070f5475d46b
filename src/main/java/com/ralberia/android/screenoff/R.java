package com.ralberia.android.screenoff;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f060000;
        public static final int black=0x7f060001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int padlock=0x7f020001;
        public static final int transparent_bg=0x7f020002;
        public static final int tv_snow=0x7f020003;
        public static final int tv_snow_1=0x7f020004;
        public static final int tv_snow_2=0x7f020005;
        public static final int tv_snow_3=0x7f020006;
        public static final int tv_snow_4=0x7f020007;
    }
    public static final class id {
        public static final int tv_snow_image_view=0x7f090000;
        public static final int padlock=0x7f090001;
    }
    public static final class layout {
        public static final int blank=0x7f030000;
        public static final int blurred=0x7f030001;
        public static final int main=0x7f030002;
        public static final int padlock=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int pref_screen_display_title=0x7f070001;
        public static final int pref_screen_display_summary=0x7f070002;
        public static final int pref_screen_display_dialog_title=0x7f070003;
        public static final int pref_display_settings=0x7f070004;
        public static final int menu_settings=0x7f070005;
        public static final int menu_feedback=0x7f070006;
        public static final int feedback_subject=0x7f070007;
        public static final int feedback_email=0x7f070008;
        public static final int feedback_title=0x7f070009;
    }
    public static final class style {
        public static final int Theme_TransparentAwesomesauce=0x7f080000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
    public static final class array {
        public static final int pref_screen_display_entries=0x7f050000;
        public static final int pref_screen_display_value=0x7f050001;
    }
}
