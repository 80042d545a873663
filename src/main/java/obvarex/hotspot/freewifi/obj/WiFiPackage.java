/*
 * Serializable bean of five private strings (PackageDescription, PackageId, PackageName,
 * PackageType, Rate), each null until its setter runs because only the default constructor exists.
 */
package obvarex.hotspot.freewifi.obj;

import java.io.Serializable;

public class WiFiPackage implements Serializable {
	private static final long serialVersionUID = -7367442522932137248L;
	private String PackageDescription;

	private String PackageId;

	private String PackageName;

	private String PackageType;

	/**
	 * Rate is kept as a string, so any arithmetic on it needs parsing first, and parsing
	 * non-numeric text throws NumberFormatException.
	 */
	private String Rate;

	public String getPackageDescription() {
		return PackageDescription;
	}

	public String getPackageId() {
		return PackageId;
	}

	public String getPackageName() {
		return PackageName;
	}

	public String getPackageType() {
		return PackageType;
	}

	public String getRate() {
		return Rate;
	}

	public void setPackageDescription(String packageDescription) {
		PackageDescription = packageDescription;
	}

	public void setPackageId(String packageId) {
		PackageId = packageId;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public void setPackageType(String packageType) {
		PackageType = packageType;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	@Override
	public String toString() {
		// Prints all five fields under the label ClassPojo rather than the class name.
		return "ClassPojo [PackageType = " + PackageType
				+ ", PackageName = " + PackageName + ", PackageDescription = "
				+ PackageDescription + ", PackageId = " + PackageId
				+ ", Rate = " + Rate + "]";
	}
}
