package obvarex.hotspot.freewifi.utils;

/**
 * Settings of the hotspot the phone is on: its portal ("M" Mikrotik or "C" Cambium) and whether
 * it shows advertisements.
 */
public class ClientSetting {
    public static String MIKROTIK_OR_CAMBIUM = "M";
    public static boolean IS_ADVERTISE = false;
}
