/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry serves: only the members the
 * app calls, written from its callers.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public String encodingStyle;

    // Only SOAP 1.1 (VER11), the version the app asks for, is written
    public SoapEnvelope(int version) {
    }
}
