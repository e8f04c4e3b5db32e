/*
 * Eleven compile-time int constants, 0x7f070000 through 0x7f07000a, rising by one per field in the
 * ASCII order of their names; the upper half 0x7f07 is common to every field here and to no field
 * in the sibling constant classes.
 */
package com.melvinor.ids;

/**
 * Each field holds an int number, not a boolean value.
 */
public final class BoolResources {
    public static final int abs__action_bar_embed_tabs = 0x7f070000;
    public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f070001;
    public static final int abs__config_actionMenuItemAllCaps = 0x7f070002;
    public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f070003;
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f070004;
    public static final int abs__split_action_bar_is_narrow = 0x7f070005;
    public static final int adcolony_option_skippable = 0x7f070006;
    public static final int bead_has_higher_priority = 0x7f070007;
    public static final int bead_optional_enabled = 0x7f070008;
    public static final int ga_autoActivityTracking = 0x7f070009;
    public static final int ga_reportUncaughtExceptions = 0x7f07000a;
}
