package obvarex.hotspot.freewifi.advertise;

import obvarex.hotspot.freewifi.advertise.data.advDBAdapter;
import obvarex.hotspot.freewifi.advertise.data.advertisObj;
import obvarex.hotspot.freewifi.advertise.helper.imageHelper;
import obvarex.hotspot.freewifi.advertise.ws.AuthObj;
import obvarex.hotspot.freewifi.advertise.ws.WebSoap;
import obvarex.hotspot.freewifi.advertise.ws.advSOAP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stub.StandInServer;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The SOAP calls, the image download, and the ads table they fill. */
@RunWith(RobolectricTestRunner.class)
public class AdsDataTest {
    static final String SOAP_URL = "http://127.0.0.1:8089/soap/Notification.asmx";
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = server();
    }

    @Test
    public void theIvrCallSendsItsAuthObjectAndGivesTheAnswer() throws Exception {
        AuthObj auth = new AuthObj();
        auth.setVendorCode("V1");
        auth.setUserName("crm");
        auth.setPassword("secret");
        WebSoap soap = new WebSoap("http://tempuri.org/", SOAP_URL, "CalltoCCStart");
        // The call returns only a status string; the server's message is kept apart and read back
        // through getNotifcationResponse.
        assertEquals("ok", soap.getNotification("5550100001", "9999", "5550100002", "11082014124503", auth));
        assertEquals("Call from 5550100001 to 9999 recorded for crm", soap.getNotifcationResponse());
        // The last recorded entry is the request just sent, so its VendorCode shows the AuthObj
        // fields went out as parameters.
        Map<String, String> call = server.ivrCalls.get(server.ivrCalls.size() - 1);
        assertEquals("V1", call.get("VendorCode"));

        // Nothing at this URL serves the method, so the client must answer "error" instead of
        // throwing. An unknown method name on the real endpoint gets the same answer.
        WebSoap down = new WebSoap("http://tempuri.org/", "http://127.0.0.1:9/soap", "CalltoCCStart");
        assertEquals("error", down.getNotification("5550100001", "9999", "5550100002", "11082014124503", auth));
        assertEquals("error", new WebSoap("http://tempuri.org/", SOAP_URL, "NoSuchMethod").getNotification("1", "2", "3", "4", auth));
    }

    @Test
    public void downloadImageDecodesThePngAndGivesNullOnA404() {
        assertNotNull(new imageHelper().downloadImage("http://127.0.0.1:8089/files/ad.png"));
        // A 404 yields null rather than an exception, so callers have to check for null.
        assertNull(new imageHelper().downloadImage("http://127.0.0.1:8089/files/none.png"));
    }

    @Test
    public void oneAdComesAsAnObjectAndSeveralAsAnArray() {
        advSOAP soap = new advSOAP("http://tempuri.org/", SOAP_URL, "GetNotification");
        // Package id A1B2C3 yields a single ad and DDEEFF yields three, and both come back as a
        // list. The second call replaces the first list rather than appending to it: the sizes are
        // 1 and then 3, not 4.
        soap.CallPackageSOAP("A1B2C3");
        List<advertisObj> one = soap.getListObj();
        assertEquals(1, one.size());
        assertEquals("201", one.get(0).getAddId());
        assertEquals("P", one.get(0).getStatus());
        soap.CallPackageSOAP("DDEEFF");
        assertEquals(3, soap.getListObj().size());
        assertEquals("01/01/2026 09:05", ((advertisObj) soap.getListObj().get(1)).getAlterTime());
    }

    @Test
    public void theTableKeepsOneRowAnAdAndListsOnlyPendingOnes() {
        advSOAP soap = new advSOAP("http://tempuri.org/", SOAP_URL, "GetNotification");
        soap.CallPackageSOAP("DDEEFF");
        for (Object ad : soap.getListObj())
            new advDBAdapter(app()).insertEntry((advertisObj) ad);
        // Inserting the first ad a second time must not add a row, so three inserts plus the
        // repeat still leave three entries.
        new advDBAdapter(app()).insertEntry((advertisObj) soap.getListObj().get(0));
        advDBAdapter table = new advDBAdapter(app());
        assertEquals(3, table.getAdvList().size());
        advertisObj shown = (advertisObj) soap.getListObj().get(0);
        shown.setStatus("Y");
        // Setting status Y and updating takes the ad out of getAdvList, which returns pending ads
        // only, so the count goes from 3 to 2. getAdvertisObj still finds it by id.
        table.updateEntry(shown);
        assertEquals(2, table.getAdvList().size());
        assertEquals("Y", table.getAdvertisObj(shown.getAddId()).getStatus());
    }
}
