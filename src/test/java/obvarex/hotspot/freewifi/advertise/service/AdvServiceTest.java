package obvarex.hotspot.freewifi.advertise.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import obvarex.hotspot.freewifi.advertise.activity.AddPopupActivity;
import obvarex.hotspot.freewifi.advertise.activity.AdvertiseActivity;
import obvarex.hotspot.freewifi.advertise.activity.VideoActivity;
import obvarex.hotspot.freewifi.advertise.data.advDBAdapter;
import obvarex.hotspot.freewifi.advertise.data.advertisObj;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad service on the hotspot "aa:bb:cc:dd:ee:ff" (AP id DDEEFF), and its alarm. */
@RunWith(RobolectricTestRunner.class)
public class AdvServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    advDBAdapter ads;

    @Before
    public void onTheHotspot() throws Exception {
        server();
        onWifi("aa:bb:cc:dd:ee:ff");
        File arp = folder.newFile("arp");
        Files.writeString(arp.toPath(), "IP address       HW type     Flags       HW address            Mask     Device\n"
                + "127.0.0.2        0x1         0x2         aa:bb:cc:dd:ee:ff     *        wlan0\n");
        WifiApManager.ARP_TABLE = arp.getPath();
        ads = new advDBAdapter(app());
    }

    /**
     * Builds a pending ad (status P) whose text is "ad <id>" and whose file URL comes from the id,
     * so id 3 gives .../ad3.mp4. Type, alert time and AP id are the inputs that decide whether and
     * how the ad is shown.
     */
    static advertisObj ad(String id, String type, String alertTime, String apId) {
        advertisObj ad = new advertisObj();
        ad.setAddId(id);
        ad.setAdTxtMsg("ad " + id);
        ad.setAttType(type);
        ad.setAlterTime(alertTime);
        ad.setFileURL("http://127.0.0.1:8089/files/ad" + id + ".mp4");
        ad.setAp_Id(apId);
        ad.setStatus("P");
        return ad;
    }

    @Test
    public void withNoPendingAdItFetchesTheAdsOfItsAccessPoint() throws Exception {
        Robolectric.buildService(AdvService.class).create().startCommand(0, 1);
        waitFor(() -> ads.getAdvList().size() == 3);
        List<advertisObj> fetched = ads.getAdvList();
        for (advertisObj ad : fetched)
            assertEquals("DDEEFF", ad.getAp_Id());
        assertEquals("http://127.0.0.1:8089/files/ad.png", fetched.get(0).getFileURL());
    }

    @Test
    public void eachStartShowsOneDuePendingAdOfItsAccessPointOnly() throws Exception {
        // Ad 1 belongs to another access point and ad 2 is due only in the far future. Ads 3 (type
        // 1) and 4 (type 3) are already due, so only those two can be shown.
        ads.insertEntry(ad("1", "0", "01/01/2026 08:00", "A1B2C3"));
        new advDBAdapter(app()).insertEntry(ad("2", "3", "01/01/2099 08:00", "DDEEFF"));
        new advDBAdapter(app()).insertEntry(ad("3", "1", "01/01/2026 08:00", "DDEEFF"));
        new advDBAdapter(app()).insertEntry(ad("4", "3", "01/01/2026 08:00", "DDEEFF"));
        Robolectric.buildService(AdvService.class).create().startCommand(0, 1);

        // One start handles ad 3 and the foreign ad 1, which both end as Y. Ad 4 stays P for a
        // later start, and ad 2 stays P until its time comes.
        assertEquals("Y", ads.getAdvertisObj("1").getStatus());
        assertEquals("P", ads.getAdvertisObj("2").getStatus());
        assertEquals("Y", ads.getAdvertisObj("3").getStatus());
        assertEquals("P", ads.getAdvertisObj("4").getStatus());
        Intent popup = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddPopupActivity.class.getName(), popup.getComponent().getClassName());
        Bundle extras = popup.getBundleExtra("com.cenergee.adv.INTENT");
        assertEquals("ad 3", extras.getString("txtmsg"));
        assertEquals("http://127.0.0.1:8089/files/ad3.mp4", extras.getString("img"));
        // Only one pop-up opens per start: type 1 opened AddPopupActivity with txtmsg and with the
        // file URL as img.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The second start shows ad 4, and type 3 opens VideoActivity with the file URL as vurl.
        Robolectric.buildService(AdvService.class).create().startCommand(0, 2);
        assertEquals("Y", ads.getAdvertisObj("4").getStatus());
        Intent video = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/ad4.mp4", video.getBundleExtra("com.cenergee.adv.INTENT").getString("vurl"));
    }

    @Test
    public void advertiseActivitySetsTheRepeatingAlarmAndFinishes() {
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        // The alarm repeats every 40000 ms, and its PendingIntent starts AdvService.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(40000, alarm.interval);
        assertEquals(AdvService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
