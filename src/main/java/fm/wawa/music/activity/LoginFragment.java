/*
 * Fragment that only inflates the login dialog layout, with no parent, and returns it without
 * wiring views or listeners.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fm.wawa.music.R;

public class LoginFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.dlg_login, null);
        return view;
    }
}
