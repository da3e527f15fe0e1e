/*
 * Until setupClearIcon runs, clearIcon is null and the field acts as a plain EditText. Once set
 * up, the field watches its own text, so every edit shows or hides the icon in the right compound
 * slot. A finger lifted over the icon's width at the right edge empties the text.
 */
package fm.wawa.music.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that, once setupClearIcon has run, shows a clear icon at its right end while it holds
 * text; a tap on the icon empties the field.
 */
public class ClearableEditTextWithIcon extends EditText implements TextWatcher {

	private Drawable clearIcon;

	public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setupClearIcon() {
		clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// setCompoundDrawables draws a drawable only when it has bounds, so the bounds are set to
		// the icon's own size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		addTextChangedListener(this);
		showClearIcon();
	}

	private void showClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are kept, and only the right one changes.
		setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: width 400, right padding 10 and icon width 48 make any lift at x of 342 or more
		// a clear.
		if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
			// Setting empty text fires afterTextChanged, which hides the icon. Returning true
			// consumes the event.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		showClearIcon();
	}
}
