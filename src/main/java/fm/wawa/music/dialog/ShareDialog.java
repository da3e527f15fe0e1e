/*
 * Bottom-anchored dialog that sends one shareable item to a WeChat chat or timeline, to QQ, or to
 * Weibo. The constructor stores the item, loads a saved Weibo token, sizes the window and
 * publishes the item to WXEntryActivity.sharedItem. onCreate inflates the layout and attaches one
 * listener per button, and each listener calls sendToWeChat, shareToQQ or shareToWeibo and then
 * dismisses. Weibo sharing opens WBShareActivity once a() on the token returns true; otherwise it
 * starts SDK authorization, and WeiboAuthListener saves the new token and retries the share.
 */
package fm.wawa.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fm.wawa.music.R;
import fm.wawa.music.activity.QQShareActivity;
import fm.wawa.music.activity.WBShareActivity;
import fm.wawa.music.api.account.TokenStore;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.IShareToThird;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.Util;
import fm.wawa.music.wxapi.WXEntryActivity;

public final class ShareDialog extends Dialog {

	IShareToThird shareData;
	/**
	 * Loaded in the constructor and replaced by WeiboAuthListener after authorization;
	 * shareToWeibo treats null as having no token yet.
	 */
	private com.sina.weibo.sdk.a.a_2 accessToken;
	Context context;

	/**
	 * WXEntryActivity.sharedItem is static, so constructing a second dialog replaces the item the
	 * first dialog published.
	 */
	public ShareDialog(Context context, IShareToThird dataShare) {
		super(context, R.style.ShareDialog);

		shareData = dataShare;
		this.context = context;
		// 读取上次已保存好的 AccessToken
		accessToken = TokenStore.loadToken(this.context);
		ViewGroup.LayoutParams win = this.getWindow().getAttributes();
		// 获取当前的分辨率
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 当前窗口显示区
		Rect rect = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// 计算分享框的实际高度
		int height = dm.heightPixels - rect.top;
		win.height = height;
		win.width = dm.widthPixels;
		WXEntryActivity.sharedItem = dataShare;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_share_to_third_party);
		TextView showNoneView = (TextView) findViewById(R.id.shareShowNone);
		TextView sendToWeChat = (TextView) findViewById(R.id.share_to_wechat);
		TextView sendToMoment = (TextView) findViewById(R.id.share_to_moment);
		TextView sendToQzone = (TextView) findViewById(R.id.share_to_qzone);
		TextView sendToSina = (TextView) findViewById(R.id.share_to_sina);
		TextView cancelView = (TextView) findViewById(R.id.cancel_share);
		WindowManager.LayoutParams win = getWindow().getAttributes();
		win.x = 0;

