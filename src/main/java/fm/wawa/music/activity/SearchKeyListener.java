package fm.wawa.music.activity;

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
        // Only key code 66 is handled, and only while the input method is active; otherwise the
        // key passes on unconsumed.
        if (keyCode == 66) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                String keyword = this.activity.searchEdit.getText().toString();
                if (!StringUtils.isEmpty(keyword)) {
                    this.activity.search(keyword);
                }
                // The key is consumed even when the keyword is empty and no search starts.
                return true;
            }
        }
        return false;
    }
}
