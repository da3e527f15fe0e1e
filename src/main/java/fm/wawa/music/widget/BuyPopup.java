package fm.wawa.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.AlbumReplyResult;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;

/**
 * Input box of the buy page's reply button: posts the text as a comment on the item under the
 * stored login name, shows the server's message and adds the comment to the page through its
 * commita() script, as the article and magazine reply popups do.
 */
public class BuyPopup extends PopupWindow {

	final Context context;
	final View anchor;
	final String itemId;
	final EditText editText;
	private final InputMethodManager inputManager;

	public BuyPopup(Context context, View anchor, String itemId) {
		super(context);
		this.context = context;
		this.anchor = anchor;
		this.itemId = itemId;
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_reply, null);
		editText = (EditText) view.findViewById(R.id.reply_input);
		View sendButton = view.findViewById(R.id.reply_send);
		sendButton.setEnabled(true);
		sendButton.setOnClickListener(new BuySendClickListener(this));
		setContentView(view);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setTouchable(true);
	}

	/**
	 * Call after the popup is shown, so the box can take focus and the keyboard opens on it.
	 */
	public void showInput() {
		editText.requestFocus();
		inputManager.showSoftInput(editText, 0);
	}

	@Override
	public void dismiss() {
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		super.dismiss();
	}
}

final class BuySendClickListener implements View.OnClickListener {
	final BuyPopup popup;

	BuySendClickListener(BuyPopup popup) {
		this.popup = popup;
	}

	/**
	 * Blank text sends nothing.
	 */
	@Override
	public void onClick(View view) {
		String content = popup.editText.getText().toString();
		if (content.trim().length() > 0) {
			HttpUtils.articleReply(popup.itemId, SharePreferenceUtil.getLoginName(popup.context), "", content, "", "",
					new BuyReplyCallback(popup, content));
		}
	}
}

final class BuyReplyCallback implements ICallBack<AlbumReplyResult> {
	final BuyPopup popup;
	private final String content;

	BuyReplyCallback(BuyPopup popup, String content) {
		this.popup = popup;
		this.content = content;
	}

	@Override
	public void onResult(AlbumReplyResult result) {
		LogUtis.showTast(popup.context, result.getMessage());
		if (popup.anchor instanceof PullRefreshWebView) {
			// The same fields the article and magazine pages' commita() reads.
			JsonObject json = new JsonObject();
			json.addProperty("uid", result.getCreateUser().getId());
			json.addProperty("username", result.getCreateUser().getName());
			json.addProperty("head", result.getCreateUser().getPimg());
			json.addProperty("date", String.valueOf(System.currentTimeMillis()));
			json.addProperty("content", content);
			json.addProperty("id", String.valueOf(result.getId()));
			((PullRefreshWebView) popup.anchor).getWebView().loadUrl("javascript:commita(" + json + ")");
		}
		popup.dismiss();
	}

	@Override
	public void onError(Throwable ex) {
		LogUtis.showTast(popup.context, String.valueOf(ex.getMessage()));
		popup.dismiss();
	}
}
