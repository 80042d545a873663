/*
 * Sends one request over HttpURLConnection and turns every outcome into a list instead of
 * throwing. POST writes the JSON argument as a UTF-8 body. The reply is read from the input stream
 * or, for an error status, the error stream, and logged in full through logTruncated.
 * onPostExecute then receives the list on the UI thread.
 */
package obvarex.hotspot.freewifi.webservice;

import android.os.AsyncTask;

import obvarex.hotspot.freewifi.utils.MyUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Posts its JSON argument to the url and hands onPostExecute a list of three: ["OK", "200", body],
 * ["slow", "", message] on a time-out, ["soap", status, body] on any other status and
 * ["error", "", message] on any other failure.
 */
public class CommonAsyncTask extends AsyncTask<JSONObject, Void, ArrayList> {
    /**
     * Applies separately to connecting and to each read, so a whole request can take longer than
     * 30 s.
     */
    static int TIMEOUT_MS = 30000;
    final int method;
    final String url;

    public CommonAsyncTask(int method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    protected ArrayList doInBackground(JSONObject... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any method code other than POST sends a GET with no body, and the JSON argument is
            // ignored.
            connection.setRequestMethod(method == MyUtils.POST ? "POST" : "GET");
            if (method == MyUtils.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                // POST needs at least one argument. With none, params[0] throws, and that ends up
                // as an "error" result.
                out.write(params[0].toString().getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // For a status of 400 or more, getInputStream throws, so the error stream is read
            // instead. read accepts null there and gives an empty body.
            String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            MyUtils.logTruncated("Response", url + " " + status + ": " + body);
            // Only 200 counts as OK; a 201 or 204 is still reported as "soap" with its status.
            if (status == HttpURLConnection.HTTP_OK)
                return new ArrayList(Arrays.asList("OK", "200", body));
            return new ArrayList(Arrays.asList("soap", String.valueOf(status), body));
        } catch (SocketTimeoutException e) {
            return new ArrayList(Arrays.asList("slow", "", String.valueOf(e)));
        } catch (Exception e) {
            return new ArrayList(Arrays.asList("error", "", String.valueOf(e)));
        }
    }

    /**
     * Collects all bytes before decoding, so a UTF-8 character split across two 4096-byte chunks
     * still decodes whole.
     */
    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (in != null) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; )
                buffer.write(chunk, 0, n);
            // The stream is closed only when the read finishes; an exception during reading skips
            // this close.
            in.close();
        }
        return buffer.toString("UTF-8");
    }
}
