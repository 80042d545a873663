/*
 * Checks the result list that CommonAsyncTask hands to onPostExecute for four cases: a 200 answer,
 * a non-200 answer, a timeout and a refused connection.
 */
package obvarex.hotspot.freewifi.webservice;

import obvarex.hotspot.freewifi.utils.MyUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The four answers every web-service call hands on. */
@RunWith(RobolectricTestRunner.class)
public class CommonAsyncTaskTest {
    ArrayList result;

    /**
     * Clears the shared result first so the wait sees only this call's answer, posts a JSON body,
     * then waits until onPostExecute stores the list.
     */
    ArrayList post(String url) throws Exception {
        result = null;
        new CommonAsyncTask(MyUtils.POST, url) {
            @Override
            protected void onPostExecute(ArrayList response) {
                result = response;
            }
        }.execute(new JSONObject().put("MobileNo", "9876500004").put("UserName", "9876500004"));
        waitFor(() -> result != null);
        return result;
    }

    @Test
    public void okNon200RefusedAndTimeOut() throws Exception {
        server();
        assertEquals(Arrays.asList("OK", "200", "{\"status\":\"1\"}"), post("http://127.0.0.1:8089/ws/SendErrorLog"));
        ArrayList notFound = post("http://127.0.0.1:8089/ws/NoSuchMethod");
        assertEquals(Arrays.asList("soap", "404"), notFound.subList(0, 2));

        // Port 0 picks a free port. The socket accepts the connection but never answers, so a 300
        // ms timeout yields "slow". The timeout is static, which is why finally restores it.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = silent.getLocalPort();
        CommonAsyncTask.TIMEOUT_MS = 300;
        try {
            assertEquals("slow", post("http://127.0.0.1:" + port + "/ws/SendErrorLog").get(0));
        } finally {
            CommonAsyncTask.TIMEOUT_MS = 30000;
            silent.close();
        }
        // Once the socket is closed, the same port refuses the connection, giving "error" with the
        // exception text in the third element.
        ArrayList refused = post("http://127.0.0.1:" + port + "/ws/SendErrorLog");
        assertEquals("error", refused.get(0));
        assertTrue(refused.get(2).toString().contains("ConnectException"));
    }
}
