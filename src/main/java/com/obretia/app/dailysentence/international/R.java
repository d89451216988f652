package com.obretia.app.dailysentence.international;

/** Resource IDs of the international package, by resource type. */
public final class R {
    /**
     * Resource IDs for this package's drawables, one constant per drawable resource. Each value packs
     * three fields: the top byte is the package (0x7f), the next byte is the resource type (0x02 for
     * every constant here), and the low 16 bits are the entry index within that type. For example,
     * 0x7f02015f splits into package 0x7f, type 0x02 and entry 0x015f = 351, so the entries run from 0
     * to 351 and there are 352 drawables. Entries are numbered in name order with no gaps. Adding or
     * removing one drawable renumbers every entry that sorts after it, so these numbers must never be
     * stored, sent off the device or compared across builds. Look them up by name at runtime if a
     * lasting key is needed. The fields are compile-time constants, so javac copies the numbers into
     * every class that reads them. Any class compiled against an older copy of this table keeps the
     * old numbers until it is rebuilt.
     */
    public static final class drawable {
        /**
         * Entry index 0 is the first name in sort order. A resource whose name sorts before this one
         * would take 0x7f020000 and push this constant to 0x7f020001.
         */
        public static final int about=0x7f020000;
        public static final int about_back=0x7f020001;
        public static final int ad_btn_bg=0x7f020002;
        public static final int ad_close_on=0x7f020003;
        public static final int ad_tl_bg=0x7f020004;
        public static final int app_list_corner_border=0x7f020005;
        public static final int app_list_corner_round=0x7f020006;
        public static final int app_list_corner_round_bottom=0x7f020007;
        public static final int app_list_corner_round_top=0x7f020008;
        public static final int app_list_corner_shape=0x7f020009;
        public static final int appreciate_tab_list_item_arrow_small=0x7f02000a;
        public static final int background=0x7f02000b;
        public static final int bg=0x7f02000c;
        public static final int bg_language_select=0x7f02000d;
        public static final int bg_language_select_press=0x7f02000e;
        public static final int bg_repeat=0x7f02000f;
        public static final int bg_title=0x7f020010;
        public static final int bgbody=0x7f020011;
        public static final int bgcomment=0x7f020012;
        public static final int bgdanticon1=0x7f020013;
        public static final int bgdanticon1pressed=0x7f020014;
        public static final int bgdanticon2=0x7f020015;
        public static final int bgdanticon2pressed=0x7f020016;
        public static final int bgdanticon3=0x7f020017;
        public static final int bgdanticon3pressed=0x7f020018;
        public static final int bgdanticon4=0x7f020019;
        public static final int bgdanticon4pressed=0x7f02001a;
        public static final int bgdate=0x7f02001b;
        public static final int bgdate_button_selector=0x7f02001c;
        public static final int bgdate_pressed=0x7f02001d;
        public static final int bgselectlanguge=0x7f02001e;
        public static final int bgselectlangugepressed=0x7f02001f;
        public static final int bgsentencetitle=0x7f020020;
        public static final int bgsentencetitle2=0x7f020021;
        public static final int bgtesting=0x7f020022;
        public static final int bgtoday=0x7f020023;
        public static final int bottom_gradient=0x7f020024;
        public static final int btn=0x7f020025;
        public static final int btn_activate=0x7f020026;
        public static final int btn_activate_click=0x7f020027;
        public static final int btn_id_close=0x7f020028;
        public static final int btn_password_off=0x7f020029;
        public static final int btn_password_on=0x7f02002a;
        public static final int btn_skip=0x7f02002b;
        public static final int btn_skip_pressed=0x7f02002c;
        public static final int btn_skip_selector=0x7f02002d;
        public static final int btnclass=0x7f02002e;
        public static final int btnclass_pressed=0x7f02002f;
        public static final int btnclassselector=0x7f020030;
        public static final int btnsend=0x7f020031;
        public static final int btnsendpressed=0x7f020032;
        public static final int button_selector=0x7f020033;
        public static final int cal_button_selector=0x7f020034;
        /**
         * Spelling is part of the identifier. The constant must match the resource file name exactly,
         * so renaming the file also renames this field and breaks every reference to the old name.
         */
        public static final int cal_dimiss_mormal=0x7f020035;
        public static final int cal_dimiss_pressed=0x7f020036;
        public static final int cal_dismiss_selector=0x7f020037;
        public static final int calendar_checked=0x7f020038;
        public static final int calendar_week=0x7f020039;
        /**
         * Same rule: this name stands as spelled, and "canlendar" sorts after "calendar", which
         * decides its index 0x3a.
         */
        public static final int canlendar_btn_selector_l=0x7f02003a;
        public static final int canlendar_btn_selector_r=0x7f02003b;
        public static final int choose_background=0x7f02003c;
        public static final int choose_bg=0x7f02003d;
        public static final int choose_button=0x7f02003e;
        public static final int choose_titlebar_bg=0x7f02003f;
        public static final int circle_bg=0x7f020040;
        public static final int circle_shape=0x7f020041;
        public static final int classification=0x7f020042;
        public static final int classification_up=0x7f020043;
        public static final int classifyleft=0x7f020044;
        public static final int classifyright=0x7f020045;
        public static final int classlogo=0x7f020046;
        public static final int cloud=0x7f020047;
        public static final int cloud2=0x7f020048;
        public static final int default_head_icon=0x7f020049;
        public static final int default_ptr_flip=0x7f02004a;
        public static final int default_ptr_rotate=0x7f02004b;
        public static final int dialog_dismiss=0x7f02004c;
        public static final int divider_horizontal_timeline=0x7f02004d;
        public static final int editbox_bg=0x7f02004e;
        public static final int editbox_focus=0x7f02004f;
        public static final int editbox_normal=0x7f020050;
        public static final int editbox_pressed=0x7f020051;
        public static final int en_chuji=0x7f020052;
        public static final int en_mingyan=0x7f020053;
        public static final int en_shangwu=0x7f020054;
        public static final int en_shenghou=0x7f020055;
        public static final int guanggao=0x7f020056;
        public static final int guanggao_click=0x7f020057;
        public static final int guide_iv_1=0x7f020058;
        public static final int guide_iv_2=0x7f020059;
        public static final int guide_iv_3=0x7f02005a;
        public static final int guide_iv_4=0x7f02005b;
        public static final int guide_iv_5=0x7f02005c;
        public static final int hj=0x7f02005d;
        public static final int hj_lightgreen_background=0x7f02005e;
        public static final int home=0x7f02005f;
        public static final int home_btn_bg=0x7f020060;
        public static final int home_btn_bg_d=0x7f020061;
        public static final int home_btn_bg_n=0x7f020062;
        public static final int home_btn_bg_s=0x7f020063;
        public static final int home_up=0x7f020064;
        public static final int hook=0x7f020065;
        public static final int huhu=0x7f020066;
        public static final int ic_pulltorefresh_arrow=0x7f020067;
        /**
         * Launcher and manifest references resolve through this name, not through the number. The
         * number may change between builds while the name stays valid.
         */
        public static final int icon=0x7f020068;
        public static final int icon_arrow_down=0x7f020069;
        public static final int icon_arrow_up=0x7f02006a;
        public static final int icon_back_normal=0x7f02006b;
        public static final int icon_back_pressed=0x7f02006c;
        public static final int icon_bg_email=0x7f02006d;
        public static final int icon_bg_phone=0x7f02006e;
        public static final int icon_bg_press_email=0x7f02006f;
        public static final int icon_bg_press_phone=0x7f020070;
        public static final int icon_border=0x7f020071;
        public static final int icon_border_focused=0x7f020072;
        public static final int icon_border_normal=0x7f020073;
        public static final int icon_correct=0x7f020074;
        public static final int icon_failed=0x7f020075;
        public static final int icon_gradient=0x7f020076;
        public static final int icon_logo=0x7f020077;
        public static final int iconcalendar=0x7f020078;
        public static final int iconcalendarcctive=0x7f020079;
        public static final int iconcomment=0x7f02007a;
        public static final int iconrank=0x7f02007b;
        public static final int iconshare=0x7f02007c;
        public static final int indicator_arrow=0x7f02007d;
        public static final int indicator_bg_bottom=0x7f02007e;
        public static final int indicator_bg_top=0x7f02007f;
        public static final int jp_jindian=0x7f020080;
        public static final int jp_mingren=0x7f020081;
        public static final int jp_renchang=0x7f020082;
        public static final int jp_shangwu=0x7f020083;
        public static final int jp_shuyu=0x7f020084;
        public static final int just_white_line=0x7f020085;
        public static final int kaixin_logo=0x7f020086;
        public static final int kaixin_logo_account=0x7f020087;
        public static final int kaixin_logo_no=0x7f020088;
        public static final int lang_setbg=0x7f020089;
        public static final int layerlist=0x7f02008a;
        public static final int learn_head_icon=0x7f02008b;
        public static final int learn_sentence_bg=0x7f02008c;
        public static final int learn_start_button=0x7f02008d;
        public static final int list_download_button_normal=0x7f02008e;
        public static final int list_download_button_pressed=0x7f02008f;
        public static final int list_item_background=0x7f020090;
        public static final int loading=0x7f020091;
        public static final int loading_bg=0x7f020092;
        public static final int login_cell_background_1=0x7f020093;
        public static final int login_cell_background_2=0x7f020094;
        public static final int login_top=0x7f020095;
        public static final int logo=0x7f020096;
        public static final int logo2=0x7f020097;
        public static final int logo3=0x7f020098;
        public static final int logo_hj_account=0x7f020099;
        public static final int logon_background=0x7f02009a;
        public static final int main_back=0x7f02009b;
        public static final int main_update=0x7f02009c;
        public static final int maintab_toolbar_bg=0x7f02009d;
        public static final int month_bg=0x7f02009e;
        public static final int my=0x7f02009f;
        public static final int my_up=0x7f0200a0;
        public static final int navbarbg=0x7f0200a1;
        public static final int navbarline=0x7f0200a2;
        public static final int num_bg=0x7f0200a3;
        public static final int payment_normal=0x7f0200a4;
        public static final int pbar=0x7f0200a5;
        public static final int pic_loading=0x7f0200a6;
        public static final int picktile_btn_selector=0x7f0200a7;
        public static final int picktile_btn_selector_1=0x7f0200a8;
        public static final int picktile_btn_selector_2=0x7f0200a9;
        public static final int picktile_btn_selector_3=0x7f0200aa;
        public static final int picktile_btn_selector_4=0x7f0200ab;
        public static final int picktile_dash_line=0x7f0200ac;
        public static final int picktile_lowerbox_roundrect=0x7f0200ad;
        public static final int picktile_normal_btn=0x7f0200ae;
        public static final int picktile_pressed_btn=0x7f0200af;
        public static final int picktile_upperbox_roundrect=0x7f0200b0;
        public static final int picktileline=0x7f0200b1;
        public static final int picktilelinediv=0x7f0200b2;
        public static final int point_left=0x7f0200b3;
        public static final int point_leftpressed=0x7f0200b4;
        public static final int point_right=0x7f0200b5;
        public static final int point_rightpressed=0x7f0200b6;
        public static final int pop_bg=0x7f0200b7;
        public static final int promo_frame_normal=0x7f0200b8;
        public static final int promo_frame_pressed=0x7f0200b9;
        public static final int pull_to_refresh_header_background=0x7f0200ba;
        public static final int qqweibo_logo=0x7f0200bb;
        public static final int qqweibo_logo_account=0x7f0200bc;
        public static final int qqweibo_logo_no=0x7f0200bd;
        public static final int qzone_logo=0x7f0200be;
        public static final int qzone_logo_account=0x7f0200bf;
        public static final int qzone_logo_no=0x7f0200c0;
        public static final int refresh_btn_normal=0x7f0200c1;
        public static final int refresh_btn_pressed=0x7f0200c2;
        public static final int reg_bg=0x7f0200c3;
        public static final int reg_btn_activate_bg=0x7f0200c4;
        public static final int reg_btn_email_bg=0x7f0200c5;
        public static final int reg_btn_phone_bg=0x7f0200c6;
        public static final int reg_email=0x7f0200c7;
        public static final int reg_hj=0x7f0200c8;
        public static final int reg_mobile=0x7f0200c9;
        public static final int renren_logo=0x7f0200ca;
        public static final int renren_logo_account=0x7f0200cb;
        public static final int renren_logo_no=0x7f0200cc;
        public static final int roundrect=0x7f0200cd;
        public static final int send_feedback=0x7f0200ce;
        public static final int serenadowfly=0x7f0200cf;
        public static final int set=0x7f0200d0;
        public static final int set_up=0x7f0200d1;
        public static final int setting_back=0x7f0200d2;
        public static final int setting_lang=0x7f0200d3;
        public static final int sina_logo_account=0x7f0200d4;
        public static final int sina_logo_no=0x7f0200d5;
        public static final int sinaweibo_logo=0x7f0200d6;
        public static final int sound_normal=0x7f0200d7;
        /**
         * The three numbered frames get consecutive ids only because their names sort next to each
         * other. Code that steps from one frame to the next by adding 1 to the id relies on that
         * ordering and on nothing sorting between them.
         */
        public static final int sound_play_1=0x7f0200d8;
        public static final int sound_play_2=0x7f0200d9;
        public static final int sound_play_3=0x7f0200da;
        public static final int status_wrong=0x7f0200db;
        public static final int tab_clicked=0x7f0200dc;
        public static final int tab_clicked_null=0x7f0200dd;
        public static final int tile_selector=0x7f0200de;
        public static final int to_top=0x7f0200df;
        public static final int toolbar_bkg=0x7f0200e0;
        public static final int top_gradient=0x7f0200e1;
        public static final int transition=0x7f0200e2;
        public static final int typeb_calendar_today=0x7f0200e3;
        /**
         * The umeng_fb_ and umeng_xp_ blocks are resources from the bundled feedback and ad libraries,
         * merged into this package's table. They share the same 0x7f02 space, so a library update that
         * adds drawables also renumbers every app drawable that sorts after them.
         */
        public static final int umeng_fb_bar_bg=0x7f0200e4;
        public static final int umeng_fb_blank_selector=0x7f0200e5;
        public static final int umeng_fb_bottom_banner=0x7f0200e6;
        public static final int umeng_fb_dev_bubble=0x7f0200e7;
        public static final int umeng_fb_gradient_green=0x7f0200e8;
        public static final int umeng_fb_gradient_orange=0x7f0200e9;
        public static final int umeng_fb_gray_frame=0x7f0200ea;
        public static final int umeng_fb_list_item=0x7f0200eb;
        public static final int umeng_fb_list_item_pressed=0x7f0200ec;
        public static final int umeng_fb_list_item_selector=0x7f0200ed;
        public static final int umeng_fb_point_new=0x7f0200ee;
        public static final int umeng_fb_point_normal=0x7f0200ef;
        public static final int umeng_fb_see_list_normal=0x7f0200f0;
        public static final int umeng_fb_see_list_pressed=0x7f0200f1;
        public static final int umeng_fb_see_list_selector=0x7f0200f2;
        public static final int umeng_fb_statusbar_icon=0x7f0200f3;
        public static final int umeng_fb_submit_selector=0x7f0200f4;
        public static final int umeng_fb_top_banner=0x7f0200f5;
        public static final int umeng_fb_user_bubble=0x7f0200f6;
        public static final int umeng_fb_write_normal=0x7f0200f7;
        public static final int umeng_fb_write_pressed=0x7f0200f8;
        public static final int umeng_fb_write_selector=0x7f0200f9;
        public static final int umeng_xp_ad_action_bg=0x7f0200fa;
        public static final int umeng_xp_ad_action_bg_clicked=0x7f0200fb;
        public static final int umeng_xp_ad_action_bg_selector=0x7f0200fc;
        public static final int umeng_xp_ad_action_browse=0x7f0200fd;
        public static final int umeng_xp_ad_action_browse_clicked=0x7f0200fe;
        public static final int umeng_xp_ad_action_browse_selector=0x7f0200ff;
        public static final int umeng_xp_ad_action_download=0x7f020100;
        public static final int umeng_xp_ad_action_download_clicked=0x7f020101;
        public static final int umeng_xp_ad_action_download_selector=0x7f020102;
        public static final int umeng_xp_ad_action_open=0x7f020103;
        public static final int umeng_xp_ad_action_open_clicked=0x7f020104;
        public static final int umeng_xp_ad_action_open_selector=0x7f020105;
        public static final int umeng_xp_ad_action_phone=0x7f020106;
        public static final int umeng_xp_ad_action_phone_clicked=0x7f020107;
        public static final int umeng_xp_ad_action_phone_selector=0x7f020108;
        public static final int umeng_xp_back=0x7f020109;
        public static final int umeng_xp_back_button=0x7f02010a;
        public static final int umeng_xp_back_button_normal=0x7f02010b;
        public static final int umeng_xp_back_button_selected=0x7f02010c;
        public static final int umeng_xp_back_click=0x7f02010d;
        public static final int umeng_xp_banner_grey=0x7f02010e;
        public static final int umeng_xp_btn_gradient_dark_grey=0x7f02010f;
        public static final int umeng_xp_btn_gradient_grey=0x7f020110;
        public static final int umeng_xp_button_cancel=0x7f020111;
        public static final int umeng_xp_button_cancel_click=0x7f020112;
        public static final int umeng_xp_button_cancel_selector=0x7f020113;
        public static final int umeng_xp_button_download=0x7f020114;
        public static final int umeng_xp_button_download_click=0x7f020115;
        public static final int umeng_xp_button_download_selector=0x7f020116;
        public static final int umeng_xp_container_banner_background_selector=0x7f020117;
        public static final int umeng_xp_darkbg=0x7f020118;
        public static final int umeng_xp_detail=0x7f020119;
        public static final int umeng_xp_detail365=0x7f02011a;
        public static final int umeng_xp_detail_bg=0x7f02011b;
        public static final int umeng_xp_download_dialog_bg=0x7f02011c;
        public static final int umeng_xp_download_dialog_close=0x7f02011d;
        public static final int umeng_xp_download_dialog_close_clicked=0x7f02011e;
        public static final int umeng_xp_download_dialog_close_selector=0x7f02011f;
        public static final int umeng_xp_download_gradient_grey=0x7f020120;
        public static final int umeng_xp_gradient_grey=0x7f020121;
        public static final int umeng_xp_gradient_grey1=0x7f020122;
        public static final int umeng_xp_gradient_grey2=0x7f020123;
        public static final int umeng_xp_handler_rc=0x7f020124;
        public static final int umeng_xp_highlight_banner_background_selector=0x7f020125;
        public static final int umeng_xp_highlight_banner_bg=0x7f020126;
        public static final int umeng_xp_highlight_footview_dashed_line=0x7f020127;
        public static final int umeng_xp_highlight_footview_loading=0x7f020128;
        public static final int umeng_xp_highlight_item_bg=0x7f020129;
        public static final int umeng_xp_highlight_item_bg_clicked=0x7f02012a;
        public static final int umeng_xp_highlight_item_bg_selector=0x7f02012b;
        public static final int umeng_xp_horizontal_divider=0x7f02012c;
        public static final int umeng_xp_icon_background=0x7f02012d;
        public static final int umeng_xp_icon_background_clicked=0x7f02012e;
        public static final int umeng_xp_icon_background_selector=0x7f02012f;
        public static final int umeng_xp_kaijuan_bg=0x7f020130;
        public static final int umeng_xp_large_gallery_failed=0x7f020131;
        public static final int umeng_xp_large_gallery_item_bg=0x7f020132;
        public static final int umeng_xp_link_radius_shape=0x7f020133;
        public static final int umeng_xp_list_item_text_selector=0x7f020134;
        public static final int umeng_xp_loading=0x7f020135;
        public static final int umeng_xp_loading_seek=0x7f020136;
        public static final int umeng_xp_more_bottom=0x7f020137;
        public static final int umeng_xp_more_top=0x7f020138;
        public static final int umeng_xp_new_tip=0x7f020139;
        public static final int umeng_xp_new_tip_bg=0x7f02013a;
        public static final int umeng_xp_new_tip_button=0x7f02013b;
        public static final int umeng_xp_normal_banner_background_selector=0x7f02013c;
        public static final int umeng_xp_point_normal=0x7f02013d;
        public static final int umeng_xp_point_selected=0x7f02013e;
        public static final int umeng_xp_progressbar=0x7f02013f;
        public static final int umeng_xp_radius_shape=0x7f020140;
        public static final int umeng_xp_recommend_titile_bg=0x7f020141;
        public static final int umeng_xp_recoright=0x7f020142;
        public static final int umeng_xp_seek=0x7f020143;
        public static final int umeng_xp_seek_bg=0x7f020144;
        public static final int umeng_xp_selector_back=0x7f020145;
        public static final int umeng_xp_selector_cancel=0x7f020146;
        public static final int umeng_xp_selector_download=0x7f020147;
        public static final int umeng_xp_shadow_bg=0x7f020148;
        public static final int umeng_xp_shape_gradient_blue=0x7f020149;
        public static final int umeng_xp_shape_gradient_blue_container=0x7f02014a;
        public static final int umeng_xp_shape_gradient_blue_v2=0x7f02014b;
        public static final int umeng_xp_shape_gradient_gray_stroke=0x7f02014c;
        public static final int umeng_xp_shape_gradient_grey_0=0x7f02014d;
        public static final int umeng_xp_shape_gradient_grey_1=0x7f02014e;
        public static final int umeng_xp_shape_gradient_grey_2=0x7f02014f;
        public static final int umeng_xp_shape_gradient_grey_3=0x7f020150;
        public static final int umeng_xp_shape_gradient_grey_4=0x7f020151;
        public static final int umeng_xp_shape_gradient_grey_5=0x7f020152;
        /**
         * There is no grey_6 entry. The indices stay contiguous anyway: grey_7 takes 0x153, right
         * after grey_5 at 0x152, because numbering follows the names that exist rather than any digit
         * in them.
         */
        public static final int umeng_xp_shape_gradient_grey_7=0x7f020153;
        public static final int umeng_xp_shape_gradient_grey_list=0x7f020154;
        public static final int umeng_xp_shape_grey=0x7f020155;
        public static final int umeng_xp_standalone_bg=0x7f020156;
        public static final int umeng_xp_strock_bg_1=0x7f020157;
        public static final int umeng_xp_vertical_divider=0x7f020158;
        public static final int umeng_xp_x_button=0x7f020159;
        public static final int umeng_xp_x_button_clicked=0x7f02015a;
        public static final int umeng_xp_x_button_selector=0x7f02015b;
        public static final int umeng_xp_zhanwei=0x7f02015c;
        public static final int uppertextright=0x7f02015d;
        public static final int uppertextwrong=0x7f02015e;
        /**
         * Last entry, index 0x15f. The 16-bit entry field allows at most 65536 drawables of this type,
         * far above the current count.
         */
        public static final int wordsound_status=0x7f02015f;
    }
}
