package fm.wawa.music.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watches a share's text: filters it as the other inputs do (StringUtils.stringFilter), keeps it
 * within MAX_LENGTH characters, and shows "length/MAX_LENGTH" in the label.
 */
public class TextFilter implements TextWatcher {

	static final int MAX_LENGTH = 140;

	private final EditText editText;
	private final TextView limitView;

	public TextFilter(EditText editText, TextView limitView) {
		this.editText = editText;
		this.limitView = limitView;
		limitView.setText(editText.length() + "/" + MAX_LENGTH);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/** Rewrites the field only while filtering changes it, so the rewrite's own call ends here. */
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String filtered = StringUtils.stringFilter(text);
		if (filtered.length() > MAX_LENGTH) {
			filtered = filtered.substring(0, MAX_LENGTH);
		}
		if (!filtered.equals(text)) {
			editText.setText(filtered);
			editText.setSelection(filtered.length());
			return;
		}
		limitView.setText(text.length() + "/" + MAX_LENGTH);
	}
}
