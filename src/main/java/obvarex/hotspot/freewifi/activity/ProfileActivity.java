/*
 * Profile editing screen that fills the mobile, name and email fields from MyApplication.user.
 * validateInputs checks an edit, and submitProfile posts it in the background as a
 * ProfileUpdateTask to the insert-profile URL. handleProfileResponse parses a JSON reply and, on a
 * success status, copies the field values into the in-memory user and persists it. onCreate
 * registers this screen as the shared error handler before building its views.
 */
package obvarex.hotspot.freewifi.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Patterns;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.loadingview.LoadingView;
import obvarex.hotspot.freewifi.advertise.helper.InternalStorage;
import obvarex.hotspot.freewifi.utils.MyUtils;
import obvarex.hotspot.freewifi.webservice.CommonAsyncTask;

import com.rengwuxian.materialedittext.MaterialEditText;

import com.dd.processbutton.iml.ActionProcessButton;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {
    MaterialEditText mobileField, emailField;
    MaterialEditText nameField;
    LoadingView loadingView;
    ActionProcessButton saveButton;
    CommonAsyncTask saveTask;

    /**
     * A null value gives false. Otherwise the whole text must match Android's EMAIL_ADDRESS
     * pattern, not just contain an address.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public void initViews() {

        loadingView = (LoadingView) findViewById(R.id.lv_profile);
        mobileField = (MaterialEditText) findViewById(R.id.et_mob_number);

        nameField = (MaterialEditText) findViewById(R.id.et_name);
        emailField = (MaterialEditText) findViewById(R.id.et_email);

        saveButton = (ActionProcessButton) findViewById(R.id.btn_save);

        // Reads the user that BaseActivity.onCreate loaded, so initViews must run after
        // super.onCreate.
        mobileField.setText(MyApplication.user.getMobileNumber());
        saveButton.setOnClickListener(new ProfileSaveClickListener(this));
        emailField.setText(MyApplication.user.getEmailid());
        nameField.setText(MyApplication.user.getName());
    }

    /**
     * Status is compared as the string "1". optString returns "" for a missing key, so a reply
     * without a status does nothing, like any other status. Malformed JSON is only logged.
     */
    public void handleProfileResponse(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String status = jsonObject.optString("status");
            String msg = jsonObject.optString("Message");

            if (status.equalsIgnoreCase("1")) {

                // The user takes the new values only after the server confirms. A failed storage
                // write is logged, and the server's message dialog still shows.
                MyApplication.user.setEmailid(emailField.getText().toString());
                MyApplication.user.setName(nameField.getText().toString());
                try {
                    InternalStorage.writeObject(ProfileActivity.this, MyUtils.USER_DETAILS, MyApplication.user);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MyUtils.show_dialog(ProfileActivity.this, "", msg, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void submitProfile() {
        loadingView.setLoading(true);
        JSONObject jsonObject = new JSONObject();

        try {
            // The first key and value come from string resources. WebViewActivity sends the same
            // pair in its request.
            jsonObject.accumulate(getString(R.string.clienAccessName), getString(R.string.clienAccessId));
            jsonObject.accumulate("UserName", MyApplication.user.getMobileNumber());
            jsonObject.accumulate("Name", nameField.getText().toString());
            jsonObject.accumulate("EmailId", emailField.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveTask = new ProfileUpdateTask(this, MyUtils.POST, getString(R.string.main_url) + getString(R.string.ws_insert_profile_data));

        // From Honeycomb on, the thread-pool executor lets this request run alongside other
        // AsyncTasks instead of queuing behind them. Older versions use plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
        else
            saveTask.execute(jsonObject);

    }


    public boolean validateInputs() {
        boolean isValid = false;
        if (emailField.length() > 0) {
            if (isValidEmail(emailField.getText().toString())) {
                // Passes if either field differs from the stored user, so changing only the name
                // is enough.
                if (!emailField.getText().toString().equalsIgnoreCase(MyApplication.user.getEmailid())
                        || !nameField.getText().toString().equalsIgnoreCase(MyApplication.user.getName())) {
                    if (nameField.length() > 0) {
                        isValid = true;
                    } else {
                        isValid = false;
                        nameField.setError("Please enter Email Id.");

                    }

                } else {
                    isValid = false;
                    emailField.setError("Please enter diffrent Email Id.");


                }
            } else {
                isValid = false;
                emailField.setError("Please enter valid Email Id.");


            }
        } else {
            isValid = false;
            emailField.setError("Please enter Email Id.");

        }
        return isValid;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Points the shared errorHandler at this screen, so validation failures from background
        // tasks draw the error page here.
        errorHandler = this;
        initViews();
    }
}
