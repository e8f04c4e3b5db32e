/*
 * Gives each name in the list its own int, so other code can pass or compare a plain int instead
 * of the name. Every value keeps the same upper half, 0x7f03. The lower halves run 0x0000 to
 * 0x0046 with no gaps and follow declaration order. The class has no state and no methods, so the
 * fields can be read in any order and need no setup.
 */
package com.melvinor.ids;

/**
 * Final with no declared constructor, so it cannot be subclassed. The default public constructor
 * still allows instances, but they carry no state and all use goes through the static fields.
 */
public final class LayoutIds {
    /**
     * These are static final compile-time constants, so Java inlines them into any class that
     * reads them. A changed value here reaches other classes only once they are recompiled as
     * well.
     */
    public static final int abs__action_bar_home = 0x7f030000;
    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__action_menu_layout = 0x7f030005;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_mode_close_item = 0x7f030007;
    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__list_menu_item_checkbox = 0x7f03000a;
    public static final int abs__list_menu_item_icon = 0x7f03000b;
    public static final int abs__list_menu_item_radio = 0x7f03000c;
    public static final int abs__popup_menu_item_layout = 0x7f03000d;
    public static final int abs__screen_action_bar = 0x7f03000e;
    public static final int abs__screen_action_bar_overlay = 0x7f03000f;
    public static final int abs__screen_simple = 0x7f030010;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030012;
    public static final int abs__search_view = 0x7f030013;
    public static final int abs__simple_dropdown_hint = 0x7f030014;
    /**
     * The whole list, abs__ entries included, is in ASCII order of the names, and each value is
     * one more than the one before. An entry's place in the list therefore equals the low half of
     * its value, and a name inserted between two neighbours has no free value between theirs. For
     * example, ad_bottom sorts before adhoc_activity_main because '_' (0x5F) is below 'h' (0x68).
     */
    public static final int activity_push_dialog = 0x7f030015;
    public static final int ad_bottom = 0x7f030016;
    public static final int adhoc_activity_main = 0x7f030017;
    public static final int bookmarks = 0x7f030018;
    public static final int bookmarks_editor = 0x7f030019;
    public static final int dialog_charge_by_sharing = 0x7f03001a;
    public static final int download = 0x7f03001b;
    public static final int download_table_row = 0x7f03001c;
    public static final int element_charge_by_sharing_service = 0x7f03001d;
    public static final int homeicon = 0x7f03001e;
    public static final int homeicon_mentos = 0x7f03001f;
    public static final int links = 0x7f030020;
    public static final int links_header = 0x7f030021;
    public static final int main = 0x7f030022;
    public static final int main_container = 0x7f030023;
    public static final int open_url = 0x7f030024;
    /**
     * The player__ and playlist__ prefixes only group names. The same suffix under both still gets
     * separate values: fragment_playlist is 0x7f030025 under player__ and 0x7f030035 under
     * playlist__.
     */
    public static final int player__fragment_controller = 0x7f030025;
    public static final int player__fragment_playlist = 0x7f030026;
    public static final int playlist__activity_playlist = 0x7f030027;
    public static final int playlist__activity_playlist_video = 0x7f030028;
    public static final int playlist__activity_video_play = 0x7f030029;
    public static final int playlist__dialog_playlist_create = 0x7f03002a;
    public static final int playlist__dialog_playlist_rename = 0x7f03002b;
    public static final int playlist__dialog_video_cache_rename = 0x7f03002c;
    public static final int playlist__element_playing_playlist_video_item = 0x7f03002d;
    public static final int playlist__element_playlist_item = 0x7f03002e;
    public static final int playlist__element_playlist_video_item = 0x7f03002f;
    public static final int playlist__element_thumbnail = 0x7f030030;
    public static final int playlist__element_thumbnail_with_duration = 0x7f030031;
    public static final int playlist__element_video_play_cover_art_view = 0x7f030032;
    public static final int playlist__element_video_play_video_view = 0x7f030033;
    public static final int playlist__element_video_play_view_pager = 0x7f030034;
    public static final int playlist__fragment_playlist = 0x7f030035;
    public static final int playlist__fragment_playlist_video = 0x7f030036;
    public static final int point_item_chooser = 0x7f030037;
    public static final int point_items_menu = 0x7f030038;
    public static final int point_items_menu_cell = 0x7f030039;
    public static final int pref_refresh_point_button = 0x7f03003a;
    public static final int purchase = 0x7f03003b;
    public static final int purchase_table_row = 0x7f03003c;
    public static final int sherlock_spinner_dropdown_item = 0x7f03003d;
    public static final int sherlock_spinner_item = 0x7f03003e;
    public static final int tabhost = 0x7f03003f;
    public static final int toolbar_bottom = 0x7f030040;
    public static final int top = 0x7f030041;
    public static final int top_searchbox = 0x7f030042;
    public static final int top_viral = 0x7f030043;
    public static final int top_wrapper = 0x7f030044;
    public static final int webview = 0x7f030045;
    /**
     * This is the last entry. Its low half 0x0046 is 70, so the class holds 71 constants, and
     * 0x7f030047 is the next value this run does not use.
     */
    public static final int webview_point_video_ad = 0x7f030046;
}
