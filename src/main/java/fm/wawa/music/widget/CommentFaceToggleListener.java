/*
 * Switches CommentFacePopup between the face panel and the soft keyboard, and swaps the toggle's
 * image to match.
 */
package fm.wawa.music.widget;

import android.view.View;

import fm.wawa.music.R;

final class CommentFaceToggleListener implements View.OnClickListener {
    
    final CommentFacePopup popup;

    CommentFaceToggleListener(
            CommentFacePopup popup) {
        super();
        this.popup = popup;
    }

    public final void onClick(View view) {
        boolean panelHidden = popup.facePanel.getVisibility() != View.VISIBLE;
        // Any state other than VISIBLE, such as GONE or INVISIBLE, counts as hidden and opens the
        // panel.
        if (panelHidden) {
            // The keyboard is hidden before the panel is shown so the two do not take the screen
            // at once.
            popup.inputManager.hideSoftInputFromWindow(
                    popup.editText.getWindowToken(), 0);
            popup.facePanel.setVisibility(View.VISIBLE);
            popup.faceToggle.setBackgroundResource(R.drawable.chat_voice_send);
        } else {
            popup.facePanel.setVisibility(View.GONE);
            // The keyboard is shown and focus moved back to the text field as the panel closes.
            popup.inputManager.showSoftInput(popup.editText, 0);
            popup.editText.requestFocus();
            popup.faceToggle
                    .setBackgroundResource(R.drawable.chatting_setmode_biaoqing_btn);
        }
    }
}
