package obvarex.hotspot.freewifi.advertise.service;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Lists the neighbours that the phone's ARP table holds with a hardware address.
 */
public class WifiApManager {
	static String ARP_TABLE = "/proc/net/arp";
	// The table is the phone's own; nothing of the context is needed to read it
	public WifiApManager(Context context) {
	}

	/**
	 * Each line of the table reads: IP address, HW type, flags, HW address, mask, device. With
	 * onlyReachables, only the neighbours that answer within a second are listed.
	 */
	public ArrayList<ClientScanResult> getClientList(boolean onlyReachables) {
		ArrayList<ClientScanResult> result = new ArrayList<ClientScanResult>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE));
			String line = reader.readLine();
			while ((line = reader.readLine()) != null) {
				String[] splitted = line.trim().split(" +");
				if (splitted.length >= 6 && splitted[3].matches("..:..:..:..:..:..") && !splitted[3].equals("00:00:00:00:00:00")) {
					boolean isReachable = onlyReachables && InetAddress.getByName(splitted[0]).isReachable(1000);
					if (!onlyReachables || isReachable)
						result.add(new ClientScanResult(splitted[0], splitted[3], splitted[5], isReachable));
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
