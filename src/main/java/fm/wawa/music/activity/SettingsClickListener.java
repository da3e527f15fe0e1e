/*
 * Click handler that opens SettingsActivity from the activity hosting UserInfoFragment.
 */
package fm.wawa.music.activity;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        SettingsActivity.launch(owner.getActivity());
    }

    final UserInfoFragment owner;

    SettingsClickListener(UserInfoFragment fragment) {
        owner = fragment;

    }
}
