/*
 * Holds one scanned client's IP address, hardware address, device name and reachability flag as a
 * mutable value object. Each field has a getter and a setter, and no value is checked.
 */
package obvarex.hotspot.freewifi.advertise.service;

public class ClientScanResult {
	private String IpAddr;
	private String HWAddr;
	private String Device;
	private boolean isReachable;

	public ClientScanResult(String ipAddr, String hWAddr, String device,
			boolean isReachable) {
		super();
		IpAddr = ipAddr;
		HWAddr = hWAddr;
		Device = device;
		// The reachability flag goes through setReachable even in the constructor, so that setter
		// is the one place the flag is assigned.
		setReachable(isReachable);
	}

	public String getDevice() {
		return Device;
	}

	public String getHWAddr() {
		return HWAddr;
	}

	public String getIpAddr() {
		return IpAddr;
	}

	public boolean isReachable() {
		return isReachable;
	}

	public void setDevice(String device) {
		Device = device;
	}

	public void setHWAddr(String hWAddr) {
		HWAddr = hWAddr;
	}

	public void setIpAddr(String ipAddr) {
		IpAddr = ipAddr;
	}

	public void setReachable(boolean isReachable) {
		this.isReachable = isReachable;
	}
}
