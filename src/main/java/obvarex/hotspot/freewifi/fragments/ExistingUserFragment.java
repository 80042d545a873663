/*
 * Shows the existing-user login screen. It inflates the layout, makes the host activity the error
 * handler shared through BaseActivity, and binds the username, password and login button views. No
 * listeners are attached in this class, so the fields are only bound for other code to use.
 */
package obvarex.hotspot.freewifi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import obvarex.hotspot.freewifi.R;

import obvarex.hotspot.freewifi.activity.BaseActivity;
import obvarex.hotspot.freewifi.impl.IError;

import com.rengwuxian.materialedittext.MaterialEditText;

import com.dd.processbutton.iml.ActionProcessButton;

public class ExistingUserFragment extends Fragment {
    MaterialEditText et_username, et_password;
    ActionProcessButton btn_login;

    public void init_controls(View view) {
        et_username = (MaterialEditText) view.findViewById(R.id.et_username);
        et_password = (MaterialEditText) view.findViewById(R.id.et_password);
        btn_login = (ActionProcessButton) view.findViewById(R.id.btn_login);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_existing, container, false);
        // The host activity must implement IError, or this cast throws ClassCastException.
        BaseActivity.errorHandler = (IError) getActivity();
        init_controls(view);
        return view;
    }
}
