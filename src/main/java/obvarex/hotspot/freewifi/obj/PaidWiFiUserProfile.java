/*
 * Serializable holder of three strings, WiFiPaidPacakge, WiFiPaidExpiryDate and
 * WiFiPaidActiveStatus, filled together by its only constructor and changeable one at a time
 * through setters.
 */
package obvarex.hotspot.freewifi.obj;

import java.io.Serializable;

public class PaidWiFiUserProfile implements Serializable {
	/**
	 * Changing this value makes streams written before the change fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5177338661860788181L;
	String WiFiPaidPacakge, WiFiPaidExpiryDate, WiFiPaidActiveStatus;

	/**
	 * There is no default constructor, so callers must supply all three values, which are stored
	 * unchecked, nulls included.
	 */
	public PaidWiFiUserProfile(String WiFiPaidPacakge,
			String WiFiPaidExpiryDate, String WiFiPaidActiveStatus) {
		this.WiFiPaidPacakge = WiFiPaidPacakge;
		this.WiFiPaidExpiryDate = WiFiPaidExpiryDate;
		this.WiFiPaidActiveStatus = WiFiPaidActiveStatus;
	}

	public String getWiFiPaidActiveStatus() {
		return WiFiPaidActiveStatus;
	}

	public String getWiFiPaidExpiryDate() {
		return WiFiPaidExpiryDate;
	}

	public String getWiFiPaidPacakge() {
		return WiFiPaidPacakge;
	}

	public void setWiFiPaidActiveStatus(String wiFiPaidActiveStatus) {
		WiFiPaidActiveStatus = wiFiPaidActiveStatus;
	}

	public void setWiFiPaidExpiryDate(String wiFiPaidExpiryDate) {
		WiFiPaidExpiryDate = wiFiPaidExpiryDate;
	}

	public void setWiFiPaidPacakge(String wiFiPaidPacakge) {
		WiFiPaidPacakge = wiFiPaidPacakge;
	}

}
