package obvarex.hotspot.freewifi.advertise.ws;

/**
 * Runs one advertisement SOAP call on its own thread. Set the AP ID before start(), because run()
 * reads it once.
 */
public class AdvCaller extends Thread {

	/** SOAP CALL PARAMETERS **/
	private String WSDL_TARGET_NAMESPACE;
	private String SOAP_URL;
	private String METHOD_NAME;
	/** AP ID TO BE SEND ON SOAP CALL **/
	private String strAPID;
	advSOAP advSOAP;

	public AdvCaller() {
	}

	public AdvCaller(String WSDL_TARGET_NAMESPACE, String SOAP_URL,
			String METHOD_NAME) {
		this.WSDL_TARGET_NAMESPACE = WSDL_TARGET_NAMESPACE;
		this.SOAP_URL = SOAP_URL;
		this.METHOD_NAME = METHOD_NAME;
	}

	/**
	 * @return the strAPID
	 */
	public String getStrAPID() {
		return strAPID;
	}

	@Override
	public void run() {
		// Any exception ends the thread without a trace; parsed results live only in the advSOAP
		// instance this caller holds.
		try {
			advSOAP = new advSOAP(WSDL_TARGET_NAMESPACE, SOAP_URL, METHOD_NAME);
			advSOAP.CallPackageSOAP(strAPID);
		} catch (Exception e) {
		}
	}

	/**
	 * @param strAPID
	 *            the strAPID to set
	 */
	public void setStrAPID(String strAPID) {
		this.strAPID = strAPID;
	}
}
