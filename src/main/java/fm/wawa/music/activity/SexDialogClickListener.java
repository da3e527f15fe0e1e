/*
 * Click handler that builds an AlertDialog, stores it in the activity's sexDialog, shows it and
 * fills its window with the select_sex layout, whose boy and girl views get SexClickListener with
 * 0 and 1. Each click replaces the stored dialog with a new one.
 */
package fm.wawa.music.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import fm.wawa.music.R;

final class SexDialogClickListener implements View.OnClickListener {
    final UserEditorActivity activity;

    SexDialogClickListener(UserEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.sexDialog = new AlertDialog.Builder(this.activity).create();
        this.activity.sexDialog.show();
        Window window = this.activity.sexDialog.getWindow();
        window.setContentView(R.layout.select_sex);
        window.findViewById(R.id.boy).setOnClickListener(this.activity.new SexClickListener(0));
        window.findViewById(R.id.girl).setOnClickListener(this.activity.new SexClickListener(1));
    }
}
