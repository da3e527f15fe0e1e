/*
 * Hosts the login screen and starts third-party sign-in through QQ, Weibo and WeChat. onCreate
 * builds the three SDK clients, then either shows LoginFragment or, when stored credentials exist
 * and no forced login was asked for, goes straight to MainActivity. Each button handler starts one
 * provider's flow with listener objects that get this activity. onActivityResult passes results to
 * the Weibo SSO handler and to a QQ listener. reportLogin sends the resulting profile, with
 * channel, phone-model and device text, to ThirdPartyLoginTask. qqAuth is static and shared, so
 * saveQqAuth and fetchQqUserInfo rely on onCreate having set it first.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fm.wawa.music.R;
import fm.wawa.music.api.account.TokenStore;
import fm.wawa.music.update.ChannelUtil;
import fm.wawa.music.util.DeviceInfo;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import org.json.JSONObject;

public class LoginActivity extends FragmentActivity {

	static final String TAG = LoginActivity.class.getName();

	private IWXAPI wxApi;

	/**
	 * Static so the static helpers can reach it without an instance; it is null until the first
	 * onCreate and is replaced on every later onCreate.
	 */
	public static com.tencent.tauth.c qqAuth;

	public com.tencent.connect.a_2 qqUserInfo;

	private com.sina.weibo.sdk.a.b weiboAuth;

	private com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler;

	private com.sina.weibo.sdk.c.d weiboUsersApi;

	com.sina.weibo.sdk.a.a_2 weiboAccessToken;

	String qqOpenId;

	FragmentManager fragmentManager = getSupportFragmentManager();

	/**
	 * Set from the boolean "data" intent extra; when true, onCreate shows LoginFragment even if a
	 * username and password are stored.
	 */
	private boolean forceLogin;

	/**
	 * Handed to the users API in fetchWeiboUser; it keeps a reference to this activity.
	 */
	private com.sina.weibo.sdk.net.g weiboLoginListener = new WeiboUserRequestListener(this);

	/** Reports a third-party login together with channel and device info. */
	public static void reportLogin(Activity activity, String openId,
			String nickName, String imageUrl, String summary, String openType) {
		// The channel is wrapped in single quotes, and the last task argument joins the three
		// parts with ';', e.g. channel c1 gives "'c1';ProductModel:
		// <model>,<sdk>,<release>;<device info>".
		String account = "\'"
				+ ChannelUtil.getChannel(activity) + "\'";
		String phone_model = "ProductModel: " + Build.MODEL + ","
				+ Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
		// The new instance is discarded, so only its constructor's side effects matter before the
		// static getInfo is read on the next line.
		new DeviceInfo(activity);
		String device = DeviceInfo.getInfo().toString();
		new ThirdPartyLoginTask(activity)
				.execute(openId, nickName, imageUrl, summary, openType,
						account + ";" + phone_model + ";" + device);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		// With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the
		// activities above it are closed, instead of stacking a second login screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Builds the fragment by reflection through its no-argument constructor. If that throws, the
	 * stack trace is printed and the transaction is still committed without a replace, so
	 * R.id.content keeps its current fragment.
	 */
	private void replaceFragment(Class fragmentClass) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.push_left_in,
				R.anim.push_right_out);
		try {
			transaction.replace(R.id.content, (Fragment) fragmentClass
					.newInstance());
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		transaction.commit();

	}

	/**
	 * getString throws when any of the three keys is missing; the empty catch then swallows it and
	 * nothing is stored. Values are passed to qqAuth only when all three are non-empty.
	 */
	public static void saveQqAuth(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				qqAuth.a(token, expires);
				qqAuth.a(openId);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * A new users API is built from the current token on every call. The request runs only when
	 * the token is non-null and its a() returns true. A non-numeric b() value would make parseLong
	 * throw here.
	 */
	final void fetchWeiboUser() {
		weiboUsersApi = new com.sina.weibo.sdk.c.d(weiboAccessToken);
		if (weiboAccessToken != null && weiboAccessToken.a()) {
			long uid = Long.parseLong(weiboAccessToken.b());
			weiboUsersApi.a(uid, weiboLoginListener);
		}
	}

	/**
	 * finish() only schedules destruction, so the activity can still serve as the Context for
	 * launching MainActivity afterwards.
	 */
	static void finishAndGoMain(Activity act) {
		act.finish();
		MainActivity.launch(act);
	}

	/**
	 * The user-info object is stored on the activity passed in, since this method is static and
	 * holds no instance of its own.
	 */
	static void fetchQqUserInfo(LoginActivity activity) {
		if (qqAuth != null && qqAuth.b()) {
			QqUserInfoListener userInfoListener = new QqUserInfoListener(activity);
			activity.qqUserInfo = new com.tencent.connect.a_2(qqAuth.c());
			activity.qqUserInfo.a(userInfoListener);
		}
	}

	public void login(View v) {
		new LoginTask(this, this)
				.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (weiboSsoHandler != null) {
			weiboSsoHandler.a(requestCode, resultCode, data);
		}
		// When the Weibo SSO handler exists, it sees every result first. QQ data is handled only
		// for request code 10103 with RESULT_OK.
		if (requestCode == 10103 && resultCode == RESULT_OK) {
			com.tencent.connect.common.a_2.a(data, new QqLoginListener(this, this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		qqAuth = com.tencent.tauth.c
				.a("YOUR_QQ_APP_ID", this);
		weiboAuth = new com.sina.weibo.sdk.a.b(this,
				"YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

		forceLogin = getIntent().getBooleanExtra("data", false);
		// Visitors always get the login fragment. For other users with no forced login, a stored
		// username "a" and password "b" jump to MainActivity, while either one empty shows the
		// login fragment.
		if (Util.isVisitors(this)) {
			replaceFragment(LoginFragment.class);
		} else {
			if (!forceLogin) {
				// Stored credentials skip the login screen
				SharePreferenceUtil helper = new SharePreferenceUtil(this,
						".user");
				// The username and password come from the ".user" preferences through two
				// different loaders.
				String username = helper.loadStringNotDecodeSharedPreference("username");
				String password = helper.loadStringSharedPreference("password");
				boolean logined = !StringUtils.isEmpty(username)
						&& !StringUtils.isEmpty(password);
				if (logined) {
					finishAndGoMain(this);
				} else {
					replaceFragment(LoginFragment.class);
				}
			} else {
				replaceFragment(LoginFragment.class);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	/**
	 * Takes a View, so this is a click handler, not the lifecycle onStart(); it swaps
	 * LoginFragment back in.
	 */
	public void onStart(View v) {
		replaceFragment(LoginFragment.class);
	}

	public void qqlogin(View v) {
		// If the a(this) check fails, only a toast is shown and no login starts.
		if (com.sina.weibo.sdk.d.c.a(this)) {
			QqLoginListener qqAuthListener = new QqLoginListener(
					this, this);
			// login with scope "all" runs only when qqAuth.b() is false; otherwise qqAuth.a() is
			// called and the listener goes unused.
			if (!qqAuth.b()) {
				qqAuth.login(this, "all", qqAuthListener);
			} else {
				qqAuth.a();
			}
		} else {
			LogUtis.showTast(this, "当前网络不可用，请检查网络!");
		}
	}

	public void weibologin(View v) {
		com.sina.weibo.sdk.api.a.g isWeiboInstalledApi = com.sina.weibo.sdk.api.a.j.a(this, "YOUR_WEIBO_APP_KEY");
		// A stored token that passes its a() check skips authorization and goes straight to
		// fetching the user.
		weiboAccessToken = TokenStore.loadToken(this);
		if (weiboAccessToken != null && weiboAccessToken.a()) {
			fetchWeiboUser();
		} else {
			if (isWeiboInstalledApi.a()) {
				// Kept in a field so onActivityResult can forward the SSO result to it.
				weiboSsoHandler = new com.sina.weibo.sdk.a.a.a_2(this, weiboAuth);
				weiboSsoHandler
						.a(new WeiboLoginAuthListener(this));

			} else {
				weiboAuth.a(new WeiboLoginAuthListener(this));
			}
		}

	}

	public void weixinLogin(View v) {
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (!wxApi.isWXAppInstalled()) {
			LogUtis.showTast(this, "当前终端没有安装微信");
		} else {
			SendAuth.Req wxAuthReq = new SendAuth.Req();
			wxAuthReq.scope = "snsapi_userinfo";
			wxAuthReq.state = "none";
			wxApi.sendReq(wxAuthReq);
			// The activity finishes right after sending the WeChat request, so the response cannot
			// come back here.
			finish();
		}

	}

}
