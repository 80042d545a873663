/*
 * Lists paid Wi-Fi packages and opens payment details for the one tapped. onCreateView only binds
 * the views. The host later calls set_wifi_pacakge_adapter with the package list, which sets up a
 * vertical list. Its tap listener sends the package at the tapped position to
 * PaymentDetailsActivity. The user profile is stored but not read in this class.
 */
package obvarex.hotspot.freewifi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.activity.BaseActivity;
import obvarex.hotspot.freewifi.activity.PaymentDetailsActivity;
import obvarex.hotspot.freewifi.adapter.WiFiPackageAdapter;
import obvarex.hotspot.freewifi.customview.RecyclerItemClickListener;
import obvarex.hotspot.freewifi.impl.IError;
import obvarex.hotspot.freewifi.obj.PaidWiFiUserProfile;
import obvarex.hotspot.freewifi.utils.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PaidWiFiFragment extends Fragment {
    RecyclerView rv_wifi_packages;
    WiFiPackageAdapter wiFiPackageAdapter;
    LinearLayout ll_paid_profile;
    ArrayList al_WiFiPackages = new ArrayList();
    PaidWiFiUserProfile paidWiFiUserProfile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_paid_wifi, container, false);
        // The host activity must implement IError, or this cast throws ClassCastException.
        BaseActivity.errorHandler = (IError) getActivity();
        init_controls(view);
        return view;
    }

    public void init_controls(View view) {
        rv_wifi_packages = (RecyclerView) view.findViewById(R.id.rv_wifi_pacakge);
        ll_paid_profile = (LinearLayout) view.findViewById(R.id.ll_paid_profile);
    }

    /**
     * Must run after onCreateView, because rv_wifi_packages is null until init_controls binds it.
     * Each call replaces the layout manager and the adapter.
     */
    public void set_wifi_pacakge_adapter(final ArrayList al_WiFi, PaidWiFiUserProfile paidWiFiUserProfile) {
        // The click callback reads this field, not al_WiFi, so a position indexes whichever list
        // was passed last.
        al_WiFiPackages = al_WiFi;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_wifi_packages.setLayoutManager(layoutManager);
        wiFiPackageAdapter = new WiFiPackageAdapter(al_WiFi, getActivity());
        rv_wifi_packages.setAdapter(wiFiPackageAdapter);
        rv_wifi_packages.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PaymentDetailsActivity.class);
                // Tapping the third row sends al_WiFiPackages.get(2); the element must be
                // Serializable to go into the Intent.
                intent.putExtra(MyUtils.WIFI_PACKAGE, (Serializable) al_WiFiPackages.get(position));
                startActivity(intent);
            }
        }));

        // Stored only; nothing in this class reads it afterwards.
        this.paidWiFiUserProfile = paidWiFiUserProfile;
    }
}
