/*
 * Serializable record of MobileNumber, Otp, Username, Password, Name and Emailid strings plus an
 * is_existing flag. The constructor fills every field except Name and Emailid, which stay null
 * until their setters run.
 */
package obvarex.hotspot.freewifi.obj;

import java.io.Serializable;

public class User implements Serializable {
	/**
	 * Values are stored as given, and nothing checks their format or whether they are null.
	 */
	public User(String MobileNumber, String Otp, String Username,
			String Password, boolean is_existing) {
		this.MobileNumber = MobileNumber;
		this.Otp = Otp;
		this.Username = Username;
		this.Password = Password;
		this.is_existing = is_existing;
	}

	private static final long serialVersionUID = 5005158886625657084L;
	String MobileNumber, Otp, Username, Password,Name,Emailid;

	public String getEmailid() {
		return Emailid;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public String getName() {
		return Name;
	}

	public String getOtp() {
		return Otp;
	}

	public String getPassword() {
		return Password;
	}

	public String getUsername() {
		return Username;
	}

	public boolean isIs_existing() {
		return is_existing;
	}

	public void setEmailid(String emailid) {
		Emailid = emailid;
	}

	public void setIs_existing(boolean is_existing) {
		this.is_existing = is_existing;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setOtp(String otp) {
		Otp = otp;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setUsername(String username) {
		Username = username;
	}

	/**
	 * This is a primitive boolean, so unlike the strings it is never null, and the constructor
	 * always sets it.
	 */
	boolean is_existing;

	@Override
	public String toString() {
		// Lists every field in plain text, Password and Otp included.
		return "User [MobileNumber=" + MobileNumber + ", Otp=" + Otp
				+ ", Username=" + Username + ", Password=" + Password
				+ ", is_existing=" + is_existing + ", Name=" + Name
				+ ", Emailid=" + Emailid + "]";
	}

}