		win.y = -1000;
		win.width = ViewGroup.LayoutParams.MATCH_PARENT;
		win.gravity = Gravity.BOTTOM;
		onWindowAttributesChanged(win);
		setCanceledOnTouchOutside(true);// 点击空白区域可消失
		sendToQzone.setOnClickListener(new QzoneShareListener(this));
		showNoneView.setOnClickListener(new ShowNoneListener(this));
		sendToMoment.setOnClickListener(new MomentShareListener(this));
		sendToWeChat.setOnClickListener(new WechatShareListener(this));
		sendToSina.setOnClickListener(new WeiboShareListener(this));
		cancelView.setOnClickListener(new CancelShareListener(this));
	}

	/**
	 * Builds one SendMessageToWX request based on the runtime type of data: a Track becomes a
	 * music message, and an Article or Album becomes a web page message. Each gets a title, a
	 * description and a 50x50 thumbnail. For any other type no branch runs and req is sent with
	 * only its defaults. toMoment chooses the timeline scene instead of a chat session.
	 */
	public void sendToWeChat(Object data, boolean toMoment) {
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		if (data instanceof Track) {
			Track track = (Track) data;
			WXMusicObject music = new WXMusicObject();
			music.musicUrl = "http://share.example/share/music.html#" + track.getId();
			music.musicDataUrl = track.getUrl();
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = music;
			msg.title = track.getName();
			msg.description = track.getAutor();
			// loadImageSync blocks the calling thread until the image loads, and returns null on
			// failure; in that case the bundled logo is used, so each message still gets a
			// thumbnail.
			Bitmap thumb = ImageLoader.getInstance().loadImageSync(track.getImage(),new ImageSize(50,50));
			if(thumb==null)
				thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.wawa_logo);
			// thumbData is set only when the conversion yields a non-empty array; otherwise the
			// message goes out without a thumbnail.
			byte[] imgData = Util.bmpToByteArray(thumb, false);
			if (imgData != null && imgData.length > 0) {
				msg.thumbData = imgData;
			}
			req.transaction = buildTransaction("music");
			req.message = msg;
			req.scene = toMoment ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
		} else if (data instanceof Article) {
			Article article = (Article) data;
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://share.example/share/art.html#" + article.getId();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = article.getTitle();
			msg.description = article.getDescription();
			Bitmap thumb = ImageLoader.getInstance().loadImageSync(article.getImage(),new ImageSize(50,50));
			if(thumb==null)
				thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.wawa_logo);
			byte[] imgData = Util.bmpToByteArray(thumb, false);
			if (imgData != null && imgData.length > 0) {
				msg.thumbData = imgData;
			}
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = toMoment ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
		} else if (data instanceof Album) {
			Album vol = (Album) data;
			WXWebpageObject webpage = new WXWebpageObject();
			// Albums are identified by getNum, not getId, in the share page address.
			webpage.webpageUrl = "http://share.example/share/vol.html#" + vol.getNum();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = vol.getName();
			msg.description = vol.getDesc();
			Bitmap thumb = ImageLoader.getInstance().loadImageSync(vol.getImage(),new ImageSize(50,50));
			if(thumb==null)
				thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.wawa_logo);
			byte[] imgData = Util.bmpToByteArray(thumb, false);
			if (imgData != null && imgData.length > 0) {
				msg.thumbData = imgData;
			}
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = toMoment ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
		}
		iwxapi.sendReq(req);
		dismiss();
	}

	/**
	 * Callback for the Weibo authorization started by shareToWeibo; it keeps the item so the share
	 * can resume once a token arrives. Only the Bundle callback does anything.
	 */
	final class WeiboAuthListener implements com.sina.weibo.sdk.a.c {
		private Object shared;

		public WeiboAuthListener(Object shared) {
			this.shared = shared;
		}

		@Override
		public void a(Bundle values) {
			// Builds a token from the returned Bundle and replaces the dialog's token whatever the
			// outcome.
			accessToken = com.sina.weibo.sdk.a.a_2.a(values);

			// When a() returns true, the token is saved and the share is retried through
			// shareToWeibo, which now finds a token and can open WBShareActivity.
			if (accessToken.a()) {

				// 保存 Token
				TokenStore.saveToken(context, accessToken);
				new com.sina.weibo.sdk.c.d(accessToken);
				if (accessToken != null) {
					if (accessToken.a()) {
						shareToWeibo(shared);
					}
				}
				return;
			}
			// Otherwise a long toast shows "error" followed by any code value the Bundle carries.
			String code = values.getString("code");
			String message = "error";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}

		@Override
		public void a(com.sina.weibo.sdk.b.c exception) {
		}

		@Override
		public void a() {
		}
	}

	/**
	 * Opens WBShareActivity with shareData when a token exists and a() on it returns true. With no
	 * token, or a failing one, it starts SDK authorization with the app key, a URL and a scope
	 * list, and WeiboAuthListener brings data back into this method.
	 */
	public void shareToWeibo(Object data) {
		if (accessToken != null) {
			new com.sina.weibo.sdk.c.c(accessToken);
			if (!accessToken.a()) {
				new com.sina.weibo.sdk.a.b(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
						"email,direct_messages_read,direct_messages_write,"
								+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
								+ "follow_app_official_microblog," + "invitation_write")
						.a(new WeiboAuthListener(data));
			} else {
				Intent wbIntent = new Intent(context, WBShareActivity.class);
				// The whole item is attached as a Serializable extra under the key "data".
				wbIntent.putExtra("data", shareData);
				context.startActivity(wbIntent);
			}
		} else {
			new com.sina.weibo.sdk.a.b(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,"
							+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
							+ "follow_app_official_microblog," + "invitation_write")
					.a(new WeiboAuthListener(data));
		}
	}
	
	
	public void shareToQQ(IShareToThird data){
		QQShareActivity.start(context, data);
	}
	
	/**
	 * The id is the type followed by the current millisecond count, for example "music" plus the
	 * time in ms, so two calls in the same millisecond produce the same id.
	 */
	private static String buildTransaction(String type) {
		return type + System.currentTimeMillis();
	}
}
