package belletra.android.simplecal;

public final class R {
    public static final class array {
        public static final int imageThemeValues=0x7f080004;
        public static final int listThemeNames=0x7f080002;
        public static final int listThemeValues=0x7f080003;
        public static final int list_week_entries=0x7f080000;
        public static final int list_week_entryvalues=0x7f080001;
    }
    public static final class attr {
        public static final int admaker_site=0x7f010001;
        public static final int admaker_url=0x7f010003;
        public static final int admaker_zone=0x7f010002;
        public static final int admob_id=0x7f010004;
        public static final int myad_banner=0x7f010005;
        public static final int myad_banner_url=0x7f010006;
        public static final int entryImages=0x7f010000;
    }
    public static final class color {
        public static final int alpha=0x7f050006;
        public static final int black=0x7f050005;
        public static final int custom_dialog_background=0x7f050028;
        public static final int custom_dialog_button_foreground=0x7f05002b;
        public static final int custom_dialog_text_background=0x7f05002c;
        public static final int custom_dialog_text_foreground=0x7f05002d;
        public static final int custom_dialog_title_background=0x7f050029;
        public static final int custom_dialog_title_foreground=0x7f05002a;
        public static final int gray_40=0x7f050001;
        public static final int gray_80=0x7f050002;
        public static final int gray_c0=0x7f050003;
        public static final int of_transparent=0x7f050000;
        public static final int themes00_other_color=0x7f05000a;
        public static final int themes00_sat_color=0x7f050009;
        public static final int themes00_sun_color=0x7f050008;
        public static final int themes00_week_color=0x7f050007;
        public static final int themes01_other_color=0x7f05000e;
        public static final int themes01_sat_color=0x7f05000d;
        public static final int themes01_sun_color=0x7f05000c;
        public static final int themes01_week_color=0x7f05000b;
        public static final int themes02_other_color=0x7f050012;
        public static final int themes02_sat_color=0x7f050011;
        public static final int themes02_sun_color=0x7f050010;
        public static final int themes02_week_color=0x7f05000f;
        public static final int themes03_other_color=0x7f050016;
        public static final int themes03_sat_color=0x7f050015;
        public static final int themes03_sun_color=0x7f050014;
        public static final int themes03_week_color=0x7f050013;
        public static final int themes04_other_color=0x7f05001a;
        public static final int themes04_sat_color=0x7f050019;
        public static final int themes04_sun_color=0x7f050018;
        public static final int themes04_week_color=0x7f050017;
        public static final int themes05_other_color=0x7f05001e;
        public static final int themes05_sat_color=0x7f05001d;
        public static final int themes05_sun_color=0x7f05001c;
        public static final int themes05_week_color=0x7f05001b;
        public static final int themes06_other_color=0x7f050022;
        public static final int themes06_sat_color=0x7f050021;
        public static final int themes06_sun_color=0x7f050020;
        public static final int themes06_week_color=0x7f05001f;
        public static final int themes_custom_other_color=0x7f050026;
        public static final int themes_custom_sat_color=0x7f050025;
        public static final int themes_custom_shadow_color=0x7f050027;
        public static final int themes_custom_sun_color=0x7f050024;
        public static final int themes_custom_week_color=0x7f050023;
        public static final int wheel_dialog_background=0x7f05002e;
        public static final int wheel_dialog_button_foreground=0x7f050031;
        public static final int wheel_dialog_text_background=0x7f050032;
        public static final int wheel_dialog_text_foreground=0x7f050033;
        public static final int wheel_dialog_title_background=0x7f05002f;
        public static final int wheel_dialog_title_foreground=0x7f050030;
        public static final int white=0x7f050004;
    }
    public static final class drawable {
        public static final int bg_alpha=0x7f020000;
        public static final int bg_apk_tv_back=0x7f020001;
        public static final int bg_black=0x7f020002;
        public static final int bg_noty=0x7f020003;
        public static final int bg_today_d=0x7f020004;
        public static final int bg_today_d_center=0x7f020005;
        public static final int bg_today_d_mask=0x7f020006;
        public static final int bg_today_m=0x7f020007;
        public static final int bg_white=0x7f020008;
        public static final int bg_yellow=0x7f020009;
        public static final int btn_apk_tv_back=0x7f02000a;
        public static final int btn_apk_tv_back_down=0x7f02000b;
        public static final int btn_apk_tv_back_up=0x7f02000c;
        public static final int btn_birthday_1=0x7f02000d;
        public static final int btn_birthday_1_up=0x7f02000e;
        public static final int btn_birthday_2=0x7f02000f;
        public static final int btn_birthday_2_up=0x7f020010;
        public static final int btn_birthday_3=0x7f020011;
        public static final int btn_birthday_3_up=0x7f020012;
        public static final int btn_birthday_down=0x7f020013;
        public static final int btn_birthday_others=0x7f020014;
        public static final int btn_birthday_others_up=0x7f020015;
        public static final int btn_function=0x7f020016;
        public static final int cal_themes00_bg=0x7f020017;
        public static final int cal_themes00_bk=0x7f020018;
        public static final int cal_themes00_cell=0x7f020019;
        public static final int cal_themes00_today=0x7f02001a;
        public static final int cal_themes01_bg=0x7f02001b;
        public static final int cal_themes01_bk=0x7f02001c;
        public static final int cal_themes01_cell=0x7f02001d;
        public static final int cal_themes01_today=0x7f02001e;
        public static final int cal_themes02_bg=0x7f02001f;
        public static final int cal_themes02_bk=0x7f020020;
        public static final int cal_themes02_cell=0x7f020021;
        public static final int cal_themes02_today=0x7f020022;
        public static final int cal_themes03_bg=0x7f020023;
        public static final int cal_themes03_bk=0x7f020024;
        public static final int cal_themes03_cell=0x7f020025;
        public static final int cal_themes03_today=0x7f020026;
        public static final int cal_themes04_bg=0x7f020027;
        public static final int cal_themes04_bk=0x7f020028;
        public static final int cal_themes04_cell=0x7f020029;
        public static final int cal_themes04_today=0x7f02002a;
        public static final int cal_themes05_bg=0x7f02002b;
        public static final int cal_themes05_bk=0x7f02002c;
        public static final int cal_themes05_cell=0x7f02002d;
        public static final int cal_themes05_today=0x7f02002e;
        public static final int cal_themes06_bg=0x7f02002f;
        public static final int cal_themes06_bk=0x7f020030;
        public static final int cal_themes06_cell=0x7f020031;
        public static final int cal_themes06_today=0x7f020032;
        public static final int cal_themes_custom_today=0x7f020033;
        public static final int frame_layout_shape=0x7f020034;
        public static final int function_bar=0x7f020035;
        public static final int function_btn_down=0x7f020036;
        public static final int function_btn_up=0x7f020037;
        public static final int icon_calendar=0x7f020038;
        public static final int icon_memo=0x7f020039;
        public static final int icon_belletra=0x7f02003a;
        public static final int img_light=0x7f02003b;
        public static final int img_light_bg=0x7f02003c;
        public static final int noty_day_1=0x7f02003d;
        public static final int noty_day_10=0x7f02003e;
        public static final int noty_day_11=0x7f02003f;
        public static final int noty_day_12=0x7f020040;
        public static final int noty_day_13=0x7f020041;
        public static final int noty_day_14=0x7f020042;
        public static final int noty_day_15=0x7f020043;
        public static final int noty_day_16=0x7f020044;
        public static final int noty_day_17=0x7f020045;
        public static final int noty_day_18=0x7f020046;
        public static final int noty_day_19=0x7f020047;
        public static final int noty_day_2=0x7f020048;
        public static final int noty_day_20=0x7f020049;
        public static final int noty_day_21=0x7f02004a;
        public static final int noty_day_22=0x7f02004b;
        public static final int noty_day_23=0x7f02004c;
        public static final int noty_day_24=0x7f02004d;
        public static final int noty_day_25=0x7f02004e;
        public static final int noty_day_26=0x7f02004f;
        public static final int noty_day_27=0x7f020050;
        public static final int noty_day_28=0x7f020051;
        public static final int noty_day_29=0x7f020052;
        public static final int noty_day_3=0x7f020053;
        public static final int noty_day_30=0x7f020054;
        public static final int noty_day_31=0x7f020055;
        public static final int noty_day_4=0x7f020056;
        public static final int noty_day_5=0x7f020057;
        public static final int noty_day_6=0x7f020058;
        public static final int noty_day_7=0x7f020059;
        public static final int noty_day_8=0x7f02005a;
        public static final int noty_day_9=0x7f02005b;
        public static final int noty_icon=0x7f02005c;
        public static final int noty_status=0x7f02005d;
        public static final int noty_week_0=0x7f02005e;
        public static final int noty_week_1=0x7f02005f;
        public static final int noty_week_2=0x7f020060;
        public static final int noty_week_3=0x7f020061;
        public static final int noty_week_4=0x7f020062;
        public static final int noty_week_5=0x7f020063;
        public static final int noty_week_6=0x7f020064;
        public static final int of_achievement_icon_frame=0x7f020065;
        public static final int of_achievement_icon_locked=0x7f020066;
        public static final int of_achievement_icon_unlocked=0x7f020067;
        public static final int of_achievement_notification_bkg=0x7f020068;
        public static final int of_achievement_notification_locked=0x7f020069;
        public static final int of_feint_points_white=0x7f02006a;
        public static final int of_icon=0x7f02006b;
        public static final int of_icon_dashboard_exit=0x7f02006c;
        public static final int of_icon_dashboard_home=0x7f02006d;
        public static final int of_icon_dashboard_settings=0x7f02006e;
        public static final int of_icon_highscore_notification=0x7f02006f;
        public static final int of_ll_logo=0x7f020070;
        public static final int of_native_loader=0x7f020071;
        public static final int of_native_loader_frame=0x7f020072;
        public static final int of_native_loader_leaf=0x7f020073;
        public static final int of_native_loader_progress=0x7f020074;
        public static final int of_native_loader_progress_01=0x7f020075;
        public static final int of_native_loader_progress_02=0x7f020076;
        public static final int of_native_loader_progress_03=0x7f020077;
        public static final int of_native_loader_progress_04=0x7f020078;
        public static final int of_native_loader_progress_05=0x7f020079;
        public static final int of_native_loader_progress_06=0x7f02007a;
        public static final int of_native_loader_progress_07=0x7f02007b;
        public static final int of_native_loader_progress_08=0x7f02007c;
        public static final int of_native_loader_progress_09=0x7f02007d;
        public static final int of_native_loader_progress_10=0x7f02007e;
        public static final int of_native_loader_progress_11=0x7f02007f;
        public static final int of_native_loader_progress_12=0x7f020080;
        public static final int of_notification_bkg=0x7f020081;
        public static final int open_feint_icon=0x7f020082;
        public static final int qqad_btn=0x7f020083;
        public static final int qqad_down=0x7f020084;
        public static final int qqad_up=0x7f020085;
        public static final int toumei_50_50=0x7f020086;
        public static final int wheel_bg=0x7f020087;
        public static final int wheel_val=0x7f020088;
    }
    public static final class id {
        public static final int adView=0x7f0a0000;
        public static final int ad_main=0x7f0a000f;
        public static final int btn_preference_buy=0x7f0a0026;
        public static final int btn_preference_other_memo_download=0x7f0a0029;
        public static final int btn_preference_other_belletra_download=0x7f0a002c;
        public static final int btn_return=0x7f0a000d;
        public static final int btn_setting=0x7f0a000e;
        public static final int btn_year=0x7f0a000c;
        public static final int custom_dialog_ok=0x7f0a0003;
        public static final int custom_dialog_text=0x7f0a0002;
        public static final int custom_dialog_title=0x7f0a0001;
        public static final int exit_feint=0x7f0a0037;
        public static final int frameLayout=0x7f0a0019;
        public static final int gallery_cal=0x7f0a0007;
        public static final int home=0x7f0a0035;
        public static final int image_theme=0x7f0a0004;
        public static final int img_background=0x7f0a0006;
        public static final int iv_main_ad_dummy=0x7f0a000b;
        public static final int iv_preference_appinfo_back=0x7f0a0021;
        public static final int iv_preference_appinfo_icon=0x7f0a0022;
        public static final int iv_preference_other_memo_icon=0x7f0a0027;
        public static final int iv_preference_other_belletra_icon=0x7f0a002a;
        public static final int iv_widget_birthday=0x7f0a0034;
        public static final int linear_layout_preference=0x7f0a0020;
        public static final int ll_widget_all=0x7f0a0031;
        public static final int nested_window_root=0x7f0a0018;
        public static final int of_achievement_icon=0x7f0a0011;
        public static final int of_achievement_icon_frame=0x7f0a0012;
        public static final int of_achievement_notification=0x7f0a0010;
        public static final int of_achievement_progress_icon=0x7f0a0016;
        public static final int of_achievement_score=0x7f0a0014;
        public static final int of_achievement_score_icon=0x7f0a0015;
        public static final int of_achievement_text=0x7f0a0013;
        public static final int of_icon=0x7f0a001c;
        public static final int of_ll_logo_image=0x7f0a001b;
        public static final int of_text=0x7f0a001d;
        public static final int of_text1=0x7f0a001e;
        public static final int of_text2=0x7f0a001f;
        public static final int progress=0x7f0a0017;
        public static final int settings=0x7f0a0036;
        public static final int text_theme=0x7f0a0005;
        public static final int tv_bar=0x7f0a0008;
        public static final int tv_preference_appinfo_appname=0x7f0a0023;
        public static final int tv_preference_appinfo_creator=0x7f0a0025;
        public static final int tv_preference_appinfo_version=0x7f0a0024;
        public static final int tv_preference_other_memo=0x7f0a0028;
        public static final int tv_preference_other_belletra=0x7f0a002b;
        public static final int tv_today_d=0x7f0a000a;
        public static final int tv_today_m=0x7f0a0009;
        public static final int tv_widget_today_d=0x7f0a0033;
        public static final int tv_widget_today_m=0x7f0a0032;
        public static final int web_view=0x7f0a001a;
        public static final int wheel_dialog_ng=0x7f0a0030;
        public static final int wheel_dialog_ok=0x7f0a002f;
        public static final int wheel_dialog_title=0x7f0a002d;
        public static final int wheel_year=0x7f0a002e;
    }
    public static final class layout {
        public static final int adlantis=0x7f030000;
        public static final int custom_dialog=0x7f030001;
        public static final int list_theme_item=0x7f030002;
        public static final int main=0x7f030003;
        public static final int of_achievement_notification=0x7f030004;
        public static final int of_native_loader=0x7f030005;
        public static final int of_nested_window=0x7f030006;
        public static final int of_simple_notification=0x7f030007;
        public static final int of_two_line_notification=0x7f030008;
        public static final int preference_activity_layout=0x7f030009;
        public static final int setting_custom_title=0x7f03000a;
        public static final int wheel_dialog=0x7f03000b;
        public static final int widget=0x7f03000c;
    }
    public static final class menu {
        public static final int of_dashboard=0x7f090000;
    }
    public static final class string {
        public static final int android_test_canceled=0x7f060091;
        public static final int android_test_item_unavailable=0x7f060093;
        public static final int android_test_purchased=0x7f060092;
        public static final int android_test_refunded=0x7f060094;
        public static final int app_buy_complete=0x7f06003e;
        public static final int app_creation=0x7f060038;
        public static final int app_name=0x7f060036;
        public static final int app_no_ad=0x7f060039;
        public static final int app_other_download=0x7f06003d;
        public static final int app_other_memo=0x7f06003b;
        public static final int app_other_belletra=0x7f06003c;
        public static final int app_premium=0x7f06003a;
        public static final int app_version=0x7f060037;
        public static final int btn_return_year=0x7f060040;
        public static final int btn_select_year=0x7f06003f;
        public static final int btn_setting=0x7f060041;
        public static final int dialog_birthday_title=0x7f06008f;
        public static final int dialog_btn_ng=0x7f06008e;
        public static final int dialog_btn_ok=0x7f06008d;
        public static final int dialog_btn_title=0x7f06008c;
        public static final int hello=0x7f060035;
        /**
         * Multi-theme
         */
        public static final int list_item_theme_name_00=0x7f06005c;
        public static final int list_item_theme_name_01=0x7f06005d;
        public static final int list_item_theme_name_02=0x7f06005e;
        public static final int list_item_theme_name_03=0x7f06005f;
        public static final int list_item_theme_name_04=0x7f060060;
        public static final int list_item_theme_name_05=0x7f060061;
        public static final int list_item_theme_name_06=0x7f060062;
        public static final int list_item_theme_value_00=0x7f060063;
        public static final int list_item_theme_value_01=0x7f060064;
        public static final int list_item_theme_value_02=0x7f060065;
        public static final int list_item_theme_value_03=0x7f060066;
        public static final int list_item_theme_value_04=0x7f060067;
        public static final int list_item_theme_value_05=0x7f060068;
        public static final int list_item_theme_value_06=0x7f060069;
        public static final int list_week_name_fri=0x7f060051;
        public static final int list_week_name_mon=0x7f06004d;
        public static final int list_week_name_sat=0x7f060052;
        public static final int list_week_name_sun=0x7f06004c;
        public static final int list_week_name_thu=0x7f060050;
        public static final int list_week_name_tue=0x7f06004e;
        public static final int list_week_name_wed=0x7f06004f;
        public static final int list_week_value_fri=0x7f060058;
        public static final int list_week_value_mon=0x7f060054;
        public static final int list_week_value_sat=0x7f060059;
        public static final int list_week_value_sun=0x7f060053;
        public static final int list_week_value_thu=0x7f060057;
        public static final int list_week_value_tue=0x7f060055;
        public static final int list_week_value_wed=0x7f060056;
        public static final int of_achievement_load_null=0x7f060008;
        public static final int of_achievement_unlock_null=0x7f060007;
        public static final int of_achievement_unlocked=0x7f060018;
        public static final int of_banned_dialog=0x7f060025;
        public static final int of_bitmap_decode_error=0x7f06001a;
        public static final int of_cancel=0x7f060014;
        public static final int of_cant_compress_blob=0x7f060016;
        public static final int of_crash_report_query=0x7f060022;
        public static final int of_device=0x7f06000f;
        public static final int of_error_parsing_error_message=0x7f06001c;
        public static final int of_exit_feint=0x7f060027;
        public static final int of_file_not_found=0x7f06001b;
        public static final int of_home=0x7f060024;
        public static final int of_id_cannot_be_null=0x7f060002;
        public static final int of_io_exception_on_download=0x7f060015;
        public static final int of_ioexception_reading_body=0x7f06001e;
        public static final int of_key_cannot_be_null=0x7f060000;
        public static final int of_loading_feint=0x7f060010;
        public static final int of_low_memory_profile_pic=0x7f06000a;
        public static final int of_malformed_request_error=0x7f06002b;
        public static final int of_name_cannot_be_null=0x7f060003;
        public static final int of_no=0x7f060011;
        public static final int of_no_blob=0x7f060017;
        public static final int of_no_video=0x7f060023;
        public static final int of_nodisk=0x7f06000c;
        public static final int of_now_logged_in_as_format=0x7f060020;
        public static final int of_null_icon_url=0x7f060006;
        public static final int of_offline_notification=0x7f060028;
        public static final int of_offline_notification_line2=0x7f060029;
        public static final int of_ok=0x7f060013;
        public static final int of_operation_not_permitted_due_to_parental_controls=0x7f06000d;
        public static final int of_profile_pic_changed=0x7f060021;
        public static final int of_profile_picture_download_failed=0x7f06000b;
        public static final int of_profile_url_null=0x7f060009;
        public static final int of_score_submitted_notification=0x7f06002a;
        public static final int of_sdcard=0x7f06000e;
        public static final int of_secret_cannot_be_null=0x7f060001;
        public static final int of_server_error_code_format=0x7f06001d;
        public static final int of_settings=0x7f060026;
        public static final int of_switched_accounts=0x7f06001f;
        public static final int of_timeout=0x7f060019;
        public static final int of_unexpected_response_format=0x7f060004;
        public static final int of_unknown_server_error=0x7f060005;
        public static final int of_yes=0x7f060012;
        public static final int open_feint_dailog_no=0x7f06002f;
        public static final int open_feint_dailog_text=0x7f06002d;
        public static final int open_feint_dailog_title=0x7f06002c;
        public static final int open_feint_dailog_yes=0x7f06002e;
        public static final int open_feint_list_cancel=0x7f060031;
        public static final int open_feint_list_open_leaderboards=0x7f060033;
        public static final int open_feint_list_submit_leaderboards=0x7f060032;
        public static final int open_feint_list_title=0x7f060030;
        public static final int open_feint_no_data=0x7f060034;
        public static final int paid_app_name=0x7f060095;
        public static final int s_apr=0x7f060077;
        public static final int s_aug=0x7f06007b;
        public static final int s_day=0x7f06006c;
        public static final int s_dec=0x7f06007f;
        public static final int s_feb=0x7f060075;
        public static final int s_fri=0x7f060072;
        public static final int s_full_apr=0x7f060083;
        public static final int s_full_aug=0x7f060087;
        public static final int s_full_dec=0x7f06008b;
        public static final int s_full_feb=0x7f060081;
        public static final int s_full_jan=0x7f060080;
        public static final int s_full_jul=0x7f060086;
        public static final int s_full_jun=0x7f060085;
        public static final int s_full_mar=0x7f060082;
        public static final int s_full_may=0x7f060084;
        public static final int s_full_nov=0x7f06008a;
        public static final int s_full_oct=0x7f060089;
        public static final int s_full_sep=0x7f060088;
        public static final int s_jan=0x7f060074;
        public static final int s_jul=0x7f06007a;
        public static final int s_jun=0x7f060079;
        public static final int s_mar=0x7f060076;
        public static final int s_may=0x7f060078;
        public static final int s_mon=0x7f06006e;
        public static final int s_month=0x7f06006b;
        public static final int s_nov=0x7f06007e;
        public static final int s_oct=0x7f06007d;
        public static final int s_sat=0x7f060073;
        public static final int s_sep=0x7f06007c;
        public static final int s_sun=0x7f06006d;
        public static final int s_thu=0x7f060071;
        public static final int s_tue=0x7f06006f;
        public static final int s_wed=0x7f060070;
        public static final int s_year=0x7f06006a;
        public static final int setting_category_sys=0x7f060042;
        public static final int setting_category_sys_birthday=0x7f060047;
        public static final int setting_category_sys_custom_bg=0x7f060048;
        public static final int setting_category_sys_firstday_of_week=0x7f060043;
        public static final int setting_category_sys_firstday_of_week_title=0x7f060044;
        public static final int setting_category_sys_holiday=0x7f060045;
        public static final int setting_category_sys_noti_icon=0x7f060049;
        public static final int setting_category_sys_rikuyo=0x7f060046;
        public static final int setting_check_off=0x7f06004b;
        public static final int setting_check_on=0x7f06004a;
        public static final int setting_theme_key=0x7f06005a;
        public static final int setting_theme_title=0x7f06005b;
        public static final int toast_no_birthday=0x7f060090;
    }
    public static final class style {
        public static final int OFLoading=0x7f070000;
        public static final int OFNestedWindow=0x7f070001;
        public static final int PreferencesTheme=0x7f070005;
        public static final int Theme_CustomDialog=0x7f070006;
        public static final int Theme_WheelDialog=0x7f070007;
        /**
         * iPhone style system theme
         */
        public static final int iPhoneText_text=0x7f070004;
        public static final int iPhoneText_title=0x7f070002;
        public static final int iPhoneText_title_puls1=0x7f070003;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a ImageListPreference.
         * @see #ImageListPreference_entryImages
         */
        public static final int[] ImageListPreference={
            0x7f010000
        };
        /**
         * <p>This symbol is the offset where the {@link belletra.android.simplecal.R.attr#entryImages}
         * attribute's value can be found in the {@link #ImageListPreference} array.
         * 
         * @attr name belletra.android.simplecal:entryImages
         */
        public static final int ImageListPreference_entryImages = 0;
        public static final int[] AdManager={
        };
        /**
         * Attributes that can be used with a braverex_android_mycorelib_AdManager.
         * @see #braverex_android_mycorelib_AdManager_admaker_site
         * @see #braverex_android_mycorelib_AdManager_admaker_url
         * @see #braverex_android_mycorelib_AdManager_admaker_zone
         * @see #braverex_android_mycorelib_AdManager_admob_id
         * @see #braverex_android_mycorelib_AdManager_myad_banner
         * @see #braverex_android_mycorelib_AdManager_myad_banner_url
         */
        public static final int[] braverex_android_mycorelib_AdManager={
            0x7f010001,
            0x7f010002,
            0x7f010003,
            0x7f010004,
            0x7f010005,
            0x7f010006
        };
        /**
         * <p>This symbol is the offset where the {@link belletra.android.simplecal.R.attr#admaker_site}
         * attribute's value can be found in the {@link #braverex_android_mycorelib_AdManager} array.
         * 
         * @attr name belletra.android.simplecal:admaker_site
         */
        public static final int braverex_android_mycorelib_AdManager_admaker_site = 0;
        /**
         * <p>This symbol is the offset where the {@link belletra.android.simplecal.R.attr#admaker_url}
         * attribute's value can be found in the {@link #braverex_android_mycorelib_AdManager} array.
         * 
         * @attr name belletra.android.simplecal:admaker_url
         */
        public static final int braverex_android_mycorelib_AdManager_admaker_url = 2;
        /**
         * <p>This symbol is the offset where the {@link belletra.android.simplecal.R.attr#admaker_zone}
         * attribute's value can be found in the {@link #braverex_android_mycorelib_AdManager} array.
         * 
         * @attr name belletra.android.simplecal:admaker_zone
         */
        public static final int braverex_android_mycorelib_AdManager_admaker_zone = 1;
        /**
         * <p>This symbol is the offset where the {@link belletra.android.simplecal.R.attr#admob_id}
         * attribute's value can be found in the {@link #braverex_android_mycorelib_AdManager} array.
         * 
         * @attr name belletra.android.simplecal:admob_id
         */
        public static final int braverex_android_mycorelib_AdManager_admob_id = 3;
        /**
         * <p>This symbol is the offset where the {@link belletra.android.simplecal.R.attr#myad_banner}
         * attribute's value can be found in the {@link #braverex_android_mycorelib_AdManager} array.
         * 
         * @attr name belletra.android.simplecal:myad_banner
         */
        public static final int braverex_android_mycorelib_AdManager_myad_banner = 4;
        /**
         * <p>This symbol is the offset where the {@link belletra.android.simplecal.R.attr#myad_banner_url}
         * attribute's value can be found in the {@link #braverex_android_mycorelib_AdManager} array.
         * 
         * @attr name belletra.android.simplecal:myad_banner_url
         */
        public static final int braverex_android_mycorelib_AdManager_myad_banner_url = 5;
    };
    public static final class xml {
        public static final int appwidget=0x7f040000;
        public static final int setting=0x7f040001;
    }
}
