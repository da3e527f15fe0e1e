/*
 * On click, passes the text shown in the activity's currentAddressView to
 * CitysActivity.returnCity, so the displayed address becomes the chosen city.
 */
package fm.wawa.music.activity;

import android.view.View;

final class CitysSearchClickListener implements View.OnClickListener {
    final CitysActivity activity;

    CitysSearchClickListener(CitysActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CitysActivity.returnCity(this.activity, activity.currentAddressView.getText().toString());
    }
}
