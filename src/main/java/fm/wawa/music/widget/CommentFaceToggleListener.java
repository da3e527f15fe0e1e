package fm.wawa.music.widget;

import android.view.View;

import fm.wawa.music.R;

final class CommentFaceToggleListener implements View.OnClickListener {
    
    final CommentFacePopup dialog;

    CommentFaceToggleListener(
            CommentFacePopup commentfacepopup1) {
        super();
        dialog = commentfacepopup1;
    }

    /**
     * Switches between the face panel and the keyboard. The icon changes with each switch, so it
     * shows which mode the next tap selects.
     */
    public final void onClick(View view) {
        boolean flag;
        // Both GONE and INVISIBLE count as hidden, so either one leads to opening the panel.
        if (dialog.facePanel.getVisibility() != View.VISIBLE)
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
            // On closing the panel, the keyboard is shown again and the text box takes focus.
            dialog.inputManager.showSoftInput(dialog.editText, 0);
            dialog.editText.requestFocus();
            dialog.faceToggle
                    .setBackgroundResource(R.drawable.chatting_setmode_biaoqing_btn);
        }
    }
}
