package obvarex.hotspot.freewifi;

/**
 * Layout resource IDs, type 0x03. Here the entries follow the field order exactly:
 * abc_action_bar_title_item is 2130903040 = 0x7F030000 (entry 0), and wifi_package_item is
 * 2130903114 (entry 74), with no gaps in between. Each value identifies a layout to pass to
 * setContentView or a LayoutInflater. View ids live in R$id under different numbers because the
 * type byte differs. Like every field in these classes, these are inlined constants, so callers
 * must be rebuilt together with this table.
 */
public final class R$layout {
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_button_bar_material = 2130903049;
	public static final int abc_alert_dialog_material = 2130903050;
	public static final int abc_dialog_title_material = 2130903051;
	public static final int abc_expanded_menu_layout = 2130903052;
	public static final int abc_list_menu_item_checkbox = 2130903053;
	public static final int abc_list_menu_item_icon = 2130903054;
	public static final int abc_list_menu_item_layout = 2130903055;
	public static final int abc_list_menu_item_radio = 2130903056;
	public static final int abc_popup_menu_item_layout = 2130903057;
	public static final int abc_screen_content_include = 2130903058;
	public static final int abc_screen_simple = 2130903059;
	public static final int abc_screen_simple_overlay_action_mode = 2130903060;
	public static final int abc_screen_toolbar = 2130903061;
	public static final int abc_search_dropdown_item_icons_2line = 2130903062;
	public static final int abc_search_view = 2130903063;
	public static final int abc_select_dialog_material = 2130903064;
	public static final int activity_add_popup = 2130903065;
	public static final int activity_audio = 2130903066;
	public static final int activity_coupon = 2130903067;
	public static final int activity_error_page = 2130903068;
	public static final int activity_existing = 2130903069;
	public static final int activity_home = 2130903070;
	public static final int activity_main = 2130903071;
	public static final int activity_payment_details = 2130903072;
	public static final int activity_profile = 2130903073;
	public static final int activity_splash = 2130903074;
	public static final int activity_video = 2130903075;
	public static final int activity_webview = 2130903076;
	public static final int activtity_mob_register = 2130903077;
	public static final int card_type_spinner = 2130903078;
	public static final int design_bottom_sheet_dialog = 2130903079;
	public static final int design_layout_snackbar = 2130903080;
	public static final int design_layout_snackbar_include = 2130903081;
	public static final int design_layout_tab_icon = 2130903082;
	public static final int design_layout_tab_text = 2130903083;
	public static final int design_menu_item_action_area = 2130903084;
	public static final int design_navigation_item = 2130903085;
	public static final int design_navigation_item_header = 2130903086;
	public static final int design_navigation_item_separator = 2130903087;
	public static final int design_navigation_item_subheader = 2130903088;
	public static final int design_navigation_menu = 2130903089;
	public static final int design_navigation_menu_item = 2130903090;
	public static final int dialog_layout = 2130903091;
	public static final int frag_existing = 2130903092;
	public static final int frag_free_wifi = 2130903093;
	public static final int frag_paid_wifi = 2130903094;
	/**
	 * R$id.header shares this name but carries type 0x0B. One names a view and the other a layout,
	 * so they cannot stand in for each other.
	 */
	public static final int header = 2130903095;
	public static final int load_view = 2130903096;
	public static final int loadingview_layout = 2130903097;
	public static final int mob_reg = 2130903098;
	public static final int notification_media_action = 2130903099;
	public static final int notification_media_cancel_action = 2130903100;
	public static final int notification_template_big_media = 2130903101;
	public static final int notification_template_big_media_narrow = 2130903102;
	public static final int notification_template_lines = 2130903103;
	public static final int notification_template_media = 2130903104;
	public static final int notification_template_part_chronometer = 2130903105;
	public static final int notification_template_part_time = 2130903106;
	public static final int pay_opt_spinner_item = 2130903107;
	public static final int select_dialog_item_material = 2130903108;
	public static final int select_dialog_multichoice_material = 2130903109;
	public static final int select_dialog_singlechoice_material = 2130903110;
	public static final int simple_dialog = 2130903111;
	public static final int support_simple_spinner_dropdown_item = 2130903112;
	public static final int test_layout = 2130903113;
	public static final int wifi_package_item = 2130903114;
}
