/*
 * Holds 105 named int constants whose values all share the upper half 0x7f09 and are pairwise
 * distinct, so each name maps to exactly one number. As compile-time constants they are inlined
 * into the classes that read them and can serve as switch case labels, where two equal values
 * would stop compilation. Their upper half differs from the 0x7f10 used in StringIds, so no value
 * here equals one there, though both are plain int and the compiler will not flag one passed where
 * the other is expected.
 */
package app.ui.ids;

public final class ViewIds
{
    /**
     * Declaration order is not value order; for example icon at 0x7f090083 follows image at
     * 0x7f090089, so a new entry may go anywhere in the list as long as its value is not already
     * taken.
     */
    public static final int default_activity_button = 0x7f090060;
    public static final int expand_activities_button = 0x7f090073;
    public static final int image = 0x7f090089;
    public static final int icon = 0x7f090083;
    public static final int alertTitle = 0x7f090041;
    public static final int title_template = 0x7f09010f;
    public static final int cancel_action = 0x7f09004b;
    public static final int text = 0x7f090103;
    public static final int chronometer = 0x7f090053;
    /**
     * line1 and line3 take adjacent values 0x7f090098 and 0x7f090099, so no new value fits between
     * them without renumbering one of the two.
     */
    public static final int line1 = 0x7f090098;
    public static final int line3 = 0x7f090099;
    /**
     * tv_cl_version at 0x7f09011b is declared before tv_cl_date at 0x7f09011a, one lower, another
     * case where source order runs against value order.
     */
    public static final int tv_cl_version = 0x7f09011b;
    public static final int tv_cl_date = 0x7f09011a;
    public static final int ll_dialog_changelog_release_info_container = 0x7f09009f;
    public static final int tv_release_info = 0x7f090128;
    public static final int tv_release_info_bullet = 0x7f090129;
    public static final int tv_lib_name = 0x7f090123;
    public static final int tv_lib_developer = 0x7f090120;
    public static final int tv_lib_licence = 0x7f090122;
    public static final int list_dialog_listview = 0x7f09009b;
    public static final int list_dialog_tv_message = 0x7f09009c;
    public static final int iv_simple_list_item_share_app = 0x7f090092;
    public static final int tv_simple_list_item_share_app = 0x7f09012f;
    /**
     * The tv_, rb_ and cbx_ simple_list_item names line up with the ll_simple_list_item trio
     * declared below at 0x7f0900a2 to 0x7f0900a4, but their own values are scattered, from
     * 0x7f09004c up to 0x7f090130.
     */
    public static final int tv_simple_list_item = 0x7f09012d;
    public static final int rb_simple_list_item_single_selection = 0x7f0900c3;
    public static final int tv_simple_list_item_single_selection = 0x7f090130;
    public static final int cbx_simple_list_item_multiple_selection = 0x7f09004c;
    public static final int tv_simple_list_item_multiple_selection = 0x7f09012e;
    public static final int file_chooser_dialog_listview = 0x7f090075;
    public static final int ll_simple_list_item_single_selection = 0x7f0900a4;
    public static final int ll_simple_list_item_multiple_selection = 0x7f0900a3;
    public static final int ll_simple_list_item = 0x7f0900a2;
    public static final int ll_dialog_license_container = 0x7f0900a0;
    public static final int ll_dialog_changelog_container = 0x7f09009e;
    /**
     * notification_background at 0x7f0900b1 pairs by name with notification_main_column and
     * notification_main_column_container at the end of the class, which take the adjacent values
     * 0x7f0900b4 and 0x7f0900b5.
     */
    public static final int notification_background = 0x7f0900b1;
    public static final int action_divider = 0x7f090031;
    public static final int action_image = 0x7f090032;
    public static final int action_text = 0x7f090039;
    public static final int time = 0x7f09010c;
    public static final int media_actions = 0x7f0900a6;
    /**
     * action0 holds 0x7f090027, the lowest value here, and up holds 0x7f090134, the highest, so
     * the 105 names are spread over a span of 0x10d, that is 269 values, leaving gaps between many
     * entries.
     */
    public static final int action0 = 0x7f090027;
    public static final int spacer = 0x7f0900eb;
    public static final int scrollIndicatorDown = 0x7f0900ce;
    public static final int scrollIndicatorUp = 0x7f0900cf;
    public static final int scrollView = 0x7f0900d0;
    public static final int customPanel = 0x7f09005d;
    public static final int progress_horizontal = 0x7f0900c1;
    public static final int text2 = 0x7f090104;
    public static final int progress_circular = 0x7f0900c0;
    public static final int search_button = 0x7f0900d4;
    public static final int checkbox = 0x7f090051;
    public static final int radio = 0x7f0900c2;
    public static final int search_bar = 0x7f0900d3;
    public static final int action_bar_root = 0x7f09002b;
    public static final int search_close_btn = 0x7f0900d5;
    public static final int search_edit_frame = 0x7f0900d6;
    public static final int submit_area = 0x7f0900f8;
    public static final int search_badge = 0x7f0900d2;
    public static final int search_mag_icon = 0x7f0900d8;
    public static final int submenuarrow = 0x7f0900f7;
    public static final int search_src_text = 0x7f0900da;
    public static final int search_voice_btn = 0x7f0900db;
    public static final int icon_group = 0x7f090085;
    public static final int select_dialog_listview = 0x7f0900df;
    public static final int info = 0x7f09008a;
    public static final int action_menu_presenter = 0x7f090034;
    public static final int search_plate = 0x7f0900d9;
    public static final int end_padder = 0x7f09006c;
    public static final int expanded_menu = 0x7f090074;
    public static final int buttonPanel = 0x7f09004a;
    /**
     * title at 0x7f09010d sits between time at 0x7f09010c and titleDividerNoCustom at 0x7f09010e,
     * so both neighbouring values are already in use.
     */
    public static final int title = 0x7f09010d;
    public static final int custom = 0x7f09005c;
    public static final int search_go_btn = 0x7f0900d7;
    public static final int action_mode_close_button = 0x7f090037;
    public static final int contentPanel = 0x7f09005a;
    public static final int home = 0x7f090080;
    public static final int shortcut = 0x7f0900e2;
    public static final int edit_query = 0x7f09006a;
    public static final int decor_content_parent = 0x7f09005f;
    public static final int action_bar_spinner = 0x7f09002c;
    public static final int action_bar_title = 0x7f09002e;
    public static final int action_bar_subtitle = 0x7f09002d;
    /**
     * The action_bar group runs contiguously from 0x7f090028 through 0x7f09002e across these and
     * earlier lines, with action_container taking the next value, 0x7f09002f.
     */
    public static final int action_bar = 0x7f090028;
    public static final int action_bar_activity_content = 0x7f090029;
    public static final int action_bar_container = 0x7f09002a;
    public static final int list_item = 0x7f09009d;
    public static final int action_mode_bar_stub = 0x7f090036;
    public static final int action_mode_bar = 0x7f090035;
    public static final int action_context_bar = 0x7f090030;
    public static final int action_menu_divider = 0x7f090033;
    public static final int topPanel = 0x7f090112;
    public static final int parentPanel = 0x7f0900bc;
    public static final int split_action_bar = 0x7f0900ed;
    /**
     * Being the highest value in the class, any new constant given a larger value here cannot
     * collide with an existing one.
     */
    public static final int up = 0x7f090134;
    public static final int textSpacerNoTitle = 0x7f090106;
    public static final int textSpacerNoButtons = 0x7f090105;
    public static final int right_side = 0x7f0900c8;
    public static final int activity_chooser_view_content = 0x7f09003d;
    public static final int right_icon = 0x7f0900c7;
    public static final int status_bar_latest_event_content = 0x7f0900f5;
    public static final int titleDividerNoCustom = 0x7f09010e;
    public static final int action_container = 0x7f09002f;
    public static final int actions = 0x7f09003a;
    public static final int notification_main_column = 0x7f0900b4;
    public static final int notification_main_column_container = 0x7f0900b5;
}
