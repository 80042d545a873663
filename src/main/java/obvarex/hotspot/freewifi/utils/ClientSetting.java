package obvarex.hotspot.freewifi.utils;

/**
 * Settings of the hotspot the phone is on: its portal ("M" Mikrotik or "C" Cambium), whether
 * it shows advertisements, and its listed IP, the one server the Cambium login is posted to.
 */
public class ClientSetting {
    public static String MIKROTIK_OR_CAMBIUM = "M";
    public static boolean IS_ADVERTISE = false;
    public static String HOTSPOT_IP = "";
}
