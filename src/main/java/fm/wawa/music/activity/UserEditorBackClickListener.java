/*
 * Click handler that sends the back button of UserEditorActivity to its goBack method, using
 * nothing from the view.
 */
package fm.wawa.music.activity;

import android.view.View;

final class UserEditorBackClickListener implements View.OnClickListener {
    final UserEditorActivity activity;

    UserEditorBackClickListener(UserEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.goBack();
    }
}
