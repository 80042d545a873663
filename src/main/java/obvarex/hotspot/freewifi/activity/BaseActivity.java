/*
 * Base screen that the other activities extend. It loads the stored user on creation, checks
 * web-service replies held as string lists, and replaces its own content with an error page when a
 * check fails. validateResponse reports failures through whichever IError it is handed, usually
 * the static errorHandler that subclasses point at themselves in onCreate. The error page wires a
 * go-back listener and an image listener, and the image listener uses errorTapCount to decide when
 * to reveal the raw error text.
 */
package obvarex.hotspot.freewifi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.customview.MyTextView;
import obvarex.hotspot.freewifi.impl.IError;
import obvarex.hotspot.freewifi.utils.MyUtils;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements IError {
    /**
     * Static and shared by every activity. The last subclass that assigns itself here receives
     * error pages raised from background tasks and runnables.
     */
    public static IError errorHandler;
    /**
     * Counts taps on the error image. displayErrorPage resets it to zero each time an error page
     * is shown.
     */
    int errorTapCount = 0;
    public static NiftyDialogBuilder dialogBuilder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any subclass sets its views, so MyApplication.user is loaded by the time a
        // subclass's initViews reads it.
        MyApplication.loadUserDetails(this);
    }


    // A response is valid when its status is "OK" and its code is "200"
    public boolean validateResponse(ArrayList response, IError errorHandler, boolean errorDetailVisible) {
        // Element 0 is the status, element 1 is the code and element 2 is the detail message. A
        // list starting with "OK" needs at least two entries, and any failing list needs three.
        // For example, ["OK","200",body] returns true, while ["OK","500","msg"] shows an error
        // page with "OK" and "msg".
        boolean isValid = false;
        if (response != null) {
            if (response.size() > 0) {
                if (((String) response.get(0)).equalsIgnoreCase("OK"))
                    if (((String) response.get(1)).equalsIgnoreCase("200")) {
                        isValid = true;

                    } else {
                        isValid = false;
                        if (errorDetailVisible)
                            errorHandler.displayErrorPage((String) response.get(0), (String) response.get(2));
                    }
                else {
                    isValid = false;
                    if (errorDetailVisible)
                        errorHandler.displayErrorPage((String) response.get(0), (String) response.get(2));
                }
            } else {
                // An empty list is handled like null: when details are visible, the error page
                // shows the kind "error" with the text "No response".
                isValid = false;
                if (errorDetailVisible)
                    errorHandler.displayErrorPage("error", "No response");
            }
        } else {
            isValid = false;
            if (errorDetailVisible)
                errorHandler.displayErrorPage("error", "No response");
        }

        return isValid;
    }


    @Override
    public void displayErrorPage(String actualError, String errorMessage) {
        MyUtils.l("Error", "view");
        // Inflates a fresh error layout and makes it the whole content view, which discards
        // whatever the screen was showing.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_error = inflater.inflate(R.layout.activity_error_page, null);
        errorTapCount = 0;
        setContentView(view_error);


        MyTextView tv_rr = (MyTextView) view_error.findViewById(R.id.tv_app_down);


        ImageView error_img = (ImageView) view_error.findViewById(R.id.iv_cloud_error);
        // Only the kinds "slow", "soap" and "error", compared ignoring case, set a message. Any
        // other actualError leaves the layout's own default text.
        if (actualError.equalsIgnoreCase("slow"))
            tv_rr.setText(getString(R.string.soap_timeout));
        if (actualError.equalsIgnoreCase("soap"))
            tv_rr.setText(getString(R.string.soap_fault));
        if (actualError.equalsIgnoreCase("error"))
            tv_rr.setText(getString(R.string.error));


        MyTextView tv_goback = (MyTextView) view_error.findViewById(R.id.tv_go_back);
        final TextView tv_actual_error = (TextView) view_error.findViewById(R.id.tv_actual_error);

        // Go-back finishes this activity. The cloud image shows errorMessage only after repeated
        // taps, through ErrorDetailListener.
        tv_goback.setOnClickListener(new BackButtonListener(this));
        error_img.setOnClickListener(new ErrorDetailListener(this, tv_actual_error, errorMessage));

    }
}
