/*
 * Holds twenty-two named int constants whose values all share the upper half 0x7f10, so callers
 * can name each number instead of writing it out. Being static final ints with constant
 * initializers, they are compile-time constants that Java copies into each class reading them, so
 * a changed value reaches that class only once it is recompiled.
 */
package app.ui.ids;

public final class StringIds
{
    public static final int abc_action_bar_home_description = 0x7f10003c;
    public static final int abc_action_bar_up_description = 0x7f10003d;
    public static final int abc_action_menu_overflow_description = 0x7f10003e;
    public static final int abc_action_mode_done = 0x7f10003f;
    public static final int abc_activity_chooser_view_see_all = 0x7f100040;
    public static final int abc_activitychooserview_choose_application = 0x7f100041;
    public static final int abc_capital_off = 0x7f100042;
    public static final int abc_capital_on = 0x7f100043;
    public static final int abc_search_hint = 0x7f10004e;
    public static final int abc_searchview_description_search = 0x7f100051;
    /**
     * Source order does not follow value order: this entry's 0x7f1000c0 sits between 0x7f100051
     * and 0x7f10004f, and nothing shown relies on either order.
     */
    public static final int bullet_release_info = 0x7f1000c0;
    public static final int abc_searchview_description_clear = 0x7f10004f;
    public static final int abc_searchview_description_query = 0x7f100050;
    public static final int abc_searchview_description_submit = 0x7f100052;
    public static final int abc_searchview_description_voice = 0x7f100053;
    public static final int abc_shareactionprovider_share_with = 0x7f100054;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100055;
    public static final int abc_toolbar_collapse_description = 0x7f100056;
    public static final int app_name = 0x7f100076;
    public static final int missing_permission_read_file = 0x7f1006a2;
    public static final int search_menu_title = 0x7f10083f;
    public static final int status_bar_notification_info_overflow = 0x7f10088d;
}
