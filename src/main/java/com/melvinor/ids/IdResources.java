/*
 * Assigns 165 compile-time int constants that use every value from 0x7f090000 through 0x7f0900a4
 * exactly once. Unlike the sibling constant classes, declaration order does not follow value
 * order, so a field's position says nothing about its number and each value must be read from its
 * own line. The upper half 0x7f09 is common to all of them and to none of the array, bool or
 * drawable constants.
 */
package com.melvinor.ids;

/**
 * Because these are int constant expressions and no two share a value, any set of them can serve
 * together as case labels in one switch without a duplicate-label compile error.
 */
public final class IdResources {
    /**
     * The five TAG_ fields hold the low values 0x14 through 0x18 but are declared as 0x18, 0x16,
     * 0x14, 0x15, 0x17, and their names are not sorted either.
     */
    public static final int TAG_YOUTUBE_VIDEO = 0x7f090018;
    public static final int TAG_PLAYLIST_NAME = 0x7f090016;
    public static final int TAG_PLAYLIST_ID = 0x7f090014;
    public static final int TAG_PLAYLIST_MEMBER_INFO = 0x7f090015;
    public static final int TAG_VIDEO_CACHE_ID = 0x7f090017;
    /**
     * From here through webviewProgressBar the names run in ASCII order; the thirty-nine abs__
     * fields fall between 0x19 and 0x46 without being contiguous, since seven other fields fill
     * the gaps, among them fragment at 0x1f, the two radioButton_ fields at 0x21 and 0x22, and
     * edit_query at 0x3b.
     */
    public static final int abs__action_bar = 0x7f090035;
    public static final int abs__action_bar_container = 0x7f090034;
    public static final int abs__action_bar_subtitle = 0x7f090026;
    public static final int abs__action_bar_title = 0x7f090025;
    public static final int abs__action_context_bar = 0x7f090036;
    public static final int abs__action_menu_divider = 0x7f090019;
    public static final int abs__action_menu_presenter = 0x7f09001a;
    public static final int abs__action_mode_bar = 0x7f09003a;
    public static final int abs__action_mode_bar_stub = 0x7f090039;
    public static final int abs__action_mode_close_button = 0x7f090029;
    public static final int abs__activity_chooser_view_content = 0x7f09002a;
    public static final int abs__checkbox = 0x7f090031;
    public static final int abs__content = 0x7f090037;
    public static final int abs__default_activity_button = 0x7f09002d;
    public static final int abs__expand_activities_button = 0x7f09002b;
    public static final int abs__home = 0x7f09001b;
    public static final int abs__icon = 0x7f09002f;
    public static final int abs__image = 0x7f09002c;
    public static final int abs__imageButton = 0x7f090027;
    public static final int abs__list_item = 0x7f09002e;
    public static final int abs__progress_circular = 0x7f09001c;
    public static final int abs__progress_horizontal = 0x7f09001d;
    public static final int abs__radio = 0x7f090032;
    public static final int abs__search_badge = 0x7f09003d;
    public static final int abs__search_bar = 0x7f09003c;
    public static final int abs__search_button = 0x7f09003e;
    public static final int abs__search_close_btn = 0x7f090043;
    public static final int abs__search_edit_frame = 0x7f09003f;
    public static final int abs__search_go_btn = 0x7f090045;
    public static final int abs__search_mag_icon = 0x7f090040;
    public static final int abs__search_plate = 0x7f090041;
    public static final int abs__search_src_text = 0x7f090042;
    public static final int abs__search_voice_btn = 0x7f090046;
    public static final int abs__shortcut = 0x7f090033;
    public static final int abs__split_action_bar = 0x7f090038;
    public static final int abs__submit_area = 0x7f090044;
    public static final int abs__textButton = 0x7f090028;
    public static final int abs__title = 0x7f090030;
    public static final int abs__up = 0x7f09001e;
    /**
     * At 0x47 this is the first value above the highest abs__ value, 0x46.
     */
    public static final int adViewContainer = 0x7f090047;
    public static final int auxTextView = 0x7f09005b;
    public static final int button_add_to_playlist = 0x7f090077;
    public static final int button_fullscreen = 0x7f090068;
    public static final int button_menu = 0x7f090074;
    public static final int button_next = 0x7f090065;
    public static final int button_previous = 0x7f090064;
    public static final int button_repeat_mode = 0x7f090067;
    public static final int button_search = 0x7f090092;
    public static final int button_shuffle_mode = 0x7f090066;
    /**
     * This field (0x72) and abs__checkbox (0x31) are separate constants with unrelated values, as
     * are imageButton (0x56) and abs__imageButton (0x27).
     */
    public static final int checkbox = 0x7f090072;
    /**
     * This holds the lowest value, 0x7f090000 or 2131296256 in decimal; together with flingRemove
     * (0x01), onDown (0x02), onMove (0x03) and onLongPress (0x04) it forms the run 0x00 to 0x04,
     * although onLongPress is declared before onMove.
     */
    public static final int clickRemove = 0x7f090000;
    public static final int cover_art = 0x7f09007c;
    public static final int currentPoint = 0x7f090080;
    public static final int disableHome = 0x7f090011;
    public static final int downloadButton = 0x7f090059;
    public static final int edit_playlist_name = 0x7f09006e;
    public static final int edit_query = 0x7f09003b;
    public static final int edit_title = 0x7f09006f;
    public static final int empty = 0x7f090052;
    public static final int filename = 0x7f090053;
    public static final int flingRemove = 0x7f090001;
    public static final int fragment = 0x7f09001f;
    public static final int fragmentContainer = 0x7f090062;
    public static final int frame_content = 0x7f090049;
    public static final int frame_controller = 0x7f09006d;
    public static final int frame_video_view = 0x7f09006b;
    public static final int frame_view_pager = 0x7f09006c;
    public static final int home_icon_ad_mentos = 0x7f090020;
    public static final int imageButton = 0x7f090056;
    public static final int image_drag = 0x7f090076;
    public static final int image_thumbnail = 0x7f090073;
    /**
     * Java names are case-sensitive, so listView (0x81) and listview (0x6a) are two distinct
     * constants; the wrong spelling still compiles and yields a valid but different number.
     */
    public static final int listView = 0x7f090081;
    public static final int listview = 0x7f09006a;
    /**
     * The six non-icon menu_ fields in this block use 0x9e through 0xa3 and the five menu_icon_
     * fields use 0x94 through 0x98; four more menu_ fields near the end take 0x93, 0xa4 and 0x9b
     * through 0x9d.
     */
    public static final int menu_add = 0x7f0900a0;
    public static final int menu_cancel = 0x7f09009f;
    public static final int menu_copy = 0x7f0900a3;
    public static final int menu_icon_about = 0x7f090095;
    public static final int menu_icon_facebook = 0x7f090098;
    public static final int menu_icon_help = 0x7f090096;
    public static final int menu_icon_moreapps = 0x7f090094;
    public static final int menu_icon_twitter = 0x7f090097;
    public static final int menu_move = 0x7f0900a2;
    public static final int menu_multi_edit_mode = 0x7f0900a1;
    public static final int menu_remove = 0x7f09009e;
    public static final int onDown = 0x7f090002;
    public static final int onLongPress = 0x7f090004;
    public static final int onMove = 0x7f090003;
    public static final int open_url_location = 0x7f090063;
    public static final int playlist = 0x7f09008b;
    public static final int progressbar = 0x7f090054;
    public static final int radioButton_video = 0x7f090021;
    public static final int radioButton_web = 0x7f090022;
    public static final int searchText = 0x7f090091;
    public static final int selectAllButton = 0x7f09005a;
    public static final int status = 0x7f090055;
    public static final int subtext = 0x7f090083;
    public static final int text = 0x7f090082;
    public static final int text_author_name = 0x7f090079;
    public static final int text_cache_size = 0x7f090078;
    public static final int text_duration = 0x7f090071;
    public static final int text_filesize = 0x7f090070;
    public static final int text_title = 0x7f090069;
    public static final int text_video_count = 0x7f090075;
    public static final int text_video_title = 0x7f09007a;
    public static final int titlebarBookmarks = 0x7f09005d;
    public static final int titlebarDownload = 0x7f09005f;
    public static final int titlebarHistory = 0x7f09008c;
    public static final int titlebarPlay = 0x7f09005e;
    public static final int titlebarSettings = 0x7f09008d;
    public static final int titlebarShare = 0x7f09008a;
    public static final int titlebarTop = 0x7f09005c;
    public static final int top_hide_ad = 0x7f090023;
    public static final int top_use_adless_app = 0x7f090024;
    public static final int watch_video_ad = 0x7f09009a;
    public static final int webview = 0x7f090061;
    public static final int webviewProgressBar = 0x7f090060;
    /**
     * From here to the end the names follow no order (this capitalized name would otherwise sort
     * before every lowercase one), and the values jump between 0x05 and 0xa4.
     */
    public static final int AdTickerLayout = 0x7f090013;
    public static final int bookmarks_editor_name = 0x7f09004d;
    public static final int bookmarks_editor_location = 0x7f09004e;
    public static final int cancelButton = 0x7f09004c;
    public static final int drawer_layout = 0x7f090048;
    public static final int left_drawer = 0x7f09004a;
    public static final int rootView = 0x7f09004b;
    public static final int titleBar = 0x7f090051;
    /**
     * This field and the next reuse names that DrawableResources gives the values 0x7f0200b5 and
     * 0x7f020096, so which class qualifies the name decides the number.
     */
    public static final int twitter = 0x7f09004f;
    public static final int facebook = 0x7f090050;
    /**
     * The thirteen fields from none to wrap_content hold 0x05 through 0x12 except 0x11, which
     * belongs to disableHome, declared much earlier; within the run homeAsUp (0x0e) is declared
     * before showHome (0x0d).
     */
    public static final int none = 0x7f090005;
    public static final int normal = 0x7f090006;
    public static final int satellite = 0x7f090007;
    public static final int terrain = 0x7f090008;
    public static final int hybrid = 0x7f090009;
    public static final int listMode = 0x7f09000a;
    public static final int tabMode = 0x7f09000b;
    public static final int useLogo = 0x7f09000c;
    public static final int homeAsUp = 0x7f09000e;
    public static final int showHome = 0x7f09000d;
    public static final int showTitle = 0x7f09000f;
    public static final int showCustom = 0x7f090010;
    public static final int wrap_content = 0x7f090012;
    public static final int video = 0x7f09007d;
    public static final int imageView1 = 0x7f09007b;
    public static final int pager = 0x7f09007e;
    public static final int prompt = 0x7f090085;
    public static final int refresh = 0x7f090084;
    /**
     * main_radio at 0x86 and the three radio_ fields at 0x87 through 0x89 form one contiguous run,
     * directly below titlebarShare at 0x8a.
     */
    public static final int main_radio = 0x7f090086;
    public static final int radio_search = 0x7f090087;
    public static final int radio_history = 0x7f090088;
    public static final int radio_setting = 0x7f090089;
    public static final int home_icon_ad = 0x7f090058;
    public static final int containerView = 0x7f09008e;
    public static final int pager_title_strip = 0x7f09007f;
    public static final int textView = 0x7f090057;
    public static final int container_webview = 0x7f090099;
    public static final int image_logo = 0x7f09008f;
    public static final int scrollView1 = 0x7f090090;
    public static final int menu_icons = 0x7f090093;
    /**
     * This holds the highest value, 0x7f0900a4 or 2131296420 in decimal, although it is not the
     * last field declared.
     */
    public static final int menu_select_all = 0x7f0900a4;
    public static final int menu_close_fullscreen_video = 0x7f09009b;
    public static final int menu_play = 0x7f09009c;
    /**
     * The last declaration sits at 0x9d; with menu_close_fullscreen_video and menu_play it fills
     * 0x9b through 0x9d, between watch_video_ad at 0x9a and menu_remove at 0x9e.
     */
    public static final int menu_rename = 0x7f09009d;
}
