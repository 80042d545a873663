/*
 * Sends one SOAP 1.1 call carrying caller, extension, trunk and call-start strings plus an
 * AuthObj, and keeps the server's reply for later reading. getNotification builds the request,
 * posts it to SOAP_URL through HttpTransportSE and, on success, stores the reply text in response,
 * which getNotifcationResponse returns. The endpoint settings are fixed at construction. The
 * response field starts as an empty string and keeps the last successful reply across calls.
 */
package obvarex.hotspot.freewifi.advertise.ws;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebSoap {

	public String TAG = "JAI Ho";
	private String WSDL_TARGET_NAMESPACE;
	private String SOAP_URL;
	private String METHOD_NAME;
	private String response = "";

	public WebSoap(String TARGET_NAMESPACE, String URL, String METHOD) {
		WSDL_TARGET_NAMESPACE = TARGET_NAMESPACE;
		SOAP_URL = URL;
		METHOD_NAME = METHOD;
	}

	public String getNotifcationResponse() {
		return response;
	}

	/**
	 * Returns "ok" when the call and reading the reply both finish, and "error" when any exception
	 * is raised inside; then response keeps its earlier value. Because the catch takes every
	 * Exception, no IOException escapes despite the signature.
	 */
	public String getNotification(String CallerId, String ExtensionNo,
			String TrunkNo, String CallStart, AuthObj authObj) throws IOException {
		Log.d("getSMS", "called");
		String result = "ok";
		try {

			SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
					METHOD_NAME);

			PropertyInfo CallerIdProp = new PropertyInfo();
			CallerIdProp.setName("CallerId");
			CallerIdProp.setValue(CallerId);
			CallerIdProp.setType(String.class);
			request.addProperty(CallerIdProp);

			PropertyInfo ExtensionNoProp = new PropertyInfo();
			ExtensionNoProp.setName("ExtensionNo");
			ExtensionNoProp.setValue(ExtensionNo);
			ExtensionNoProp.setType(String.class);
			request.addProperty(ExtensionNoProp);
			PropertyInfo TrunkNoProp = new PropertyInfo();
			TrunkNoProp.setName("TrunkNo");
			TrunkNoProp.setValue(TrunkNo);
			TrunkNoProp.setType(String.class);
			request.addProperty(TrunkNoProp);
			PropertyInfo CallStartProp = new PropertyInfo();
			CallStartProp.setName("CallStart");
			CallStartProp.setValue(CallStart);
			CallStartProp.setType(String.class);
			request.addProperty(CallStartProp);
			PropertyInfo authObProps = new PropertyInfo();
			/** SENDING AUTHENTICATION OBJECT ATTRIBUTES **/
			authObProps.setName("Authobj");
			authObProps.setValue(authObj);
			// The type is taken from the passed object, so a null authObj throws
			// NullPointerException here and the method returns "error".
			authObProps.setType(authObj.getClass());
			request.addProperty(authObProps);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			envelope.implicitTypes = true;
			// Registers AuthObj under the name Authobj in the target namespace so the envelope can
			// map that element to the class.
			envelope.addMapping(WSDL_TARGET_NAMESPACE, "Authobj",
					new AuthObj().getClass());

			envelope.addMapping(WSDL_TARGET_NAMESPACE, "", getClass());

			HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_URL);

			androidHttpTransport.debug = true;

			// The SOAP action is the namespace and the method name joined with no separator, so
			// any separator the service expects must already end the namespace.
			androidHttpTransport.call(WSDL_TARGET_NAMESPACE + METHOD_NAME,
					envelope);

			/** LOGING RESPONSE (REQUEST CARRIES CREDENTIALS) **/
			Log.d(TAG + " GET AP IMAGE ", "response:"
					+ androidHttpTransport.responseDump);

			// A SOAP fault from the server makes getResponse throw, which leads to "error" and
			// leaves response unchanged.
			response = envelope.getResponse().toString();
		} catch (Exception e) {
			Log.d(TAG + " RenewUserSOAP Main Try", "" + e);
			result = "error";
		}
		return result;
	}
}
