/*
 * Opens the address in the google_url string resource with an ACTION_VIEW intent, started from the
 * WebViewActivity this listener holds.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import obvarex.hotspot.freewifi.R;

class BrowserButtonListener implements View.OnClickListener {
    final WebViewActivity activity;

    BrowserButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.google_url))));
    }
}
