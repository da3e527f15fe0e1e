package fm.wawa.music.widget;

import android.view.View;

import fm.wawa.music.R;

final class FaceToggleListener implements View.OnClickListener {
    
    final FacePopup dialog;

    FaceToggleListener( FacePopup facepopup1) {
        super();
        dialog = facepopup1;
    }

    /**
     * Switches between the face panel and the keyboard. The icon changes with each switch, so it
     * shows which mode the next tap selects.
     */
    public final void onClick(View view) {
        boolean flag;
        // 0 is View.VISIBLE, so both GONE and INVISIBLE count as hidden and lead to opening the
        // panel.
        if (dialog.facePanel.getVisibility() != 0)
            flag = true;
        else
            flag = false;
        if (flag) {
            // The keyboard is hidden before the panel is shown, so the two never overlap.
            dialog.inputManager.hideSoftInputFromWindow(
                    dialog.editText.getWindowToken(), 0);
            dialog.facePanel.setVisibility(View.VISIBLE);
            dialog.faceToggle.setBackgroundResource(R.drawable.chat_voice_send);
        } else {
            dialog.facePanel.setVisibility(View.GONE);
            dialog.inputManager.showSoftInput(dialog.editText, 0);
            dialog.editText.requestFocus();
            dialog.faceToggle
                    .setBackgroundResource(R.drawable.chatting_setmode_biaoqing_btn);
        }
    }
}
