package android.support.v7.recyclerview;

public final class R$id
{

    /**
     * This value must equal the packaged resource ID, or lookups by it miss.
     */
    public static final int item_touch_helper_previous_elevation = 2131427333;
}
