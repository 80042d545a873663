package obvarex.hotspot.freewifi;

/**
 * Menu resource IDs, type 0x0C. main is 2131492864 = 0x7F0C0000, which is entry 0.
 */
public final class R$menu {
	public static final int main = 2131492864;
}
