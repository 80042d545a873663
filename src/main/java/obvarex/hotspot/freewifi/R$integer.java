package obvarex.hotspot.freewifi;

/**
 * Integer resource IDs, type 0x09. For example, 2131296256 is 0x7F090000, which is entry 0.
 */
public final class R$integer {
	public static final int abc_config_activityDefaultDur = 2131296258;
	public static final int abc_config_activityShortDur = 2131296259;
	public static final int abc_max_action_buttons = 2131296256;
	public static final int bottom_sheet_slide_duration = 2131296260;
	public static final int cancel_button_image_alpha = 2131296261;
	public static final int design_snackbar_text_max_lines = 2131296257;
	public static final int status_bar_notification_info_maxnum = 2131296262;
}
