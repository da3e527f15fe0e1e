package fm.wawa.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.beam.Share;
import fm.wawa.music.util.SharePreferenceUtil;

/**
 * Input box at the bottom of a music-circle screen that posts a comment on a share, or, with a
 * comment given, a reply to that comment.
 */
public class ReplyPopupWindow extends PopupWindow implements TextWatcher {

	final Context context;
	final Share share;
	final Comment reply;
	final ICallBack<Comment> callback;
	final EditText editText;
	private final Button sendButton;
	private final InputMethodManager inputManager;

	public ReplyPopupWindow(Context context, Share share, Comment reply, ICallBack<Comment> callback) {
		super(context);
		this.context = context;
		this.share = share;
		this.reply = reply;
		this.callback = callback;
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_reply, null);
		editText = (EditText) view.findViewById(R.id.reply_input);
		if (reply != null) {
			editText.setHint("回复 " + reply.getUserInfo().getName());
		}
		editText.addTextChangedListener(this);
		sendButton = (Button) view.findViewById(R.id.reply_send);
		sendButton.setOnClickListener(new ReplySendClickListener(this));
		setContentView(view);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setTouchable(true);
	}

	/**
	 * Call after the popup is shown, so the box can take focus and the keyboard opens on it.
	 */
	public void showKeyboard() {
		editText.requestFocus();
		inputManager.showSoftInput(editText, 0);
	}

	@Override
	public void dismiss() {
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		super.dismiss();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Blank text can't be sent.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		sendButton.setEnabled(s.toString().trim().length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Posts the text on the share under the stored login name; a reply also names the comment it
	 * answers. The Comment that comes back goes to the callback, then the box closes.
	 */
	final void send() {
		sendButton.setEnabled(false);
		HttpUtils.commentShare(SharePreferenceUtil.getLoginName(context), String.valueOf(share.getFid()),
				editText.getText().toString(), reply, new ReplyResultCallback(this));
	}
}

final class ReplySendClickListener implements View.OnClickListener {
	final ReplyPopupWindow popup;

	ReplySendClickListener(ReplyPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.send();
	}
}

final class ReplyResultCallback implements ICallBack<Comment> {
	final ReplyPopupWindow popup;

	ReplyResultCallback(ReplyPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onResult(Comment comment) {
		popup.callback.onResult(comment);
		popup.dismiss();
	}

	@Override
	public void onError(Throwable throwable) {
		popup.callback.onError(throwable);
		popup.dismiss();
	}
}
