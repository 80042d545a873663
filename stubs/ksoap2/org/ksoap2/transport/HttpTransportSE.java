/*
 * Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): posts the envelope with its SOAPAction and
 * hands the answer to it.
 */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    final String url;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    // A failed call, an answer other than 200 or 500 and a SOAP Fault throw IOException
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        // Unlike ksoap2, whose call accepts any SoapEnvelope, this stub's call takes only a
        // SoapSerializationEnvelope.
        String request = envelope.toXml();
        if (debug)
            requestDump = request;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are fixed at 20 seconds here, while ksoap2 also offers a constructor that
        // takes the timeout.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        OutputStream out = connection.getOutputStream();
        out.write(request.getBytes("UTF-8"));
        out.close();
        int status = connection.getResponseCode();
        if (status != 200 && status != 500)
            throw new IOException("HTTP " + status + " from " + url);
        InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; )
            answer.write(chunk, 0, n);
        in.close();
        if (debug)
            responseDump = answer.toString("UTF-8");
        envelope.parseResponse(answer.toByteArray());
    }
}
