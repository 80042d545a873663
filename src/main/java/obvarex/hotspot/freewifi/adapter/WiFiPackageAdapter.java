/*
 * RecyclerView adapter that inflates one row per Wi-Fi package in the list. Rows for packages
 * whose type is PAIDPACKAGE, ignoring case, show the package name and the rate prefixed by the
 * currency string resource. Every other row is still bound, but its parent layout is hidden.
 */
package obvarex.hotspot.freewifi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.customview.MyTextView;
import obvarex.hotspot.freewifi.obj.WiFiPackage;

import java.util.ArrayList;

public class WiFiPackageAdapter extends RecyclerView.Adapter<WiFiPackageAdapter.WiFiPackageViewHolder> {
    Context context;
    /**
     * Raw list whose elements are cast to WiFiPackage when bound, so any other element type throws
     * ClassCastException.
     */
    ArrayList al_WiFiPackages;

    public WiFiPackageAdapter(ArrayList al_WiFiPackages, Context context) {
        this.al_WiFiPackages = al_WiFiPackages;
        this.context = context;
    }

    @Override
    public int getItemCount() {


        // Counts every entry, including non-paid ones that render as gone rows.
        return al_WiFiPackages.size();
    }

    @Override
    public void onBindViewHolder(WiFiPackageViewHolder holder, int i) {
        if (((WiFiPackage) al_WiFiPackages.get(i)).getPackageType().equalsIgnoreCase("PAIDPACKAGE")) {
            holder.tv_wifi_package_name.setText(((WiFiPackage) al_WiFiPackages.get(i)).getPackageName());
            holder.tv_package_rate.setText(context.getString(R.string.rs) + " " + ((WiFiPackage) al_WiFiPackages.get(i)).getRate());
            holder.ll_parent.setVisibility(View.VISIBLE);
        } else {
            // Hiding instead of skipping keeps positions aligned with list indices. Recycled rows
            // need visibility set on both branches.
            holder.ll_parent.setVisibility(View.GONE);
        }

    }

    @Override
    public WiFiPackageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wifi_package_item, viewGroup, false);

        return new WiFiPackageViewHolder(itemView);
    }

    public static class WiFiPackageViewHolder extends RecyclerView.ViewHolder {
        MyTextView tv_wifi_package_name, tv_package_rate;
        LinearLayout ll_parent;

        public WiFiPackageViewHolder(View itemView) {
            super(itemView);
            tv_wifi_package_name = (MyTextView) itemView.findViewById(R.id.tv_package_name);
            tv_package_rate = (MyTextView) itemView.findViewById(R.id.tv_package_rate);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll);
        }

    }

}
