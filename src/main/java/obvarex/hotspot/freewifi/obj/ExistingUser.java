/*
 * Serializable bean of five strings (Username, Password, Pacakge, ExpiryDate, ActiveStatus) with
 * only the default constructor, so every field starts null and is filled only through setters.
 */
package obvarex.hotspot.freewifi.obj;

import java.io.Serializable;

public class ExistingUser implements Serializable {
	private static final long serialVersionUID = -5177338661860788181L;
	/**
	 * These fields are package-private, so classes in this package can read or write them without
	 * the setters.
	 */
	String Username, Password, Pacakge, ExpiryDate, ActiveStatus;

	public String getActiveStatus() {
		return ActiveStatus;
	}

	public String getExpiryDate() {
		return ExpiryDate;
	}

	public String getPacakge() {
		return Pacakge;
	}

	public String getPassword() {
		return Password;
	}

	public String getUsername() {
		return Username;
	}

	public void setActiveStatus(String activeStatus) {
		ActiveStatus = activeStatus;
	}

	public void setExpiryDate(String expiryDate) {
		ExpiryDate = expiryDate;
	}

	public void setPacakge(String pacakge) {
		Pacakge = pacakge;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setUsername(String username) {
		Username = username;
	}

}
