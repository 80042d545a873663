/*
 * Downloads an image over HTTP with the Apache client and decodes it into a Bitmap, and also pads
 * integers to two digits. downloadImage stores the decoded image in the IsBitmap field and returns
 * that field.
 */
package obvarex.hotspot.freewifi.advertise.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class imageHelper {

    private String urlImage;
    private Bitmap IsBitmap;

    public Bitmap downloadImage(String url) {
        Bitmap bm = null;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet getRequest = new HttpGet(url);

        try {
            Log.d("Image Url:", url);
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 ends the call with null. The connection manager is shut
            // down here because the later shutdown is skipped on this path.
            if (statusCode != HttpStatus.SC_OK) {
                Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
                client.getConnectionManager().shutdown();
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();

                    // decode the stream into a bitmap with the BitmapFactory
                    IsBitmap = BitmapFactory.decodeStream(inputStream);

                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Consuming the entity finishes the response body before the client is shut
                    // down.
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            // Aborting releases the request. The error is only logged, and the method still
            // reaches the shutdown and return below.
            getRequest.abort();
            Log.d("Exception", e.toString());

        }
        client.getConnectionManager().shutdown();
        bm = IsBitmap;
        return bm;

    }


    /**
     * "%02d" gives at least two digits: 7 becomes "07" and 12 stays "12".
     */
    public String padString(int value) {
        return String.format("%02d", value);
    }


}
