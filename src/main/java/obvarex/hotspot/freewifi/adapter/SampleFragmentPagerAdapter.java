/*
 * Pager adapter for the Wi-Fi tabs. It shows two pages, free and paid, or three with the
 * existing-user page when the constructor flag is set. Each fragment is created on first request
 * and cached in a field, so getItem and the accessor methods return the same instance. Titles come
 * from a fixed three-entry array indexed by position.
 */
package obvarex.hotspot.freewifi.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import obvarex.hotspot.freewifi.fragments.ExistingUserFragment;
import obvarex.hotspot.freewifi.fragments.FreeWiFiFragment;
import obvarex.hotspot.freewifi.fragments.PaidWiFiFragment;
import obvarex.hotspot.freewifi.utils.MyUtils;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts at two and becomes three only in the constructor, when the existing-user page is
     * shown; getCount returns this value.
     */
    int PAGE_COUNT = 2;
    private String tabTitles[] = new String[]{"FREE \n Wi-Fi", "PAID \n Wi-Fi", "EXISTING \n USER"};
    boolean is_existing = false;
    private Context context;

    FreeWiFiFragment freeWiFiFragment;
    PaidWiFiFragment paidWiFiFragment;
    ExistingUserFragment existingUserFragment;

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context, boolean isExistingVisible) {
        super(fm);
        this.context = context;
        this.is_existing = isExistingVisible;
        // Logged before the update below, so this always prints 2.
        MyUtils.l("Page Count", ":" + PAGE_COUNT);
        if (isExistingVisible)
            PAGE_COUNT = 3;
    }

    public Fragment free_fragment() {
        if (freeWiFiFragment != null)
            return freeWiFiFragment;
        else {
            freeWiFiFragment = new FreeWiFiFragment();
            return freeWiFiFragment;
        }
    }

    public Fragment paid_fragment() {
        if (paidWiFiFragment != null)
            return paidWiFiFragment;
        else {
            paidWiFiFragment = new PaidWiFiFragment();
            return paidWiFiFragment;
        }

    }

    public Fragment existing_fragment() {
        if (existingUserFragment == null) {
            existingUserFragment = new ExistingUserFragment();
        }
        return existingUserFragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            if (freeWiFiFragment == null) {
                freeWiFiFragment = new FreeWiFiFragment();
            }
            fragment = freeWiFiFragment;
        } else if (position == 1) {
            if (paidWiFiFragment == null) {
                paidWiFiFragment = new PaidWiFiFragment();
            }
            fragment = paidWiFiFragment;
        } else if (is_existing && position == 2) {
            if (existingUserFragment == null) {
                existingUserFragment = new ExistingUserFragment();
            }
            fragment = existingUserFragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the three-title array directly, so a position above 2 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

}
