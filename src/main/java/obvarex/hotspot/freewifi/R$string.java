package obvarex.hotspot.freewifi;

/**
 * String resource IDs, type 0x05. Each field holds an ID, not the text. SOAP_URL1,
 * WSDL_TARGET_NAMESPACE, the METHOD_ fields and the ws_ fields yield their strings only through
 * Context.getString or Resources.getString.
 */
public final class R$string {
	/**
	 * Entries run in field order from here, 2131034132 = 0x7F050014 (entry 20), to
	 * ws_send_error_log at entry 104. Upper-case names sort ahead of lower-case ones, which is why
	 * the METHOD_ fields come first.
	 */
	public static final int METHOD_GET_NOTIFICATION = 2131034132;
	public static final int METHOD_GET_WIFI_DETAILS = 2131034133;
	public static final int METHOD_INSERT_PHONE_DETAILS = 2131034134;
	public static final int METHOD_RENEW_USER = 2131034135;
	public static final int METHOD_RESET_MAC = 2131034136;
	public static final int METHOD_VALIDATE_USER = 2131034137;
	public static final int METHOD_VERIFY_OTP = 2131034138;
	public static final int SOAP_URL1 = 2131034139;
	public static final int WSDL_TARGET_NAMESPACE = 2131034140;

	/**
	 * R$id.action_settings has the same name but type 0x0B, so the two values differ and cannot
	 * substitute for each other.
	 */
	public static final int action_settings = 2131034141;
	public static final int app_name = 2131034142;
	public static final int appbar_scrolling_view_behavior = 2131034143;
	public static final int bottom_sheet_behavior = 2131034144;

	public static final int cambium_prefix_post_url = 2131034145;
	public static final int cambium_suffix_post_url = 2131034146;
	public static final int character_counter_pattern = 2131034147;
	public static final int clienAccessId = 2131034148;
	public static final int clienAccessName = 2131034149;
	public static final int define_processbutton = 2131034150;
	public static final int enter_otp = 2131034151;
	public static final int enter_reg_mob = 2131034152;
	public static final int enter_valid_otp = 2131034153;
	public static final int error = 2131034154;
	public static final int et_font_name = 2131034155;
	public static final int font_name = 2131034156;
	public static final int google_url = 2131034157;
	public static final int hello_world = 2131034158;
	public static final int hint_email = 2131034159;
	public static final int hint_mob = 2131034160;
	public static final int hint_name = 2131034161;
	public static final int hint_otp = 2131034162;
	public static final int hint_password = 2131034163;
	public static final int hint_reg_mob = 2131034164;
	public static final int hint_username = 2131034165;

	public static final int initial_post_url = 2131034166;
	public static final int label_obvarex = 2131034167;
	public static final int label_connect_free_wifi = 2131034168;
	public static final int label_email = 2131034169;
	public static final int label_existing = 2131034170;
	public static final int label_expiry = 2131034171;
	public static final int label_free_wifi_user = 2131034172;
	public static final int label_login = 2131034173;
	public static final int label_make_payment = 2131034174;
	public static final int label_mob = 2131034175;
	public static final int label_name = 2131034176;
	public static final int label_next = 2131034177;
	public static final int label_ok = 2131034178;
	public static final int label_open_browser = 2131034179;
	public static final int label_otp = 2131034180;
	public static final int label_pacakge_name = 2131034181;
	public static final int label_pacakge_rate = 2131034182;
	public static final int label_package_name = 2131034183;
	public static final int label_password = 2131034184;
	public static final int label_please = 2131034185;
	public static final int label_powered = 2131034186;
	public static final int label_reg_mob = 2131034187;
	public static final int label_save = 2131034188;
	public static final int label_status = 2131034189;
	public static final int label_submit = 2131034190;
	public static final int label_username = 2131034191;
	public static final int label_welcome = 2131034192;
	public static final int library_processbutton_author = 2131034193;
	public static final int library_processbutton_authorWebsite = 2131034194;
	public static final int library_processbutton_isOpenSource = 2131034195;
	public static final int library_processbutton_libraryDescription = 2131034196;
	public static final int library_processbutton_libraryName = 2131034197;
	public static final int library_processbutton_libraryVersion = 2131034198;
	public static final int library_processbutton_libraryWebsite = 2131034199;
	public static final int library_processbutton_licenseId = 2131034200;
	public static final int library_processbutton_repositoryLink = 2131034201;
	public static final int main_url = 2131034202;
	public static final int rs = 2131034203;
	public static final int soap_fault = 2131034204;
	public static final int soap_timeout = 2131034205;
	/**
	 * This is the one field out of sequence. 2131034131 is entry 19, one below
	 * METHOD_GET_NOTIFICATION, even though its name sorts among the s entries.
	 */
	public static final int status_bar_notification_info_overflow = 2131034131;
	public static final int valid_reg_mob = 2131034206;
	public static final int ws_get_data_usage = 2131034207;
	public static final int ws_get_ssid_list = 2131034208;
	public static final int ws_get_transaction_id = 2131034209;
	public static final int ws_get_user_password_details = 2131034210;
	public static final int ws_get_wifi_package_list = 2131034211;
	public static final int ws_get_wifi_profile_data = 2131034212;
	public static final int ws_insert_phone_details = 2131034213;
	public static final int ws_insert_profile_data = 2131034214;
	public static final int ws_reg_mobile = 2131034215;
	public static final int ws_send_error_log = 2131034216;
}
