/*
 * Fetches advertisements for one access point ID over SOAP and turns the JSON text of the reply
 * into a list of advertisObj entries. CallPackageSOAP sends the ID, creates a fresh list only
 * after the reply is read, then passes the reply to setAdvData. setAdvData accepts
 * NewDataSet.Notification as either one object or an array and appends one entry per notification.
 * The list returned by getListObj is null until a call gets that far, and it is replaced on each
 * such call.
 */
package obvarex.hotspot.freewifi.advertise.ws;

import android.util.Log;

import obvarex.hotspot.freewifi.advertise.data.advertisObj;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class advSOAP {

	private String WSDL_TARGET_NAMESPACE;
	private String SOAP_URL;
	private String METHOD_NAME;
	private String strAPID;

	private List listObj;

	public advSOAP(String WSDL_TARGET_NAMESPACE, String SOAP_URL,
			String METHOD_NAME) {
		this.WSDL_TARGET_NAMESPACE = WSDL_TARGET_NAMESPACE;
		this.SOAP_URL = SOAP_URL;
		this.METHOD_NAME = METHOD_NAME;
	}

	/**
	 * Needs listObj already set, because it only appends; CallPackageSOAP assigns a new list just
	 * before calling it. For example, a Notification array of two objects yields two entries, and
	 * a missing Notification key leaves the list empty. A missing NewDataSet or other JSON error
	 * is printed and stops parsing, keeping any entries already added.
	 */
	private void setAdvData(String AdRespStr) {

		advertisObj obj = new advertisObj();

		try {
			JSONObject MasterObj = new JSONObject(AdRespStr);
			JSONObject objNewDataSet = MasterObj.getJSONObject("NewDataSet");

			if (objNewDataSet.has("Notification")) {

				/**
				 * VALIDATIONG ACTUAL TYPE OF RESPONSE OBJECT
				 **/
				/** SINGLE RESPONSE **/
				if (objNewDataSet.get("Notification") instanceof JSONObject) {
					JSONObject jo = objNewDataSet
							.getJSONObject("Notification");

					/** CREATING ADVERTISEMENT OBJECT FOR ADD **/
					obj = new advertisObj();

					obj.setAddId(jo.optString("Adid"));
					obj.setAdTxtMsg(jo.optString("AdText"));
					obj.setAlterTime(jo.optString("AlertTime"));
					obj.setAttType(jo.optString("AttachmentType"));
					obj.setFileURL(jo.optString("FileUrl"));
					// optString with an empty fallback gives "" when NASIdentifier is absent; the
					// one-argument optString calls above also return "" for missing keys.
					obj.setAp_Id(jo.optString("NASIdentifier", ""));

					// Each parsed entry starts with status "P", in both the single and the array
					// branch.
					obj.setStatus("P");

					listObj.add(obj);

					/** MULTIPLE RESPONSE **/
				} else if (objNewDataSet.get("Notification") instanceof JSONArray) {

					JSONArray jsonarray = objNewDataSet
							.getJSONArray("Notification");

					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jo = jsonarray.getJSONObject(i);

						obj = new advertisObj();

						obj.setAddId(jo.optString("Adid"));
						obj.setAdTxtMsg(jo.optString("AdText"));
						obj.setAlterTime(jo.optString("AlertTime"));
						obj.setAttType(jo.optString("AttachmentType"));
						obj.setFileURL(jo.optString("FileUrl"));
						obj.setAp_Id(jo.optString("NASIdentifier", ""));

						obj.setStatus("P");

						listObj.add(obj);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The request sends the strAPID parameter; the strAPID field is neither read nor set here. The
	 * method returns the empty string in every case. Any exception from the call or the reply is
	 * printed and swallowed, leaving listObj at its previous value.
	 */
	public String CallPackageSOAP(String strAPID) {
		String status = "";

		SoapObject Request = new SoapObject(WSDL_TARGET_NAMESPACE, METHOD_NAME);

		PropertyInfo ApidPr = new PropertyInfo();

		ApidPr.setName("ApId");
		ApidPr.setValue(strAPID);
		ApidPr.setType(String.class);
		Request.addProperty(ApidPr);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(Request);

		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

		HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_URL);

		androidHttpTransport.debug = true;

		try {

			MyUtils.l("#####################", " CALL ");

			// The SOAP action is the namespace and the method name concatenated with no separator
			// added.
			androidHttpTransport.call(WSDL_TARGET_NAMESPACE + METHOD_NAME,
					envelope);

			/** LOGING REQUEST AND RESPONSE **/
			MyUtils.l("Adv SOAP request",
					":" + androidHttpTransport.requestDump);

			MyUtils.l("Adv SOAP response",
					":" + androidHttpTransport.responseDump);

			// The reply is read before the list is created, so a failed or faulted reply never
			// replaces an earlier list.
			String AdResponseStr = envelope.getResponse().toString();

			/** INITIALIZING ADVERTISEMENT LIST **/
			listObj = new ArrayList();

			setAdvData(AdResponseStr);

			Log.i("#####################", " DONE ");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;
	}

	/**
	 * @return the listObj
	 */
	public List getListObj() {
		return listObj;
	}

	/**
	 * @return the strAPID
	 */
	public String getStrAPID() {
		return strAPID;
	}

	/**
	 * @param listObj
	 *            the listObj to set
	 */
	public void setListObj(List listObj) {
		this.listObj = listObj;
	}

	/**
	 * @param strAPID
	 *            the strAPID to set
	 */
	public void setStrAPID(String strAPID) {
		this.strAPID = strAPID;
	}
}
