/*
 * Serializable holder for the SSID, IP, Password and ApType strings and four Boolean flags, all
 * read and written through plain getters and setters.
 */
package obvarex.hotspot.freewifi.obj;

import java.io.Serializable;

public class ClientSSID implements Serializable {
	/**
	 * Sets only the three strings, so ApType and every flag stay null until their setters run.
	 */
	public ClientSSID(String ssid, String ip, String password) {
		this.SSID = ssid;
		this.IP = ip;
		this.Password = password;
	}

	private static final long serialVersionUID = -5777505470137047687L;

	String SSID, IP, Password, ApType;
	/**
	 * These are boxed Booleans, so a getter can return null, and unboxing that null in a condition
	 * throws NullPointerException.
	 */
	Boolean is_paid, is_free, is_existing, is_advertise;

	public String getApType() {
		return ApType;
	}

	public String getIP() {
		return IP;
	}

	public Boolean getIs_advertise() {
		return is_advertise;
	}

	public Boolean getIs_existing() {
		return is_existing;
	}

	public Boolean getIs_free() {
		return is_free;
	}

	public Boolean getIs_paid() {
		return is_paid;
	}

	public String getPassword() {
		return Password;
	}

	public String getSSID() {
		return SSID;
	}

	public void setApType(String apType) {
		ApType = apType;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public void setIs_advertise(Boolean is_advertise) {
		this.is_advertise = is_advertise;
	}

	public void setIs_existing(Boolean is_existing) {
		this.is_existing = is_existing;
	}

	public void setIs_free(Boolean is_free) {
		this.is_free = is_free;
	}

	public void setIs_paid(Boolean is_paid) {
		this.is_paid = is_paid;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setSSID(String sSID) {
		SSID = sSID;
	}

	@Override
	public String toString() {
		// Leaves out ApType and the flags and shows just the three constructor fields.
		return "ClientSSID [SSID=" + SSID + ", IP=" + IP + ", Password="
				+ Password + "]";
	}

}
