/*
 * Shows the activity_existing layout and hands the tv_free_wifi_user tap to an
 * ExistingUserListener that holds this activity.
 */
package obvarex.hotspot.freewifi.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import obvarex.hotspot.freewifi.R;

public class ExistingUserActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing);
        findViewById(R.id.tv_free_wifi_user).setOnClickListener(new ExistingUserListener(this));
    }
}
