package obvarex.hotspot.freewifi;

/**
 * Generated table of id resources. Each value has the form 0x7F0B00xx: 0x7F is the app package,
 * 0x0B is the id type, and the low half is the entry index. For example, 2131427440 is 0x7F0B0070,
 * which is entry 112.
 */
public final class R$id {
	/**
	 * These are compile-time constants, so Java copies each number into every class that reads it.
	 * When the resource table is rebuilt, any class compiled against the old values must be
	 * recompiled too, or it will look up the wrong view.
	 */
	public static final int LinearLayout2 = 2131427440;
	public static final int LoadingView_text = 2131427527;
	public static final int RelativeLayout1 = 2131427434;
	public static final int action0 = 2131427533;
	public static final int action_bar = 2131427419;
	/**
	 * This is the lowest entry: 2131427328 = 0x7F0B0000. Fields are listed alphabetically but
	 * entries are not numbered in that order, so a field's position in this list says nothing
	 * about its value.
	 */
	public static final int action_bar_activity_content = 2131427328;
	public static final int action_bar_container = 2131427418;
	public static final int action_bar_root = 2131427414;
	public static final int action_bar_spinner = 2131427329;
	public static final int action_bar_subtitle = 2131427388;
	public static final int action_bar_title = 2131427387;
	public static final int action_context_bar = 2131427420;
	public static final int action_divider = 2131427537;
	public static final int action_menu_divider = 2131427330;
	public static final int action_menu_presenter = 2131427331;
	public static final int action_mode_bar = 2131427416;
	public static final int action_mode_bar_stub = 2131427415;
	public static final int action_mode_close_button = 2131427389;
	/**
	 * This is the highest entry, 2131427550 = 0x7F0B00DE (entry 222), so the 223 fields here cover
	 * entries 0 through 222. R$string.action_settings has the same name but type byte 0x05, so the
	 * two values never coincide. Pass each one only where that type is expected.
	 */
	public static final int action_settings = 2131427550;
	public static final int activity_chooser_view_content = 2131427390;
	public static final int alertTitle = 2131427402;
	public static final int always = 2131427380;
	public static final int beginning = 2131427377;
	public static final int bottom = 2131427357;
	public static final int btnSave = 2131427442;
	public static final int btn_connect_free_wifi = 2131427517;
	public static final int btn_login = 2131427456;
	public static final int btn_make_payment = 2131427484;
	public static final int btn_next = 2131427495;
	public static final int btn_open_browser = 2131427493;
	public static final int btn_save = 2131427489;
	public static final int btn_submit = 2131427498;
	public static final int button1 = 2131427514;
	public static final int button2 = 2131427515;
	public static final int buttonPanel = 2131427397;
	public static final int cancel_action = 2131427534;
	public static final int cb_terms = 2131427483;
	public static final int center = 2131427358;
	public static final int center_horizontal = 2131427359;
	public static final int center_vertical = 2131427360;
	public static final int checkbox = 2131427411;
	public static final int chronometer = 2131427540;
	public static final int clip_horizontal = 2131427372;
	public static final int clip_vertical = 2131427373;
	public static final int closeImg = 2131427520;
	public static final int collapseActionView = 2131427381;
	public static final int contentPanel = 2131427403;
	public static final int custom = 2131427409;
	public static final int customPanel = 2131427408;
	public static final int decor_content_parent = 2131427417;
	public static final int default_activity_button = 2131427393;
	public static final int design_bottom_sheet = 2131427503;
	public static final int design_menu_item_action_area = 2131427510;
	public static final int design_menu_item_action_area_stub = 2131427509;
	public static final int design_menu_item_text = 2131427508;
	public static final int design_navigation_view = 2131427507;
	public static final int disableHome = 2131427342;
	public static final int edit_query = 2131427421;
	public static final int end = 2131427361;
	public static final int end_padder = 2131427545;
	public static final int enterAlways = 2131427349;
	public static final int enterAlwaysCollapsed = 2131427350;
	public static final int et_email = 2131427487;
	public static final int et_mob_number = 2131427488;
	public static final int et_mob_reg = 2131427494;
	public static final int et_name = 2131427486;
	public static final int et_otp = 2131427497;
	public static final int et_password = 2131427455;
	public static final int et_username = 2131427454;
	public static final int exitUntilCollapsed = 2131427351;
	public static final int expand_activities_button = 2131427391;
	public static final int expanded_menu = 2131427410;
	public static final int fill = 2131427374;
	public static final int fill_horizontal = 2131427375;
	public static final int fill_vertical = 2131427362;
	public static final int fixed = 2131427385;
	/**
	 * R$layout.header has the same name but type 0x03. This one names a view, that one a layout to
	 * inflate, and the two are not interchangeable.
	 */
	public static final int header = 2131427435;
	public static final int highlight = 2131427379;
	public static final int home = 2131427332;
	public static final int homeAsUp = 2131427343;
	public static final int icon = 2131427395;
	public static final int ifRoom = 2131427382;
	public static final int image = 2131427392;
	public static final int indication = 2131427522;
	public static final int info = 2131427544;
	public static final int item_touch_helper_previous_elevation = 2131427333;
	public static final int item_value = 2131427502;
	public static final int ivShow = 2131427438;
	public static final int iv_cloud_error = 2131427444;
	public static final int iv_ion_white_logo = 2131427443;
	public static final int iv_left_logo = 2131427528;
	public static final int iv_profile = 2131427462;
	public static final int iv_pyopt_icon = 2131427547;
	public static final int iv_wifi_logo = 2131427449;
	public static final int label_active = 2131427469;
	public static final int label_expiry = 2131427471;
	public static final int label_package = 2131427466;
	public static final int label_status = 2131427474;
	public static final int left = 2131427363;
	public static final int line1 = 2131427538;
	public static final int line3 = 2131427542;
	public static final int listMode = 2131427339;
	public static final int list_item = 2131427394;
	public static final int ll = 2131427549;
	public static final int ll_bank = 2131427501;
	public static final int ll_bottom = 2131427451;
	public static final int ll_bottom1 = 2131427531;
	public static final int ll_existing_user = 2131427499;
	public static final int ll_free_wifi_user = 2131427457;
	public static final int ll_message = 2131427529;
	public static final int ll_middle = 2131427463;
	public static final int ll_mobile = 2131427453;
	public static final int ll_only_status = 2131427473;
	public static final int ll_otp = 2131427496;
	public static final int ll_package = 2131427465;
	public static final int ll_paid_profile = 2131427519;
	public static final int ll_payOptions = 2131427546;
	public static final int ll_pg = 2131427525;
	public static final int ll_status_expiry = 2131427468;
	public static final int loadView = 2131427439;
	public static final int lv_mob_reg = 2131427450;
	public static final int lv_payment_details = 2131427480;
	public static final int lv_profile = 2131427485;
	public static final int lv_wifi = 2131427476;
	public static final int lv_wv = 2131427478;
	/**
	 * R$menu.main has the same name with value 0x7F0C0000. The enclosing class, not the name,
	 * selects the resource.
	 */
	public static final int main = 2131427511;
	public static final int maxImg = 2131427521;
	public static final int media_actions = 2131427536;
	public static final int message = 2131427513;
	public static final int middle = 2131427378;
	public static final int mini = 2131427376;
	public static final int multiply = 2131427367;
	public static final int navigation_header_container = 2131427506;
	public static final int never = 2131427383;
	public static final int none = 2131427344;
	public static final int normal = 2131427340;
	public static final int parallax = 2131427355;
	public static final int parentPanel = 2131427399;
	public static final int pin = 2131427356;
	public static final int progress_circular = 2131427334;
	public static final int progress_horizontal = 2131427335;
	public static final int progress_wheel = 2131427491;
	public static final int promptTV = 2131427523;
	public static final int radio = 2131427413;
	public static final int right = 2131427364;
	public static final int rl_header = 2131427460;
	public static final int rv_wifi_pacakge = 2131427518;
	public static final int screen = 2131427368;
	public static final int scroll = 2131427352;
	public static final int scrollIndicatorDown = 2131427407;
	public static final int scrollIndicatorUp = 2131427404;
	public static final int scrollView = 2131427405;
	public static final int scrollView1 = 2131427436;
	public static final int scrollable = 2131427386;
	public static final int search_badge = 2131427423;
	public static final int search_bar = 2131427422;
	public static final int search_button = 2131427424;
	public static final int search_close_btn = 2131427429;
	public static final int search_edit_frame = 2131427425;
	public static final int search_go_btn = 2131427431;
	public static final int search_mag_icon = 2131427426;
	public static final int search_plate = 2131427427;
	public static final int search_src_text = 2131427428;
	public static final int search_voice_btn = 2131427432;
	public static final int seekBar1 = 2131427441;
	public static final int select_dialog_listview = 2131427433;
	public static final int shapeLoadingView = 2131427524;
	public static final int shortcut = 2131427412;
	public static final int showCustom = 2131427345;
	public static final int showHome = 2131427346;
	public static final int showTitle = 2131427347;
	public static final int sliding_tabs = 2131427464;
	public static final int snackbar_action = 2131427505;
	public static final int snackbar_text = 2131427504;
	public static final int snap = 2131427353;
	public static final int spacer = 2131427398;
	public static final int spinnerImageView = 2131427526;
	public static final int split_action_bar = 2131427336;
	public static final int src_atop = 2131427369;
	public static final int src_in = 2131427370;
	public static final int src_over = 2131427371;
	public static final int start = 2131427365;
	public static final int status_bar_latest_event_content = 2131427535;
	public static final int submit_area = 2131427430;
	public static final int sv_parent = 2131427452;
	public static final int tabMode = 2131427341;
	public static final int text = 2131427543;
	public static final int text2 = 2131427541;
	public static final int textMsg = 2131427437;
	public static final int textSpacerNoButtons = 2131427406;
	public static final int time = 2131427539;
	public static final int title = 2131427396;
	public static final int titleDivider = 2131427512;
	public static final int title_template = 2131427401;
	public static final int top = 2131427366;
	public static final int topPanel = 2131427400;
	public static final int tv_actual_error = 2131427448;
	public static final int tv_app_down = 2131427445;
	public static final int tv_description = 2131427516;
	public static final int tv_existing_user = 2131427500;
	public static final int tv_free_wifi_user = 2131427458;
	public static final int tv_go_back = 2131427447;
	public static final int tv_header = 2131427461;
	public static final int tv_heading = 2131427490;
	public static final int tv_label_expiry = 2131427472;
	public static final int tv_label_package = 2131427467;
	public static final int tv_label_status = 2131427470;
	public static final int tv_message = 2131427530;
	public static final int tv_only_status = 2131427475;
	public static final int tv_package_name = 2131427481;
	public static final int tv_package_rate = 2131427482;
	public static final int tv_powered = 2131427459;
	public static final int tv_powered1 = 2131427532;
	public static final int tv_try = 2131427446;
	public static final int up = 2131427337;
	public static final int useLogo = 2131427348;
	public static final int videoView = 2131427492;
	public static final int view_left_strip = 2131427548;
	public static final int view_offset_helper = 2131427338;
	public static final int viewpager = 2131427477;
	public static final int withText = 2131427384;
	public static final int wrap_content = 2131427354;
	public static final int wv_client = 2131427479;
}
