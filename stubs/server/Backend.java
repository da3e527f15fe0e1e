/*
 * The stand-in backend's state and jobs (see WawaServer): users and whom they follow, tracks,
 * magazines, articles, collections, music-circle shares with their comments and praise, labels,
 * uploaded contacts and files, and the counters. Every answer is JSON shaped like the app's beans.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {

	/** Files (tracks, images, uploads) are served under this path. */
	public static final String FILES = "userfiles/";

	/** What a request brings: its parameters, uploaded files and session; and a new session. */
	public static class Request {
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		public String session;
		public String newSession;

		String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value;
		}

		int getInt(String key, int fallback) {
			try {
				return Integer.parseInt(get(key));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	private final Set<String> follows = new HashSet<String>();
	private final Map<Integer, JsonObject> tracks = new LinkedHashMap<Integer, JsonObject>();
	private final List<JsonObject> albums = new ArrayList<JsonObject>();
	private final Map<Integer, JsonObject> articles = new LinkedHashMap<Integer, JsonObject>();
	private final List<JsonObject> favorites = new ArrayList<JsonObject>();
	private final Map<Integer, JsonObject> shares = new LinkedHashMap<Integer, JsonObject>();
	private final List<JsonObject> comments = new ArrayList<JsonObject>();
	private final List<JsonObject> replies = new ArrayList<JsonObject>();
	private final Set<String> praises = new HashSet<String>();
	private final List<String> praiseOrder = new ArrayList<String>();
	private final Set<String> magazinePraises = new HashSet<String>();
	private final List<JsonObject> labels = new ArrayList<JsonObject>();
	private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
	private final List<JsonObject> feedback = new ArrayList<JsonObject>();
	private final Map<String, Integer> counters = new HashMap<String, Integer>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private JsonObject invite;
	private JsonObject ad;
	private JsonObject version;
	private int nextId = 1000;
	private String baseUrl = "";
	private final Random random = new Random();

	public Backend(File data) throws IOException {
		Reader reader = new InputStreamReader(new FileInputStream(data), "UTF-8");
		JsonObject seed;
		try {
			seed = JsonParser.parseReader(reader).getAsJsonObject();
		} finally {
			reader.close();
		}
		for (JsonElement e : seed.getAsJsonArray("users")) {
			users.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("follows")) {
			follows.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
		}
		for (JsonElement e : seed.getAsJsonArray("tracks")) {
			tracks.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("albums")) {
			albums.add(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("articles")) {
			articles.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("favorites")) {
			JsonObject f = e.getAsJsonObject();
			f.addProperty("fid", nextId++);
			favorites.add(f);
		}
		for (JsonElement e : seed.getAsJsonArray("shares")) {
			shares.put(e.getAsJsonObject().get("fid").getAsInt(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("comments")) {
			comments.add(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("praises")) {
			praise(e.getAsJsonObject().get("fid").getAsString(), e.getAsJsonObject().get("user").getAsString());
		}
		for (JsonElement e : seed.getAsJsonArray("labels")) {
			labels.add(e.getAsJsonObject());
		}
		invite = seed.getAsJsonObject("invite");
		ad = seed.getAsJsonObject("ad");
		version = seed.getAsJsonObject("version");
	}

	void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/** How often a counter was hit, e.g. count("musicHit", "101"). */
	public synchronized int count(String counter, String id) {
		Integer n = counters.get(counter + ":" + id);
		return n == null ? 0 : n;
	}

	/** The answer to a path of the API, or null when there is no such path. */
	public synchronized JsonElement handle(String path, Request r) {
		String viewer = viewer(r);
		if (path.startsWith("CmsSite/a/")) {
			path = path.substring("CmsSite/a/".length());
		}
		// content
		if (path.equals("cms/article/myrnew")) {
			List<JsonObject> list = new ArrayList<JsonObject>(articles.values());
			Collections.sort(list, byDate("createDate"));
			return articleList(list, viewer);
		}
		if (path.equals("cms/article/myueren")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject a : articles.values()) {
				if (a.has("link")) {
					list.add(a);
				}
			}
			return articleList(list, viewer);
		}
		if (path.equals("cms/magazine/milist")) {
			List<JsonObject> list = new ArrayList<JsonObject>(albums);
			Collections.sort(list, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return Long.valueOf(b.get("issuedate").getAsLong()).compareTo(a.get("issuedate").getAsLong());
				}
			});
			JsonArray out = new JsonArray();
			for (JsonObject a : page(list, r)) {
				out.add(album(a, viewer));
			}
			return out;
		}
		if (path.equals("cms/magazine/mrandom")) {
			return album(albums.get(random.nextInt(albums.size())), viewer);
		}
		if (path.equals("cms/resource/mrandom")) {
			List<JsonObject> list = new ArrayList<JsonObject>(tracks.values());
			Collections.shuffle(list, random);
			int size = r.getInt("pageSize", list.size());
			JsonArray out = new JsonArray();
			for (JsonObject t : list.subList(0, Math.min(size, list.size()))) {
				out.add(track(t, viewer));
			}
			return out;
		}
		if (path.equals("cms/resource/mget")) {
			JsonArray out = new JsonArray();
			for (String id : r.get("ids").split(",")) {
				JsonObject t = tracks.get(toInt(id));
				if (t != null) {
					out.add(track(t, viewer));
				}
			}
			return out;
		}
		if (path.equals("cms/template/mget")) {
			JsonObject out = invite.deepCopy();
			out.addProperty("tj_image", url(invite.get("tj_image").getAsString()));
			out.addProperty("tj_url", url(invite.get("tj_url").getAsString()) + "?uid=" + viewer);
			return out;
		}
		if (path.equals("cms/advert/msplash")) {
			if (ad == null) {
				return JsonNull.INSTANCE;
			}
			JsonObject out = ad.deepCopy();
			out.addProperty("adphoto", url(ad.get("adphoto").getAsString()));
			return out;
		}
		if (path.equals("sys/version/mcheck")) {
			JsonObject out = version.deepCopy();
			out.addProperty("url", url(version.get("url").getAsString()));
			return out;
		}
		// users and friends
		if (path.equals("sys/user/mgetuserdetail")) {
			JsonObject u = users.get(r.get("id"));
			return u == null ? result(1, "用户不存在") : user(u, viewer);
		}
		if (path.equals("sys/user/mfavorites")) {
			List<JsonObject> list = new ArrayList<JsonObject>(users.values());
			Collections.sort(list, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return fans(b.get("id").getAsString()).size() - fans(a.get("id").getAsString()).size();
				}
			});
			return userList(page(list, r), viewer);
		}
		if (path.equals("sys/user/mfriendlist") || path.equals("sys/user/mfenshilist")) {
			boolean fans = path.endsWith("mfenshilist");
			String of = r.get(fans ? "juser.id" : "userdetail.id");
			List<String> ids = fans ? fans(of) : followed(of);
			JsonArray out = new JsonArray();
			for (String id : page(ids, r)) {
				JsonObject beam = new JsonObject();
				JsonObject detail = user(users.get(id), viewer);
				detail.addProperty("username", detail.get("loginName").getAsString());
				beam.add("userdetail", detail);
				beam.addProperty("subscription", subscription(viewer, id));
				out.add(beam);
			}
			return out;
		}
		if (path.equals("sys/user/mfocus") || path.equals("sys/user/mcancelfocus")) {
			String target = r.get("id");
			if (viewer == null || !users.containsKey(target) || target.equals(viewer)) {
				return result(1, "操作失败");
			}
			if (path.endsWith("mfocus")) {
				return follows.add(viewer + ">" + target) ? result(0, "关注成功") : result(1, "已经关注过了");
			}
			return follows.remove(viewer + ">" + target) ? result(0, "已取消关注") : result(1, "还没有关注");
		}
		if (path.equals("sys/user/msearch")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject u : users.values()) {
				if (u.get("loginName").getAsString().contains(r.get("keyword"))) {
					list.add(u);
				}
			}
			return userList(page(list, r), viewer);
		}
		if (path.equals("sys/user/mrandom")) {
			List<JsonObject> list = new ArrayList<JsonObject>(users.values());
			Collections.shuffle(list, random);
			return userList(list, viewer);
		}
		// contacts come as the address book's JSON [{name, phone}]; a number matches a user's mobile
		// with or without the country code
		if (path.equals("sys/user/muploadcontacts")) {
			if (viewer == null) {
				return result(1, "请先登录");
			}
			Set<String> numbers = new HashSet<String>();
			Matcher m = Pattern.compile("\\d{5,}").matcher(r.get("contacts"));
			while (m.find()) {
				numbers.add(m.group());
			}
			contacts.put(viewer, numbers);
			return result(0, "通讯录已上传");
		}
		if (path.equals("sys/user/mcontactfriends")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			Set<String> numbers = viewer == null ? null : contacts.get(viewer);
			for (JsonObject u : users.values()) {
				if (numbers == null || !u.has("mobile") || u.get("id").getAsString().equals(viewer)) {
					continue;
				}
				for (String number : numbers) {
					if (number.endsWith(u.get("mobile").getAsString())) {
						list.add(u);
						break;
					}
				}
			}
			return userList(list, viewer);
		}
		if (path.equals("sys/dict/mlabels")) {
			JsonArray out = new JsonArray();
			for (JsonObject l : labels) {
				out.add(l);
			}
			return out;
		}
		if (path.equals("sys/user/mwxlogin")) {
			JsonObject u = userByOpenid(r.get("openid"));
			if (r.get("openid").length() == 0) {
				JsonObject fail = new JsonObject();
				fail.addProperty("result", "1");
				fail.addProperty("message", "登录失败");
				return fail;
			}
			if (u == null) {
				u = new JsonObject();
				u.addProperty("id", String.valueOf(nextId++));
				u.addProperty("loginName", r.get("nickname"));
				u.addProperty("genter", r.get("sex"));
				u.addProperty("pimg", r.get("headimgurl"));
				u.addProperty("openid", r.get("openid"));
				u.addProperty("userType", 3);
				u.add("dicts", new JsonArray());
				users.put(u.get("id").getAsString(), u);
			}
			r.newSession = UUID.randomUUID().toString();
			sessions.put(r.newSession, u.get("id").getAsString());
			JsonObject out = user(u, u.get("id").getAsString());
			out.addProperty("word", "");
			out.addProperty("result", "0");
			out.addProperty("message", "登录成功");
			return out;
		}
		if (path.equals("sys/user/mlogout")) {
			sessions.remove(r.session);
			return result(0, "已退出");
		}
		if (path.equals("sys/user/msave")) {
			JsonObject u = users.get(r.get("id"));
			if (u == null || !r.get("id").equals(viewer)) {
				return result(1, "保存失败");
			}
			for (String key : new String[] { "loginName", "genter", "pimg", "sign", "area", "age", "emotion",
					"constellation" }) {
				if (r.params.containsKey(key)) {
					u.addProperty(key, r.get(key));
				}
			}
			if (r.params.containsKey("dicts")) {
				JsonArray dicts = new JsonArray();
				for (String id : r.get("dicts").split(",")) {
					if (id.length() > 0) {
						dicts.add(id);
					}
				}
				u.add("dicts", dicts);
			}
			return result(0, "保存成功");
		}
		// collections
		if (path.equals("cms/favorites/mlist")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject f : favorites) {
				if (f.get("user").getAsString().equals(r.get("createBy.id"))
						&& f.get("sourcetype").getAsInt() == r.getInt("sourcetype", 0)) {
					list.add(f);
				}
			}
			Collections.sort(list, byDate("createDate"));
			JsonArray out = new JsonArray();
			for (JsonObject f : page(list, r)) {
				JsonObject record = new JsonObject();
				record.addProperty("fid", f.get("fid").getAsString());
				record.addProperty("createDate", f.get("createDate").getAsString());
				record.addProperty("isshare", 1);
				record.add("userdetail", user(users.get(f.get("user").getAsString()), viewer));
				addSource(record, f.get("sourcetype").getAsInt(), f.get("sourceid").getAsInt(), viewer);
				out.add(record);
			}
			return out;
		}
		if (path.equals("cms/favorites/mcoll")) {
			String user = r.get("username").length() > 0 ? r.get("username") : viewer;
			if (user == null || !users.containsKey(user)) {
				return result(1, "请先登录");
			}
			JsonObject found = favorite(user, r.getInt("sourcetype", 0), r.getInt("sourceid", 0));
			if (r.getInt("isshare", 1) == 0) {
				if (found == null) {
					return result(1, "取消收藏失败");
				}
				favorites.remove(found);
				return result(0, "已取消收藏");
			}
			if (found != null) {
				return result(1, "已经收藏过了");
			}
			if (source(r.getInt("sourcetype", 0), r.getInt("sourceid", 0)) == null) {
				return result(1, "收藏失败");
			}
			JsonObject f = new JsonObject();
			f.addProperty("fid", nextId++);
			f.addProperty("user", user);
			f.addProperty("sourcetype", r.getInt("sourcetype", 0));
			f.addProperty("sourceid", r.getInt("sourceid", 0));
			f.addProperty("createDate", now());
			favorites.add(f);
			return result(0, "收藏成功");
		}
		// the music circle
		if (path.equals("cms/favorites/mshare")) {
			if (viewer == null) {
				return result(1, "请先登录");
			}
			if (source(r.getInt("sourcetype", 0), r.getInt("sourceid", 0)) == null) {
				return result(1, "分享失败");
			}
			JsonObject s = new JsonObject();
			int fid = nextId++;
			s.addProperty("fid", fid);
			s.addProperty("user", viewer);
			s.addProperty("sourcetype", r.getInt("sourcetype", 0));
			s.addProperty("sourceid", r.getInt("sourceid", 0));
			s.addProperty("remarks", r.get("remarks"));
			s.addProperty("fphoto", r.get("fphoto").length() == 0 ? "null" : r.get("fphoto"));
			s.addProperty("area", r.get("area"));
			s.addProperty("flocation", r.getInt("flocation", 0));
			s.addProperty("createDate", now());
			shares.put(fid, s);
			return result(0, "分享成功");
		}
		if (path.equals("cms/favorites/msharelist") || path.equals("cms/favorites/mfriendshares")
				|| path.equals("cms/favorites/mpiazza")) {
			Set<String> authors = null;
			if (path.endsWith("msharelist")) {
				authors = Collections.singleton(r.get("createBy.id"));
			} else if (path.endsWith("mfriendshares") && users.containsKey(r.get("uuid"))) {
				authors = new HashSet<String>(followed(r.get("uuid")));
				authors.add(r.get("uuid"));
			}
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject s : shares.values()) {
				if (authors == null || authors.contains(s.get("user").getAsString())) {
					list.add(s);
				}
			}
			Collections.sort(list, byDate("createDate"));
			JsonArray out = new JsonArray();
			for (JsonObject s : page(list, r)) {
				out.add(share(s, viewer));
			}
			return out;
		}
		if (path.equals("cms/favorites/mget")) {
			JsonObject s = shares.get(r.getInt("fid", 0));
			if (s == null) {
				return result(1, "分享不存在");
			}
			s.addProperty("clickcount", (s.has("clickcount") ? s.get("clickcount").getAsInt() : 0) + 1);
			return share(s, viewer);
		}
		if (path.equals("cms/favorites/mdelete")) {
			JsonObject s = shares.get(r.getInt("fid", 0));
			if (s == null || !s.get("user").getAsString().equals(viewer)) {
				return result(1, "删除失败");
			}
			shares.remove(r.getInt("fid", 0));
			return result(0, "已删除");
		}
		if (path.equals("cms/praise/msave")) {
			if (viewer == null || !shares.containsKey(r.getInt("fid", 0))) {
				return result(1, "点赞失败");
			}
			return praise(r.get("fid"), viewer) ? result(0, "点赞成功") : result(1, "已经赞过了");
		}
		if (path.equals("cms/praise/mlist")) {
			JsonArray out = new JsonArray();
			for (String key : praiseOrder) {
				String[] fidUser = key.split(">");
				if (fidUser[0].equals(r.get("fid"))) {
					out.add(user(users.get(fidUser[1]), viewer));
				}
			}
			return out;
		}
		if (path.equals("cms/comment/mshare")) {
			JsonObject c = new JsonObject();
			if (viewer == null || !shares.containsKey(r.getInt("fid", 0))
					|| r.get("content").trim().length() == 0) {
				return result(1, "评论失败");
			}
			c.addProperty("id", nextId++);
			c.addProperty("fid", r.getInt("fid", 0));
			c.addProperty("user", viewer);
			c.addProperty("content", r.get("content"));
			c.addProperty("type", 1);
			JsonObject replied = comment(r.getInt("replyId", -1));
			if (replied != null) {
				c.addProperty("type", 2);
				c.addProperty("replyUser", replied.get("user").getAsString());
			}
			comments.add(c);
			JsonObject out = comment(c, viewer);
			out.addProperty("result", 0);
			out.addProperty("message", "评论成功");
			return out;
		}
		if (path.equals("cms/comment/mdelete")) {
			JsonObject c = comment(r.getInt("cid", -1));
			if (c == null || !c.get("user").getAsString().equals(viewer)) {
				return result(1, "删除失败");
			}
			comments.remove(c);
			return result(0, "已删除");
		}
		if (path.equals("cms/comment/malbumsave") || path.equals("cms/comment/msave")) {
			if (viewer == null || r.get("content").trim().length() == 0) {
				return result(1, "评论失败");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("id", nextId++);
			reply.addProperty("target", path.endsWith("malbumsave") ? "album:" + r.get("mid") : "article:" + r.get("id"));
			reply.addProperty("content", r.get("content"));
			reply.add("createUser", user(users.get(viewer), viewer));
			replies.add(reply);
			JsonObject out = reply.deepCopy();
			out.addProperty("message", "评论成功");
			return out;
		}
		if (path.equals("cms/magazine/mpraise")) {
			return magazinePraises.add(r.get("uid") + ">" + r.get("mid")) ? result(0, "点赞成功") : result(1,
					"已经赞过了");
		}
		if (path.equals("cms/guestbook/msave")) {
			JsonObject f = new JsonObject();
			f.addProperty("uid", r.get("uid"));
			f.addProperty("content", r.get("content"));
			f.addProperty("contact", r.get("contact"));
			feedback.add(f);
			return result(0, "感谢您的反馈");
		}
		if (path.equals("cms/file/mupload")) {
			JsonArray out = new JsonArray();
			for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
				String name = "upload/" + (nextId++) + "-" + file.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
				uploads.put(name, file.getValue());
				JsonObject result = new JsonObject();
				result.addProperty("url", baseUrl + FILES + name);
				out.add(result);
			}
			return out;
		}
		// counters
		String[] counted = { "cms/resource/musicHit", "rid", "cms/magazine/mZit", "mid", "cms/resource/magazineOshare",
				"mid", "cms/resource/songHit", "suid", "cms/article/outSit", "id", "cms/article/daogouHit", "id",
				"cms/resource/musicDown", "rid", "cms/resource/musicOshare", "rid", "index.php/count/index/noticecount",
				"id", "index.php/count/index/advertcount", "id" };
		for (int i = 0; i < counted.length; i += 2) {
			if (path.equals(counted[i])) {
				String name = counted[i].substring(counted[i].lastIndexOf('/') + 1);
				if (r.params.containsKey("type")) {
					name += r.get("type").equals("1") ? ".click" : ".view";
				}
				String key = name + ":" + r.get(counted[i + 1]);
				int n = count(name, r.get(counted[i + 1])) + 1;
				counters.put(key, n);
				return result(0, name + " " + r.get(counted[i + 1]) + ": " + n);
			}
		}
		// the WeChat sign-in service
		if (path.equals("sns/oauth2/access_token")) {
			// In this stub only an empty code fails, with errcode 40029. WeChat's own
			// sns/oauth2/access_token call also needs the appid, secret and grant_type, and it
			// rejects codes it did not issue. Here any other code succeeds, and the appid and
			// secret are never read. The tokens and the openid are built from the code itself, so
			// code abc gives token-abc, refresh-abc and openid-abc.
			JsonObject token = new JsonObject();
			if (r.get("code").length() == 0) {
				token.addProperty("errcode", 40029);
				token.addProperty("errmsg", "invalid code");
				return token;
			}
			token.addProperty("access_token", "token-" + r.get("code"));
			token.addProperty("expires_in", 7200);
			token.addProperty("refresh_token", "refresh-" + r.get("code"));
			token.addProperty("openid", "openid-" + r.get("code"));
			token.addProperty("scope", "snsapi_userinfo");
			return token;
		}
		if (path.equals("sns/userinfo")) {
			// WeChat's own sns/userinfo checks that the access token is valid for the given
			// openid. This stub accepts any token that starts with token- and echoes back whatever
			// openid it is sent. Any other token gets errcode 40001.
			JsonObject info = new JsonObject();
			if (!r.get("access_token").startsWith("token-")) {
				info.addProperty("errcode", 40001);
				return info;
			}
			String openid = r.get("openid");
			JsonObject known = userByOpenid(openid);
			info.addProperty("errcode", 0);
			info.addProperty("openid", openid);
			info.addProperty("unionid", "union-" + openid);
			info.addProperty("nickname", known != null ? known.get("loginName").getAsString() : "微信用户" + openid);
			// WeChat uses sex 0 for an unknown gender. In this stub sex is only ever 1 or 2: 2
			// when a known user's genter is 女, and 1 in every other case, including an openid that
			// matches no user.
			info.addProperty("sex", known != null && known.get("genter").getAsString().equals("女") ? 2 : 1);
			info.addProperty("headimgurl", known != null ? url(known.get("pimg").getAsString()) : url("images/wx.png"));
			return info;
		}
		return null;
	}

	/** A served file: an upload, a generated track (a short WAV) or a generated image (a PNG). */
	public synchronized byte[] file(String name) {
		if (uploads.containsKey(name)) {
			return uploads.get(name);
		}
		if (name.startsWith("tracks/") && name.endsWith(".wav")) {
			return wav(toInt(name.substring(7, name.length() - 4)));
		}
		if (name.startsWith("apk/")) {
			return new byte[] { 'P', 'K', 3, 4 };
		}
		if (name.startsWith("images/") && name.endsWith(".png")) {
			return png(name.hashCode());
		}
		return null;
	}

	// shapes of the answers

	private JsonObject result(int code, String message) {
		JsonObject result = new JsonObject();
		result.addProperty("result", code);
		result.addProperty("message", message);
		return result;
	}

	private JsonObject user(JsonObject u, String viewer) {
		String id = u.get("id").getAsString();
		JsonObject out = new JsonObject();
		for (String key : new String[] { "id", "loginName", "genter", "sign", "area", "age", "emotion",
				"constellation" }) {
			out.add(key, u.has(key) ? u.get(key) : new JsonPrimitive(""));
		}
		out.addProperty("userType", u.has("userType") ? u.get("userType").getAsInt() : 3);
		out.addProperty("pimg", u.has("pimg") ? url(u.get("pimg").getAsString()) : "");
		JsonArray dicts = new JsonArray();
		if (u.has("dicts")) {
			for (JsonElement dictid : u.getAsJsonArray("dicts")) {
				for (JsonObject l : labels) {
					if (l.get("dictid").getAsString().equals(dictid.getAsString())) {
						dicts.add(l);
					}
				}
			}
		}
		out.add("dicts", dicts);
		out.addProperty("subscription", subscription(viewer, id));
		int shared = 0;
		for (JsonObject s : shares.values()) {
			shared += s.get("user").getAsString().equals(id) ? 1 : 0;
		}
		int liked = 0;
		for (JsonObject f : favorites) {
			liked += f.get("user").getAsString().equals(id) && f.get("sourcetype").getAsInt() == 0 ? 1 : 0;
		}
		out.addProperty("yqqnum", shared);
		out.addProperty("yscnum", liked);
		out.addProperty("gdnum", count("songHit", id));
		out.addProperty("fsnum", fans(id).size());
		out.addProperty("gznum", followed(id).size());
		return out;
	}

	private JsonArray userList(List<JsonObject> list, String viewer) {
		JsonArray out = new JsonArray();
		for (JsonObject u : list) {
			out.add(user(u, viewer));
		}
		return out;
	}

	private JsonObject track(JsonObject t, String viewer) {
		JsonObject out = t.deepCopy();
		String file = url("tracks/" + t.get("id").getAsInt() + ".wav");
		out.addProperty("filename", file);
		out.addProperty("filename192", file);
		out.addProperty("songphoto", url(t.get("songphoto").getAsString()));
		out.addProperty("isshare", viewer != null && favorite(viewer, 0, t.get("id").getAsInt()) != null ? 1 : 0);
		return out;
	}

	private JsonObject album(JsonObject a, String viewer) {
		JsonObject out = a.deepCopy();
		out.remove("tracks");
		out.addProperty("mphoto", url(a.get("mphoto").getAsString()));
		out.addProperty("hist", a.get("hist").getAsInt() + count("mZit", a.get("mid").getAsString()));
		JsonArray list = new JsonArray();
		for (JsonElement id : a.getAsJsonArray("tracks")) {
			list.add(track(tracks.get(id.getAsInt()), viewer));
		}
		out.add("list", list);
		String mid = a.get("mid").getAsString();
		int cits = 0;
		for (JsonObject reply : replies) {
			cits += reply.get("target").getAsString().equals("album:" + mid) ? 1 : 0;
		}
		out.addProperty("cits", cits);
		JsonArray listud = new JsonArray();
		for (String id : users.keySet()) {
			if (magazinePraises.contains(id + ">" + mid)) {
				listud.add(user(users.get(id), viewer));
			}
		}
		out.add("listud", listud);
		return out;
	}

	private JsonObject article(JsonObject a, String viewer) {
		JsonObject out = a.deepCopy();
		out.addProperty("image", url(a.get("image").getAsString()));
		out.addProperty("articleUrl", url(a.get("articleUrl").getAsString()));
		if (a.has("link")) {
			out.addProperty("link", url(a.get("link").getAsString()));
		}
		out.addProperty("zits", a.get("zits").getAsInt() + count("daogouHit", a.get("id").getAsString()));
		out.addProperty("isshare", viewer != null && favorite(viewer, 2, a.get("id").getAsInt()) != null ? 1 : 0);
		return out;
	}

	private JsonArray articleList(List<JsonObject> list, String viewer) {
		JsonArray out = new JsonArray();
		for (JsonObject a : list) {
			out.add(article(a, viewer));
		}
		return out;
	}

	private JsonObject share(JsonObject s, String viewer) {
		JsonObject out = new JsonObject();
		String fid = s.get("fid").getAsString();
		for (String key : new String[] { "fid", "remarks", "area", "flocation", "sourcetype", "createDate" }) {
			out.add(key, s.get(key));
		}
		String photo = s.get("fphoto").getAsString();
		out.addProperty("fphoto", photo.equals("null") || photo.startsWith("http") ? photo : url(photo));
		out.addProperty("clickcount", s.has("clickcount") ? s.get("clickcount").getAsInt() : 0);
		out.addProperty("isdz", viewer != null && praises.contains(fid + ">" + viewer) ? 1 : 0);
		out.add("userdetail", user(users.get(s.get("user").getAsString()), viewer));
		addSource(out, s.get("sourcetype").getAsInt(), s.get("sourceid").getAsInt(), viewer);
		JsonArray commentModels = new JsonArray();
		for (JsonObject c : comments) {
			if (c.get("fid").getAsString().equals(fid)) {
				commentModels.add(comment(c, viewer));
			}
		}
		out.add("commentModels", commentModels);
		JsonArray praiseModels = new JsonArray();
		for (String key : praiseOrder) {
			String[] fidUser = key.split(">");
			if (fidUser[0].equals(fid)) {
				JsonObject praise = new JsonObject();
				praise.add("createUser", user(users.get(fidUser[1]), viewer));
				praiseModels.add(praise);
			}
		}
		out.add("praiseModels", praiseModels);
		return out;
	}

	private JsonObject comment(JsonObject c, String viewer) {
		JsonObject out = new JsonObject();
		out.add("id", c.get("id"));
		out.add("content", c.get("content"));
		out.add("type", c.get("type"));
		out.add("createUser", user(users.get(c.get("user").getAsString()), viewer));
		if (c.has("replyUser")) {
			out.add("replyUser", user(users.get(c.get("replyUser").getAsString()), viewer));
		}
		return out;
	}

	/** A track goes in "resource", an article in "articleModel". */
	private void addSource(JsonObject out, int sourcetype, int sourceid, String viewer) {
		JsonObject source = source(sourcetype, sourceid);
		if (source != null) {
			out.add(sourcetype == 2 ? "articleModel" : "resource", sourcetype == 2 ? article(source, viewer) : track(
					source, viewer));
		}
	}

	// the state's rules

	private String viewer(Request r) {
		String uuid = r.get("uuid");
		if (users.containsKey(uuid)) {
			return uuid;
		}
		return r.session == null ? null : sessions.get(r.session);
	}

	private String subscription(String viewer, String id) {
		if (viewer == null) {
			return "none";
		}
		boolean to = follows.contains(viewer + ">" + id);
		boolean from = follows.contains(id + ">" + viewer);
		return to && from ? "both" : to ? "to" : from ? "from" : "none";
	}

	private List<String> followed(String id) {
		List<String> list = new ArrayList<String>();
		for (String u : users.keySet()) {
			if (follows.contains(id + ">" + u)) {
				list.add(u);
			}
		}
		return list;
	}

	private List<String> fans(String id) {
		List<String> list = new ArrayList<String>();
		for (String u : users.keySet()) {
			if (follows.contains(u + ">" + id)) {
				list.add(u);
			}
		}
		return list;
	}

	private JsonObject favorite(String user, int sourcetype, int sourceid) {
		for (JsonObject f : favorites) {
			if (f.get("user").getAsString().equals(user) && f.get("sourcetype").getAsInt() == sourcetype
					&& f.get("sourceid").getAsInt() == sourceid) {
				return f;
			}
		}
		return null;
	}

	private JsonObject userByOpenid(String openid) {
		JsonObject found = null;
		for (JsonObject u : users.values()) {
			if (u.has("openid") && u.get("openid").getAsString().equals(openid)) {
				found = u;
			}
		}
		return found;
	}

	private JsonObject source(int sourcetype, int sourceid) {
		return sourcetype == 2 ? articles.get(sourceid) : sourcetype == 0 ? tracks.get(sourceid) : null;
	}

	private JsonObject comment(int id) {
		for (JsonObject c : comments) {
			if (c.get("id").getAsInt() == id) {
				return c;
			}
		}
		return null;
	}

	private boolean praise(String fid, String user) {
		if (!praises.add(fid + ">" + user)) {
			return false;
		}
		praiseOrder.add(fid + ">" + user);
		return true;
	}

	/** pageNo counts from 1. */
	private <T> List<T> page(List<T> list, Request r) {
		int size = r.getInt("pageSize", list.size());
		int from = (Math.max(r.getInt("pageNo", 1), 1) - 1) * size;
		if (size <= 0 || from >= list.size()) {
			return new ArrayList<T>();
		}
		return list.subList(from, Math.min(from + size, list.size()));
	}

	private static Comparator<JsonObject> byDate(final String key) {
		return new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return b.get(key).getAsString().compareTo(a.get(key).getAsString());
			}
		};
	}

	private String url(String path) {
		return path.startsWith("http") ? path : baseUrl + (path.startsWith("images/") || path.startsWith("tracks/") || path.startsWith("apk/")
				? FILES : "") + path;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** A second of a tone (8 kHz, 8 bit, mono) whose pitch depends on the track. */
	private static byte[] wav(int id) {
		int rate = 8000;
		byte[] data = new byte[rate];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * (220 + id % 100 * 4) * i / rate));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeAscii(out, "RIFF");
		writeInt(out, 36 + data.length, 4);
		writeAscii(out, "WAVEfmt ");
		writeInt(out, 16, 4);
		writeInt(out, 1, 2);
		writeInt(out, 1, 2);
		writeInt(out, rate, 4);
		writeInt(out, rate, 4);
		writeInt(out, 1, 2);
		writeInt(out, 8, 2);
		writeAscii(out, "data");
		writeInt(out, data.length, 4);
		out.write(data, 0, data.length);
		return out.toByteArray();
	}

	private static void writeAscii(ByteArrayOutputStream out, String s) {
		for (int i = 0; i < s.length(); i++) {
			out.write(s.charAt(i));
		}
	}

	private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i) & 0xff);
		}
	}

	/** A small solid-colour square. */
	private static byte[] png(int colour) {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, colour & 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
