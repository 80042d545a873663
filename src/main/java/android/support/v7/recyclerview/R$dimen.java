package android.support.v7.recyclerview;

/**
 * Each dimension ID indexes a packaged resource; changing one makes lookups load another dimension
 * or fail.
 */
public final class R$dimen
{

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165316;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165317;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165318;
}
