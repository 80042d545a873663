package obvarex.hotspot.freewifi.advertise.helper;

import android.content.Intent;
import android.os.Bundle;

public class BundleHelper {

    private Bundle currentExtras;
    private Bundle backExtras;
    private Intent intent;

    //You sent the current and back Extras data back from one activity to another
    //Here in your receiving class you want to get it set in a proper bundle
    public BundleHelper(Intent intent, String backExtras, String currentExtras) {
        setBackExtras(intent.getBundleExtra(backExtras));
        setCurrentExtras(intent.getBundleExtra(currentExtras));
    }

    //This time when we are proceeding with the next activity no need to pass
    //back Extras....
    public BundleHelper(Intent intent, String currentExtras) {
        setCurrentExtras(intent.getBundleExtra(currentExtras));
    }

    public Bundle getBackExtras() {
        return backExtras;
    }

    public Bundle getCurrentExtras() {
        return currentExtras;
    }

    public void setBackExtras(Bundle backExtras) {
        this.backExtras = backExtras;
    }

    public void setCurrentExtras(Bundle currentExtras) {
        this.currentExtras = currentExtras;
    }
}
