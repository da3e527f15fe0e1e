/*
 * Holds an access token with its refresh token, openid and scope, plus an absolute expiry time in
 * epoch milliseconds. Tokens are built from a JSON response string or from a Bundle. Both paths
 * turn a relative expires_in, given in seconds, into that absolute time when they parse it.
 * toBundle writes back the seconds still left, so a Bundle can be turned back into a token.
 * isSessionValid needs a non-empty token and a non-zero expiry that is still in the future.
 */
package fm.wawa.music.beam;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WXAccessToken {

	private String access_token = "";
	private String refresh_token = "";
	private String openid = "";
	private String scope = "";
	private long mExpiresTime = 0;

	public WXAccessToken() {
	}

	/**
	 * For example, expiresIn "3600" sets expiry to now plus 3,600,000 ms. A null value leaves
	 * expiry at the moment of construction, so the session is expired from then on. Non-numeric
	 * text throws NumberFormatException.
	 */
	public WXAccessToken(String token, String expiresIn) {
		this.access_token = token;
		this.mExpiresTime = System.currentTimeMillis();

		if (expiresIn != null) {
			this.mExpiresTime += Long.parseLong(expiresIn) * 1000;
		}
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.mExpiresTime = expiresTime;
	}

	/**
	 * An empty value or "0" leaves the expiry as it was, which is 0 for a new token, so
	 * isSessionValid stays false. Non-numeric text throws NumberFormatException.
	 */
	public void setExpiresIn(String expiresIn) {
		if (!TextUtils.isEmpty(expiresIn) && !expiresIn.equals("0")) {
			setExpiresTime(System.currentTimeMillis()
					+ Long.parseLong(expiresIn) * 1000);
		}
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * openid is read with getString, so if it is missing a JSONException is printed and null is
	 * returned. The other keys use optString and fall back to an empty string. Only JSONException
	 * is caught here.
	 */
	public static WXAccessToken parseAccessToken(String result) {
		if (TextUtils.isEmpty(result) || result.indexOf("{") < 0) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			WXAccessToken token = new WXAccessToken();
			token.setOpenid(json.getString("openid"));
			token.setAccess_token(json.optString("access_token"));
			token.setExpiresIn(json.optString("expires_in"));
			token.setRefresh_token(json.optString("refresh_token"));
			return token;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Missing keys become empty strings; a missing expires_in therefore leaves the expiry at 0.
	 */
	public static WXAccessToken parseAccessToken(Bundle bundle) {
		if (bundle != null) {
			WXAccessToken token = new WXAccessToken();
			token.setOpenid(getString(bundle, "openid", ""));
			token.setAccess_token(getString(bundle, "access_token", ""));
			token.setExpiresIn(getString(bundle, "expires_in", ""));
			token.setRefresh_token(getString(bundle, "refresh_token", ""));
			return token;
		}
		return null;
	}

	public boolean isSessionValid() {
		return (!TextUtils.isEmpty(access_token)
				&& mExpiresTime != 0 && (System.currentTimeMillis() < mExpiresTime));
	}

	public Bundle toBundle() {
		Bundle b = new Bundle();
		b.putString("openid", openid);
		b.putString("access_token", access_token);
		b.putString("refresh_token", refresh_token);
		// Writes the seconds left, the duration parseAccessToken(Bundle) reads from this key.
		b.putString("expires_in", Long.toString((mExpiresTime - System.currentTimeMillis()) / 1000));
		return b;
	}

	@Override
	public String toString() {
		// Unlike toBundle, this prints the absolute expiry in milliseconds under the expires_in
		// label, not the seconds left.
		return "uid: " + openid + ", access_token: " + access_token
				+ ", refresh_token: " + refresh_token + ", expires_in: "
				+ Long.toString(mExpiresTime);
	}

	/**
	 * Returns defValue when the bundle is null or the key has no string value.
	 */
	private static String getString(Bundle bundle, String key, String defValue) {
		if (bundle != null) {
			String value = bundle.getString(key);
			if (null != value) {
				return value;
			}
		}
		return defValue;
	}
}
