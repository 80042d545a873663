/*
 * Carries a vendor code, user name and password as a ksoap2 KvmSerializable so the three values
 * can be written into a SOAP request as one nested object. The serializer reads getPropertyCount,
 * then for each index takes the element name and type from getPropertyInfo and the value from
 * getProperty, while setProperty fills fields by index. In all three methods index 0 is
 * VendorCode, 1 is UserName and 2 is Password, so a reorder must be made in each of them alike.
 */
package obvarex.hotspot.freewifi.advertise.ws;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class AuthObj implements KvmSerializable {
	private String Password;
	private String UserName;

	private String VendorCode;

	/**
	 * @return the password
	 */
	public String getPassword() {
		return Password;
	}

	@Override
	public Object getProperty(int propertyIndex) {
		Object object = null;
		switch (propertyIndex) {
		case 0:
			object = getVendorCode();
			break;
		case 1:
			object = getUserName();
			break;
		case 2:
			object = getPassword();
			break;
		default:
			break;
		}
		// Any index outside 0 to 2 falls through to default and returns null.
		return object;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable hashtable,
			PropertyInfo info) {
		switch (propertyIndex) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VendorCode";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UserName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Password";
			break;

		default:
			break;
		}
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return UserName;
	}

	/**
	 * @return the vendorCode
	 */
	public String getVendorCode() {
		return VendorCode;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		Password = password;
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// A null value throws NullPointerException from toString, and indexes outside 0 to 2
			// are ignored.
			VendorCode = value.toString();
			break;
		case 1:
			UserName = value.toString();
			break;
		case 2:
			Password = value.toString();
			break;
		default:
			break;
		}
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * @param vendorCode
	 *            the vendorCode to set
	 */
	public void setVendorCode(String vendorCode) {
		VendorCode = vendorCode;
	}

}
