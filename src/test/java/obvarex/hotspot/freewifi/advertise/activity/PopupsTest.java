package obvarex.hotspot.freewifi.advertise.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import obvarex.hotspot.freewifi.R;
import obvarex.hotspot.freewifi.advertise.helper.Coupon;
import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import static obvarex.hotspot.freewifi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pop-ups, each opened with the intent AdvService builds. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    @Before
    public void onTheHotspot() throws Exception {
        server();
        onWifi("FreeNet");
    }

    /**
     * Extras come as alternating key and value, so their count must be even; an odd count fails on
     * the missing value. For example, ("vurl", url) gives a bundle holding the one string
     * vurl=url. setup takes the activity through create, start and resume, so its views exist on
     * return.
     */
    static <T extends Activity> ActivityController<T> build(Class<T> popup, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2)
            bundle.putString(extras[i], extras[i + 1]);
        Intent intent = new Intent(app(), popup).putExtra("com.cenergee.adv.INTENT", bundle);
        return Robolectric.buildActivity(popup, intent).setup();
    }

    static <T extends Activity> T open(Class<T> popup, String... extras) {
        return build(popup, extras).get();
    }

    /**
     * Gives the resource id a view's drawable was created from, which lets the tests tell the
     * maximize and minimize icons apart.
     */
    static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTextPopupShowsItsTextAndImageAndResizes() throws Exception {
        AddPopupActivity popup = open(AddPopupActivity.class, "txtmsg", "Coffee and Wi-Fi", "img", "http://127.0.0.1:8089/files/ad.png");
        assertEquals(java.util.List.of("Coffee and Wi-Fi"), texts(popup.findViewById(R.id.textMsg)));
        // The image arrives asynchronously, so the test waits until the loading view is gone
        // before checking the image view.
        waitFor(() -> popup.findViewById(R.id.loadView).getVisibility() == View.GONE);
        ImageView image = (ImageView) popup.findViewById(R.id.ivShow);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.getDrawable() != null);
        Point screen = new Point();
        popup.getWindowManager().getDefaultDisplay().getSize(screen);
        // The window settles at half the screen height, for example 400 on an 800-pixel-tall
        // screen.
        waitFor(() -> popup.getWindow().getAttributes().height == screen.y / 2);

        ImageView resize = (ImageView) popup.findViewById(R.id.maxImg);
        // One click switches the window to full screen height and the icon to maximize_img; a
        // second click switches the icon back to minimize_img.
        resize.performClick();
        assertEquals(R.drawable.maximize_img, drawable(resize));
        assertEquals(screen.y, popup.getWindow().getAttributes().height);
        resize.performClick();
        assertEquals(R.drawable.minimize_img, drawable(resize));
        popup.findViewById(R.id.closeImg).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theAudioAndVideoPopupsPlayTheirUrls() {
        String audio = "http://127.0.0.1:8089/files/ad.wav";
        // Robolectric's media player shadow plays only sources it has info for, so the audio URL
        // is registered here with a 5000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(audio)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<AudioActivity> controller = build(AudioActivity.class, "vurl", audio);
        AudioActivity player = controller.get();
        assertTrue(player.mediaPlayer.isPlaying());
        player.findViewById(R.id.closeImg).performClick();
        assertTrue(player.isFinishing());
        // After close, the rest of the lifecycle runs so the destroy path is covered: no seek-bar
        // update may stay queued on the handler.
        controller.pause().stop().destroy();
        assertFalse(player.seekHandler.hasCallbacks(player.run));

        VideoActivity video = open(VideoActivity.class, "vurl", "http://127.0.0.1:8089/files/ad.mp4");
        ShadowVideoView shadow = shadowOf((VideoView) video.findViewById(R.id.videoView));
        assertEquals("http://127.0.0.1:8089/files/ad.mp4", shadow.getVideoURIString());
        // The video view must be set to exactly this URL and be started.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void theCouponPopupAppendsEachSavedCoupon() throws Exception {
        CouponActivity coupon = open(CouponActivity.class, "txtmsg", "SAVE20");
        // Each save adds to the list stored under CouponActivity.KEY rather than replacing it, and
        // ids are numbered from 1. A second save from a new pop-up therefore gets id 2.
        coupon.findViewById(R.id.btnSave).performClick();
        ArrayList saved = (ArrayList) InternalStorage.readObject(app(), CouponActivity.KEY);
        assertEquals(1, saved.size());
        assertEquals("SAVE20", ((Coupon) saved.get(0)).getCoupon_code());
        assertEquals(1, ((Coupon) saved.get(0)).get_id());

        open(CouponActivity.class, "txtmsg", "FREE5").findViewById(R.id.btnSave).performClick();
        saved = (ArrayList) InternalStorage.readObject(app(), CouponActivity.KEY);
        assertEquals(2, ((Coupon) saved.get(1)).get_id());
    }

    @Test
    public void theTestPopupOpensWithItsLayoutResized() throws Exception {
        // Opened with no extras, the pop-up shows the app name as its only visible text, and its
        // window must resize to 350 by 650.
        TestPopupActivity popup = open(TestPopupActivity.class);
        assertEquals(java.util.List.of(popup.getString(R.string.app_name)), texts(popup.getWindow().getDecorView()));
        waitFor(() -> popup.getWindow().getAttributes().width == 350);
        assertEquals(650, popup.getWindow().getAttributes().height);
    }
}
