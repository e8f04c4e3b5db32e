/*
 * Assigns 188 compile-time int constants the values 0x7f020000 through 0x7f0200bb, with no gaps
 * and no repeats. Fields are declared in the ASCII order of their names, and each value is
 * 0x7f020000 plus the field's zero-based position in that order. The upper half 0x7f02 is common
 * to every field here and to no field of the array, bool or id constant classes beside it, which
 * use 0x7f06, 0x7f07 and 0x7f09.
 */
package com.melvinor.ids;

/**
 * Each field is static final with a literal initializer, so Java treats it as a constant
 * expression: callers compile the number itself into their own class files and may use it as a
 * switch case label, and editing a value here has no effect on them until they are recompiled as
 * well.
 */
public final class DrawableResources {
    /**
     * 0x7f020000 is 2130837504 in decimal, the form it takes when printed as an int; subtracting
     * it from any field gives that field's position, so abs__ab_solid_dark_holo at 0x7f020007 is
     * the eighth field.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 0x7f020000;
    public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020001;
    public static final int abs__ab_bottom_solid_light_holo = 0x7f020002;
    public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020003;
    public static final int abs__ab_bottom_transparent_light_holo = 0x7f020004;
    public static final int abs__ab_share_pack_holo_dark = 0x7f020005;
    public static final int abs__ab_share_pack_holo_light = 0x7f020006;
    public static final int abs__ab_solid_dark_holo = 0x7f020007;
    public static final int abs__ab_solid_light_holo = 0x7f020008;
    public static final int abs__ab_solid_shadow_holo = 0x7f020009;
    public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000a;
    public static final int abs__ab_stacked_solid_light_holo = 0x7f02000b;
    public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000c;
    public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000d;
    public static final int abs__ab_transparent_dark_holo = 0x7f02000e;
    public static final int abs__ab_transparent_light_holo = 0x7f02000f;
    /**
     * Every abs__ab_ name sorts before abs__activated because 'b' precedes 'c', so the sixteen
     * abs__ab_ fields fill positions 0x00 to 0x0f and this one begins at 0x10.
     */
    public static final int abs__activated_background_holo_dark = 0x7f020010;
    public static final int abs__activated_background_holo_light = 0x7f020011;
    public static final int abs__btn_cab_done_default_holo_dark = 0x7f020012;
    public static final int abs__btn_cab_done_default_holo_light = 0x7f020013;
    public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020014;
    public static final int abs__btn_cab_done_focused_holo_light = 0x7f020015;
    public static final int abs__btn_cab_done_holo_dark = 0x7f020016;
    public static final int abs__btn_cab_done_holo_light = 0x7f020017;
    public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020018;
    public static final int abs__btn_cab_done_pressed_holo_light = 0x7f020019;
    public static final int abs__cab_background_bottom_holo_dark = 0x7f02001a;
    public static final int abs__cab_background_bottom_holo_light = 0x7f02001b;
    public static final int abs__cab_background_top_holo_dark = 0x7f02001c;
    public static final int abs__cab_background_top_holo_light = 0x7f02001d;
    public static final int abs__ic_ab_back_holo_dark = 0x7f02001e;
    public static final int abs__ic_ab_back_holo_light = 0x7f02001f;
    public static final int abs__ic_cab_done_holo_dark = 0x7f020020;
    public static final int abs__ic_cab_done_holo_light = 0x7f020021;
    /**
     * A name that is a prefix of others sorts before them, so bare abs__ic_clear gets 0x22 and its
     * five longer variants follow at 0x23 through 0x27.
     */
    public static final int abs__ic_clear = 0x7f020022;
    public static final int abs__ic_clear_disabled = 0x7f020023;
    public static final int abs__ic_clear_holo_light = 0x7f020024;
    public static final int abs__ic_clear_normal = 0x7f020025;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020026;
    public static final int abs__ic_clear_search_api_holo_light = 0x7f020027;
    public static final int abs__ic_commit_search_api_holo_dark = 0x7f020028;
    public static final int abs__ic_commit_search_api_holo_light = 0x7f020029;
    public static final int abs__ic_go = 0x7f02002a;
    public static final int abs__ic_go_search_api_holo_light = 0x7f02002b;
    /**
     * The two _holo_ entries come before the two _normal_holo_ entries because 'h' precedes 'n',
     * giving 0x2c and 0x2d, then 0x2e and 0x2f.
     */
    public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002c;
    public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f02002d;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f02002e;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f02002f;
    public static final int abs__ic_menu_share_holo_dark = 0x7f020030;
    public static final int abs__ic_menu_share_holo_light = 0x7f020031;
    public static final int abs__ic_search = 0x7f020032;
    public static final int abs__ic_search_api_holo_light = 0x7f020033;
    public static final int abs__ic_voice_search = 0x7f020034;
    public static final int abs__ic_voice_search_api_holo_light = 0x7f020035;
    public static final int abs__item_background_holo_dark = 0x7f020036;
    public static final int abs__item_background_holo_light = 0x7f020037;
    public static final int abs__list_activated_holo = 0x7f020038;
    public static final int abs__list_divider_holo_dark = 0x7f020039;
    public static final int abs__list_divider_holo_light = 0x7f02003a;
    public static final int abs__list_focused_holo = 0x7f02003b;
    public static final int abs__list_longpressed_holo = 0x7f02003c;
    public static final int abs__list_pressed_holo_dark = 0x7f02003d;
    public static final int abs__list_pressed_holo_light = 0x7f02003e;
    public static final int abs__list_selector_background_transition_holo_dark = 0x7f02003f;
    public static final int abs__list_selector_background_transition_holo_light = 0x7f020040;
    public static final int abs__list_selector_disabled_holo_dark = 0x7f020041;
    public static final int abs__list_selector_disabled_holo_light = 0x7f020042;
    public static final int abs__list_selector_holo_dark = 0x7f020043;
    public static final int abs__list_selector_holo_light = 0x7f020044;
    public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020045;
    public static final int abs__menu_dropdown_panel_holo_light = 0x7f020046;
    public static final int abs__progress_bg_holo_dark = 0x7f020047;
    public static final int abs__progress_bg_holo_light = 0x7f020048;
    public static final int abs__progress_horizontal_holo_dark = 0x7f020049;
    public static final int abs__progress_horizontal_holo_light = 0x7f02004a;
    public static final int abs__progress_medium_holo = 0x7f02004b;
    public static final int abs__progress_primary_holo_dark = 0x7f02004c;
    public static final int abs__progress_primary_holo_light = 0x7f02004d;
    public static final int abs__progress_secondary_holo_dark = 0x7f02004e;
    public static final int abs__progress_secondary_holo_light = 0x7f02004f;
    public static final int abs__search_dropdown_dark = 0x7f020050;
    public static final int abs__search_dropdown_light = 0x7f020051;
    /**
     * Digits sort before letters in ASCII, so the two abs__spinner_48_ fields take 0x52 and 0x53,
     * ahead of the ten abs__spinner_ab_ fields at 0x54 through 0x5d.
     */
    public static final int abs__spinner_48_inner_holo = 0x7f020052;
    public static final int abs__spinner_48_outer_holo = 0x7f020053;
    public static final int abs__spinner_ab_default_holo_dark = 0x7f020054;
    public static final int abs__spinner_ab_default_holo_light = 0x7f020055;
    public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020056;
    public static final int abs__spinner_ab_disabled_holo_light = 0x7f020057;
    public static final int abs__spinner_ab_focused_holo_dark = 0x7f020058;
    public static final int abs__spinner_ab_focused_holo_light = 0x7f020059;
    public static final int abs__spinner_ab_holo_dark = 0x7f02005a;
    public static final int abs__spinner_ab_holo_light = 0x7f02005b;
    public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005c;
    public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005d;
    public static final int abs__tab_indicator_ab_holo = 0x7f02005e;
    public static final int abs__tab_selected_focused_holo = 0x7f02005f;
    public static final int abs__tab_selected_holo = 0x7f020060;
    public static final int abs__tab_selected_pressed_holo = 0x7f020061;
    public static final int abs__tab_unselected_pressed_holo = 0x7f020062;
    public static final int abs__textfield_search_default_holo_dark = 0x7f020063;
    public static final int abs__textfield_search_default_holo_light = 0x7f020064;
    public static final int abs__textfield_search_right_default_holo_dark = 0x7f020065;
    public static final int abs__textfield_search_right_default_holo_light = 0x7f020066;
    public static final int abs__textfield_search_right_selected_holo_dark = 0x7f020067;
    public static final int abs__textfield_search_right_selected_holo_light = 0x7f020068;
    /**
     * The abs__textfield_search_ names all precede the abs__textfield_searchview_ names because
     * '_' (0x5f) sorts before 'v'; the first group ends at 0x6a and the second starts at 0x6b.
     */
    public static final int abs__textfield_search_selected_holo_dark = 0x7f020069;
    public static final int abs__textfield_search_selected_holo_light = 0x7f02006a;
    public static final int abs__textfield_searchview_holo_dark = 0x7f02006b;
    public static final int abs__textfield_searchview_holo_light = 0x7f02006c;
    public static final int abs__textfield_searchview_right_holo_dark = 0x7f02006d;
    public static final int abs__textfield_searchview_right_holo_light = 0x7f02006e;
    /**
     * At 0x6f, or 111, this is the last of the 112 fields sharing the abs__ prefix, which fill
     * 0x00 through 0x6f; ad_close follows at 0x70 because its second letter 'd' comes after 'b'.
     */
    public static final int abs__toast_frame = 0x7f02006f;
    public static final int ad_close = 0x7f020070;
    public static final int backflip_close = 0x7f020071;
    /**
     * A bare name again leads its suffixed forms: bb_back at 0x72 precedes its _normal and
     * _pressed forms at 0x73 and 0x74, and bb_std at 0x75 precedes its own pair.
     */
    public static final int bb_back = 0x7f020072;
    public static final int bb_back_normal = 0x7f020073;
    public static final int bb_back_pressed = 0x7f020074;
    public static final int bb_std = 0x7f020075;
    public static final int bb_std_normal = 0x7f020076;
    public static final int bb_std_pressed = 0x7f020077;
    public static final int bt_about = 0x7f020078;
    public static final int bt_file = 0x7f020079;
    public static final int bt_help = 0x7f02007a;
    public static final int bt_moreapps = 0x7f02007b;
    public static final int bt_remove = 0x7f02007c;
    public static final int bt_search = 0x7f02007d;
    /**
     * Twenty-four common_signin_btn_ fields run from 0x7e to 0x95: the twelve _icon_ variants fill
     * 0x7e through 0x89 and the twelve _text_ variants fill 0x8a through 0x95, each state name
     * appearing once with _dark and once with _light.
     */
    public static final int common_signin_btn_icon_dark = 0x7f02007e;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02007f;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020080;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020081;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020082;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020083;
    public static final int common_signin_btn_icon_focus_light = 0x7f020084;
    public static final int common_signin_btn_icon_light = 0x7f020085;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020086;
    public static final int common_signin_btn_icon_normal_light = 0x7f020087;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020088;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020089;
    public static final int common_signin_btn_text_dark = 0x7f02008a;
    public static final int common_signin_btn_text_disabled_dark = 0x7f02008b;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02008c;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02008d;
    public static final int common_signin_btn_text_disabled_light = 0x7f02008e;
    public static final int common_signin_btn_text_focus_dark = 0x7f02008f;
    public static final int common_signin_btn_text_focus_light = 0x7f020090;
    public static final int common_signin_btn_text_light = 0x7f020091;
    public static final int common_signin_btn_text_normal_dark = 0x7f020092;
    public static final int common_signin_btn_text_normal_light = 0x7f020093;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020094;
    public static final int common_signin_btn_text_pressed_light = 0x7f020095;
    /**
     * IdResources declares a field with this same name holding 0x7f090050; both are plain int, so
     * passing one where the other is meant still compiles, and only the differing upper half tells
     * the two numbers apart.
     */
    public static final int facebook = 0x7f020096;
    public static final int hide_ad_bg = 0x7f020097;
    public static final int history_30 = 0x7f020098;
    /**
     * "ic_" sorts before "icn_" and "icon" because '_' (0x5f) precedes both 'n' and 'o', so the
     * four ic_plusone_ fields take 0x99 through 0x9c, icn_search takes 0x9d and icon takes 0x9e.
     */
    public static final int ic_plusone_medium_off_client = 0x7f020099;
    public static final int ic_plusone_small_off_client = 0x7f02009a;
    public static final int ic_plusone_standard_off_client = 0x7f02009b;
    public static final int ic_plusone_tall_off_client = 0x7f02009c;
    public static final int icn_search = 0x7f02009d;
    /**
     * At position 158 this value prints as 2130837662 in decimal, that is 2130837504 plus 158.
     */
    public static final int icon = 0x7f02009e;
    public static final int logo = 0x7f02009f;
    public static final int mkey_bookmark = 0x7f0200a0;
    public static final int mkey_dl = 0x7f0200a1;
    public static final int mkey_history = 0x7f0200a2;
    public static final int mkey_url = 0x7f0200a3;
    /**
     * This field at 0xa4 comes before the four playlist__ fields at 0xa5 through 0xa8 because '_'
     * precedes 'l'.
     */
    public static final int play_on_thumb = 0x7f0200a4;
    public static final int playlist__action_button_normal = 0x7f0200a5;
    public static final int playlist__back = 0x7f0200a6;
    public static final int playlist__drag = 0x7f0200a7;
    public static final int playlist__playing_checkbox = 0x7f0200a8;
    public static final int search_30 = 0x7f0200a9;
    public static final int setting_30 = 0x7f0200aa;
    public static final int splash = 0x7f0200ab;
    public static final int superpush_icon = 0x7f0200ac;
    public static final int tab_bg = 0x7f0200ad;
    public static final int tab_btn_bg = 0x7f0200ae;
    public static final int tab_select = 0x7f0200af;
    public static final int title_bar_bg = 0x7f0200b0;
    public static final int top_searchbox_bg = 0x7f0200b1;
    /**
     * The bare top_searchbutton_bg at 0xb2 leads its _normal and _pressed forms at 0xb3 and 0xb4,
     * the same prefix rule as bb_back and abs__ic_clear.
     */
    public static final int top_searchbutton_bg = 0x7f0200b2;
    public static final int top_searchbutton_bg_normal = 0x7f0200b3;
    public static final int top_searchbutton_bg_pressed = 0x7f0200b4;
    /**
     * As with the field at 0x96, IdResources reuses this exact name for a different number,
     * 0x7f09004f.
     */
    public static final int twitter = 0x7f0200b5;
    public static final int ver_check = 0x7f0200b6;
    public static final int viral_icon_about = 0x7f0200b7;
    public static final int viral_icon_facebook = 0x7f0200b8;
    public static final int viral_icon_help = 0x7f0200b9;
    public static final int viral_icon_moreapps = 0x7f0200ba;
    /**
     * The last field sits at 0xbb, position 187, so the class holds 188 fields and its largest
     * value prints as 2130837691 in decimal.
     */
    public static final int viral_icon_twitter = 0x7f0200bb;
}
