/*
 * Key handler for the friend search box: on Enter it hides the soft keyboard, reads the box's text
 * and runs the activity's search when that text is not empty.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import fm.wawa.music.util.StringUtils;

final class SearchKeyListener implements View.OnKeyListener {
    final SearchFriendActivity activity;

    SearchKeyListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key is handled, and only while the input method is active; otherwise the
        // key passes on unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // Flag 0 hides the keyboard with no extra hide options.
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                String keyword = this.activity.searchEdit.getText().toString();
                // An empty keyword still consumes the Enter key, so the keyboard closes but no
                // search runs.
                if (!StringUtils.isEmpty(keyword)) {
                    this.activity.search(keyword);
                }
                return true;
            }
        }
        return false;
    }
}
