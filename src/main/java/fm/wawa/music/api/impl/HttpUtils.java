package fm.wawa.music.api.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import fm.wawa.music.beam.AlbumReplyResult;
import fm.wawa.music.beam.Ad;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.ICollectionShareObject;
import fm.wawa.music.beam.InviteMessage;
import fm.wawa.music.beam.Share;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UploadFileResult;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.beam.UserLabel;
import fm.wawa.music.beam.WXAccessToken;
import fm.wawa.music.beam.WeixinUser;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's way to its server: get and post with a handler that gets the body parsed by Gson into
 * the type handed in, and one method per server job whose answer reaches an ICallBack on the main
 * thread. The server's address is a setting (see getAbsoluteUrl). The server keeps the login in
 * its session cookie, which the client holds until logout.
 */
public class HttpUtils {

	/** The system property that names the server, e.g. http://127.0.0.1:8080/ */
	public static final String SERVER = "wawa.server";
	/** The server the app talks to when the setting is empty. */
	private static final String BASE_URL = "http://radio.example/";

	private static final Gson gson = new Gson();
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		/**
		 * Each request keeps its connection in a context of its own, over the shared one that
		 * holds the cookies, so two requests at once don't use each other's connection.
		 */
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
				Context context) {
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};
	private static final BasicCookieStore cookies = new BasicCookieStore();

	static {
		client.setCookieStore(cookies);
	}

	private static String getServer() {
		String server = System.getProperty(SERVER);
		if (server == null || server.length() == 0) {
			return null;
		}
		return server.endsWith("/") ? server : server + "/";
	}

	/**
	 * A path on the server, or an absolute server URL the code names: with the setting, the URL
	 * keeps its path and goes to the server the setting names; without it, to the host written.
	 */
	public static String getAbsoluteUrl(String url) {
		String server = getServer();
		if (url.startsWith("http://") || url.startsWith("https://")) {
			if (server == null || url.startsWith(server)) {
				return url;
			}
			int path = url.indexOf('/', url.indexOf("//") + 2);
			url = path < 0 ? "" : url.substring(path + 1);
		}
		return (server == null ? BASE_URL : server) + url;
	}

	public static void get(Context context, String url, RequestParams params,
			BaseHttpResponseHandler<?> handler, Type type) {
		handler.type = type;
		client.get(context, url, params, handler);
	}

	public static void post(Context context, String url, RequestParams params,
			BaseHttpResponseHandler<?> handler, Type type) {
		handler.type = type;
		client.post(context, url, params, handler);
	}

	/**
	 * Gets the body parsed by Gson into the type handed to get or post; a body that is not of
	 * that type reaches onFailure.
	 */
	public static abstract class BaseHttpResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

		Type type;

		@SuppressWarnings("unchecked")
		@Override
		protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
			try {
				return (T) gson.fromJson(rawJsonData, type);
			} catch (RuntimeException e) {
				if (isFailure) {
					return null;
				}
				throw e;
			}
		}
	}

	/** Hands the parsed answer to an ICallBack: an empty list or array when there is none. */
	private static class CallBackHandler<T> extends BaseHttpResponseHandler<T> {

		private final ICallBack<T> callBack;

		CallBackHandler(ICallBack<T> callBack) {
			this.callBack = callBack;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int statusCode, Header[] headers, String body, T result) {
			if (result == null) {
				if (type instanceof Class && ((Class<?>) type).isArray()) {
					result = (T) Array.newInstance(((Class<?>) type).getComponentType(), 0);
				} else if (type instanceof ParameterizedType
						&& ((ParameterizedType) type).getRawType() == List.class) {
					result = (T) new ArrayList<Object>();
				}
			}
			callBack.onResult(result);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable error, String body, T result) {
			callBack.onError(error);
		}
	}

	/** Sends from the main thread, so that the answer comes back on it. */
	private static <T> void send(final boolean post, final String path, final RequestParams params,
			final Type type, final BaseHttpResponseHandler<T> handler) {
		Runnable request = new Runnable() {
			@Override
			public void run() {
				if (post) {
					post(null, getAbsoluteUrl(path), params, handler, type);
				} else {
					get(null, getAbsoluteUrl(path), params, handler, type);
				}
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			request.run();
		} else {
			new Handler(Looper.getMainLooper()).post(request);
		}
	}

	private static <T> void get(String path, RequestParams params, Type type, ICallBack<T> callBack) {
		send(false, path, params, type, new CallBackHandler<T>(callBack));
	}

	private static <T> void post(String path, RequestParams params, Type type, ICallBack<T> callBack) {
		send(true, path, params, type, new CallBackHandler<T>(callBack));
	}

	private static RequestParams params(Object... keysAndValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			Object value = keysAndValues[i + 1];
			params.put((String) keysAndValues[i], value == null ? "" : String.valueOf(value));
		}
		return params;
	}

	private static final Type RESULT = Result.class;
	private static final Type USER_LIST = new TypeToken<List<UserInfo>>() {
	}.getType();
	private static final Type FRIEND_LIST = new TypeToken<List<UserBeam>>() {
	}.getType();
	private static final Type SHARE_LIST = new TypeToken<List<Share>>() {
	}.getType();

	// Users and friends

	public static void getUserInfo(String userId, ICallBack<UserInfo> callBack) {
		get("CmsSite/a/sys/user/mgetuserdetail", params("id", userId), UserInfo.class, callBack);
	}

	public static void focusFriend(String loginName, String userId, ICallBack<Result> callBack) {
		post("CmsSite/a/sys/user/mfocus", params("uuid", loginName, "id", userId), RESULT, callBack);
	}

	public static void cancelFocusFriend(String loginName, String userId, ICallBack<Result> callBack) {
		post("CmsSite/a/sys/user/mcancelfocus", params("uuid", loginName, "id", userId), RESULT, callBack);
	}

	/** The users who follow a user (the fans). */
	public static void getFans(String userId, ICallBack<List<UserBeam>> callBack) {
		get("CmsSite/a/sys/user/mfenshilist", params("juser.id", userId, "uuid", userId), FRIEND_LIST, callBack);
	}

	/** The users a user follows. */
	public static void getFocusUsers(String userId, ICallBack<List<UserBeam>> callBack) {
		get("CmsSite/a/sys/user/mfriendlist", params("userdetail.id", userId, "uuid", userId), FRIEND_LIST,
				callBack);
	}

	/** Users whose name holds the keyword ("" = everyone), a page at a time. */
	public static void findUser(String keyword, int pageNo, int pageSize, ICallBack<UserInfo[]> callBack) {
		get("CmsSite/a/sys/user/msearch", params("keyword", keyword, "pageNo", pageNo, "pageSize", pageSize),
				UserInfo[].class, callBack);
	}

	public static void getRandomUsers(ICallBack<List<UserInfo>> callBack) {
		get("CmsSite/a/sys/user/mrandom", null, USER_LIST, callBack);
	}

	/** The users found among the contacts the user uploaded. */
	public static void getAdressBookFriends(String loginName, ICallBack<List<UserInfo>> callBack) {
		get("CmsSite/a/sys/user/mcontactfriends", params("uuid", loginName), USER_LIST, callBack);
	}

	public static void uploadContacts(String loginName, String contacts, ICallBack<Result> callBack) {
		post("CmsSite/a/sys/user/muploadcontacts", params("uuid", loginName, "contacts", contacts), RESULT,
				callBack);
	}

	public static void getUserLabels(ICallBack<UserLabel[]> callBack) {
		get("CmsSite/a/sys/dict/mlabels", null, UserLabel[].class, callBack);
	}

	/** Signs in with the WeChat user, registering them on the first time; result "0" is success. */
	public static void regAndLogin(String nickname, String openid, String unionid, String sex,
			String deviceId, String deviceModel, String headimgurl, ICallBack<UserInfo> callBack) {
		post("CmsSite/a/sys/user/mwxlogin", params("nickname", nickname, "openid", openid, "unionid", unionid,
				"sex", sex, "deviceid", deviceId, "devicemodel", deviceModel, "headimgurl", headimgurl),
				UserInfo.class, callBack);
	}

	/** Ends the server's session, and the client forgets its cookie. */
	public static void logout(ICallBack<Result> callBack) {
		send(true, "CmsSite/a/sys/user/mlogout", null, RESULT, new CallBackHandler<Result>(callBack) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String body, Result result) {
				cookies.clear();
				super.onSuccess(statusCode, headers, body, result);
			}
		});
	}

	/** Users who praised a share. */
	public static void getFollowers(int shareId, int pageNo, ICallBack<List<UserInfo>> callBack) {
		get("CmsSite/a/cms/praise/mlist", params("fid", shareId, "pageNo", pageNo), USER_LIST, callBack);
	}

	public static void feedback(String userId, String content, String contact, ICallBack<Result> callBack) {
		post("CmsSite/a/cms/guestbook/msave", params("uid", userId, "content", content, "contact", contact),
				RESULT, callBack);
	}

	public static void getWechatTemplate(String type, ICallBack<InviteMessage> callBack) {
		get("CmsSite/a/cms/template/mget", params("type", type), InviteMessage.class, callBack);
	}

	// Tracks, magazines, articles

	/** The tracks a user collected. */
	public static void getTracksByUser(String userId, int pageNo, int pageSize,
			ICallBack<List<Favorites<Track>>> callBack) {
		get("CmsSite/a/cms/favorites/mlist", params("createBy.id", userId, "isshare", 1, "sourcetype", 0,
				"pageNo", pageNo, "pageSize", pageSize), new TypeToken<List<Favorites<Track>>>() {
				}.getType(), callBack);
	}

	/** The tracks of the ids given, with whether the user collected them. */
	public static void getTracksByTracksId(String trackIds, ICallBack<Track[]> callBack) {
		get("CmsSite/a/cms/resource/mget", params("ids", trackIds), Track[].class, callBack);
	}

	public static void getRandomMagazine(ICallBack<Album> callBack) {
		get("CmsSite/a/cms/magazine/mrandom", null, Album.class, callBack);
	}

	public static void praiseMagazine(String userId, String albumId, ICallBack<Result> callBack) {
		post("CmsSite/a/cms/magazine/mpraise", params("uid", userId, "mid", albumId), RESULT, callBack);
	}

	/** The banner: articles on the musicians, each with the link it opens. */
	public static void getHotYueren(String loginName, ICallBack<List<Article>> callBack) {
		get("CmsSite/a/cms/article/myueren", params("uuid", loginName), new TypeToken<List<Article>>() {
		}.getType(), callBack);
	}

	/** The login name SharePreferenceUtil keeps in ".user"; without it the session says who. */
	private static String loginName(Context context) {
		return context == null ? null : context.getSharedPreferences(".user", Context.MODE_PRIVATE).getString(
				"username", null);
	}

	public static void collection(Context context, ICollectionShareObject object, ICallBack<Result> callBack) {
		post("CmsSite/a/cms/favorites/mcoll", params("username", loginName(context), "sourceid", object.getId(),
				"sourcetype", object.getSourceType(), "isshare", 1), RESULT, callBack);
	}

	public static void cancelCollection(Context context, ICollectionShareObject object, ICallBack<Result> callBack) {
		post("CmsSite/a/cms/favorites/mcoll", params("username", loginName(context), "sourceid", object.getId(),
				"sourcetype", object.getSourceType(), "isshare", 0), RESULT, callBack);
	}

	public static void albumReply(String loginName, String albumId, String content,
			ICallBack<AlbumReplyResult> callBack) {
		post("CmsSite/a/cms/comment/malbumsave", params("uuid", loginName, "mid", albumId, "content", content),
				AlbumReplyResult.class, callBack);
	}

	public static void articleReply(String articleId, String loginName, String title, String content,
			String parentId, String categoryId, ICallBack<AlbumReplyResult> callBack) {
		post("CmsSite/a/cms/comment/msave", params("id", articleId, "uuid", loginName, "title", title,
				"content", content, "parentId", parentId, "cid", categoryId), AlbumReplyResult.class, callBack);
	}

	// The music circle

	public static void getMusicSharesByUser(String userId, Integer shareType, int pageNo, int pageSize,
			ICallBack<List<Share>> callBack) {
		get("CmsSite/a/cms/favorites/msharelist", params("createBy.id", userId, "isshare", shareType,
				"pageNo", pageNo, "pageSize", pageSize), SHARE_LIST, callBack);
	}

	/** The shares of the user and of whom they follow ("-1": nobody is logged in, all shares). */
	public static void getMusicShares(String loginName, Integer shareType, int pageNo, int pageSize,
			ICallBack<List<Share>> callBack) {
		get("CmsSite/a/cms/favorites/mfriendshares", params("uuid", loginName, "isshare", shareType,
				"pageNo", pageNo, "pageSize", pageSize), SHARE_LIST, callBack);
	}

	public static void getMusicPiazza(int pageNo, int pageSize, ICallBack<List<Share>> callBack) {
		get("CmsSite/a/cms/favorites/mpiazza", params("pageNo", pageNo, "pageSize", pageSize), SHARE_LIST,
				callBack);
	}

	public static void getShareByID(String shareId, ICallBack<Share> callBack) {
		get("CmsSite/a/cms/favorites/mget", params("fid", shareId), Share.class, callBack);
	}

	/** Shares a track or an article to the music circle, with the user's text, place and photo. */
	public static void shareToMusicCircle(Context context, ICollectionShareObject object, String title,
			String location, String remarks, String photo, int hasLocation, ICallBack<Result> callBack) {
		post("CmsSite/a/cms/favorites/mshare", params("uuid", loginName(context), "sourceid", object.getId(),
				"sourcetype", object.getSourceType(), "title", title, "area", location, "remarks", remarks, "fphoto",
				photo, "flocation", hasLocation), RESULT, callBack);
	}

	public static void deleteShares(String shareId, int type, ICallBack<Result> callBack) {
		post("CmsSite/a/cms/favorites/mdelete", params("fid", shareId, "type", type), RESULT, callBack);
	}

	public static void praiseShare(String loginName, String shareId, ICallBack<Result> callBack) {
		post("CmsSite/a/cms/praise/msave", params("uuid", loginName, "fid", shareId), RESULT, callBack);
	}

	/** Comments on a share, or replies to one of its comments when reply is given. */
	public static void commentShare(String loginName, String shareId, String content, Comment reply,
			ICallBack<Comment> callBack) {
		post("CmsSite/a/cms/comment/mshare", params("uuid", loginName, "fid", shareId, "content", content,
				"replyId", reply == null ? "" : reply.getId()), Comment.class, callBack);
	}

	/** The URL names the comment: the code writes the server's address in it. */
	public static void deleteComment(String url, ICallBack<Result> callBack) {
		get(url, null, RESULT, callBack);
	}

	// Profile and uploads

	/** Stores a file on the server; the result holds the URL the file is served at. */
	public static void uploadFile(File file, ICallBack<UploadFileResult[]> callBack) {
		RequestParams params = new RequestParams();
		try {
			params.put("file", file);
		} catch (FileNotFoundException e) {
			callBack.onError(e);
			return;
		}
		post("CmsSite/a/cms/file/mupload", params, UploadFileResult[].class, callBack);
	}

	public static void saveUserInfo(UserInfo user, ICallBack<Result> callBack) {
		post("CmsSite/a/sys/user/msave", params("id", user.getId(), "loginName", user.getName(), "genter",
				user.getGenter(), "pimg", user.getPimg(), "sign", user.getSign(), "area", user.getAddr(), "age",
				user.getAge(), "emotion", user.getEmotion(), "constellation", user.getConstellation(), "dicts",
				labelIds(user.getLabels())), RESULT, callBack);
	}

	private static String labelIds(List<UserLabel> labels) {
		StringBuilder ids = new StringBuilder();
		if (labels != null) {
			for (UserLabel label : labels) {
				ids.append(ids.length() == 0 ? "" : ",").append(label.getDictid());
			}
		}
		return ids.toString();
	}

	/** The splash screen's ad. */
	public static void getSplashAd(ICallBack<Ad> callBack) {
		get("CmsSite/a/cms/advert/msplash", null, Ad.class, callBack);
	}

	// WeChat sign-in

	public static void getWeiXinToken(String appId, String secret, String code, String grantType,
			ICallBack<WXAccessToken> callBack) {
		send(false, "sns/oauth2/access_token", params("appid", appId, "secret", secret, "code", code,
				"grant_type", grantType), WXAccessToken.class, new CallBackHandler<WXAccessToken>(callBack) {
			@Override
			protected WXAccessToken parseResponse(String rawJsonData, boolean isFailure) {
				return WXAccessToken.parseAccessToken(rawJsonData);
			}
		});
	}

	public static void getWeixinUserinfo(String accessToken, String openid, ICallBack<WeixinUser> callBack) {
		get("sns/userinfo", params("access_token", accessToken, "openid", openid), WeixinUser.class, callBack);
	}
}
