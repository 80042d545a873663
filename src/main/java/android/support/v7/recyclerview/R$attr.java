package android.support.v7.recyclerview;

/**
 * Attribute IDs must equal the packaged resource table entries, or attribute lookups read wrong
 * values.
 */
public final class R$attr
{

    public static final int layoutManager = 2130772222;
    public static final int reverseLayout = 2130772224;
    public static final int spanCount = 2130772223;
    public static final int stackFromEnd = 2130772225;
}
