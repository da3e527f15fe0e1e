/*
 * Turns server JSON into UserInfo objects, with one method per response shape. The shapes differ
 * in the key that holds the name (loginName or username), in whether the fields sit inside a
 * nested userdetail object, and in how many optional fields are read. Required keys are read with
 * getString and throw JSONException when absent. Optional keys are guarded with has and fall back
 * to empty text, 3 for userType, or none for subscription.
 */
package fm.wawa.music.api.impl;

import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.beam.UserLabel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBuilder extends JSONBuilder<UserInfo> {

	public UserInfoBuilder() {
	}

	@Override
	public UserInfo build(JSONObject json) throws JSONException {
		UserInfo retUser = new UserInfo();
		// id and loginName are required here; every other field below is optional.
		retUser.setId(json.getString("id"));
		retUser.setWord(json.has("word") ? json.getString("word") : "");
		retUser.setName(json.getString("loginName"));
		// Gender is read from the genter key in this method and in every other builder method of
		// this class, so that key name must match the JSON.
		retUser.setGender(json.has("genter") ? json.getString("genter") : "");
		retUser.setUserType(json.has("userType") ? json.getInt("userType") : 3);
		retUser.setResult(json.has("result") ? json.getString("result") : "");
		retUser.setMessage(json.has("message") ? json.getString("message") : "");
		retUser.setPimg(json.has("pimg") ? json.getString("pimg") : "");
		retUser.setAddr(json.has("area") ? json.getString("area") : "");
		retUser.setEmotion(json.has("emotion") ? json.getString("emotion") : "");
        retUser.setConstellation(json.has("constellation") ? json.getString("constellation") : "");
        retUser.setAge(json.has("age") ? json.getString("age") : "");
		retUser.setSign(json.has("sign") ? json.getString("sign") : "");
        retUser.setSubscription(json.has("subscription")?json.getString("subscription"):"none");
		if (json.has("dicts")) {
			retUser.setLabels(build(json.getJSONArray("dicts")));
		}

		return retUser;
	}

	private ArrayList<UserLabel> build(JSONArray jsonArray) {
		ArrayList<UserLabel> labelList = new ArrayList<UserLabel>();
		return labelList;
	}

    /**
     * Share responses carry the name under username rather than loginName and give only id, name,
     * gender and picture; other fields stay unset.
     */
    public UserInfo buildForShare(JSONObject json) throws JSONException {
        UserInfo retUser = new UserInfo();
        retUser.setId(json.getString("id"));
        retUser.setName(json.getString("username"));
        retUser.setGender(json.has("genter") ? json.getString("genter") : "");
        retUser.setPimg(json.has("pimg") ? json.getString("pimg") : "");
        return retUser;
    }

    /**
     * Profile fields are read from the nested userdetail object, which must exist or getJSONObject
     * throws, e.g. {"userdetail":{"id":..,"username":..},"subscription":..}.
     */
    public UserInfo buildForFriends(JSONObject jsonObject) throws JSONException {
        JSONObject json = jsonObject.getJSONObject("userdetail");
        UserInfo retUser = new UserInfo();
        retUser.setId(json.getString("id"));
        retUser.setName(json.getString("username"));
        retUser.setGender(json.has("genter") ? json.getString("genter") : "");
        retUser.setPimg(json.has("pimg") ? json.getString("pimg") : "");
        retUser.setSign(json.has("sign") ? json.getString("sign") : "");
        retUser.setAddr(json.has("area") ? json.getString("area") : "");
        retUser.setEmotion(json.has("emotion") ? json.getString("emotion") : "");
        retUser.setConstellation(json.has("constellation") ? json.getString("constellation") : "");
        retUser.setAge(json.has("age") ? json.getString("age") : "");
        // subscription is read from the outer object, not from userdetail.
        retUser.setSubscription(jsonObject.has("subscription")?jsonObject.getString("subscription"):"none");
        return retUser;
    }

    /**
     * Reads the same four fields as buildForShare, but the name comes from loginName.
     */
    public UserInfo buildForFollower(JSONObject json) throws JSONException {
        UserInfo retUser = new UserInfo();
        retUser.setId(json.getString("id"));
        retUser.setName(json.getString("loginName"));
        retUser.setGender(json.has("genter") ? json.getString("genter") : "");
        retUser.setPimg(json.has("pimg") ? json.getString("pimg") : "");
        return retUser;
    }

    /**
     * Flat counterpart of buildForFriends: the same fields are read from one object, with the name
     * under loginName instead of username.
     */
    public UserInfo buildForAllFriends(JSONObject json) throws JSONException {
        UserInfo retUser = new UserInfo();
        retUser.setId(json.getString("id"));
        retUser.setName(json.getString("loginName"));
        retUser.setGender(json.has("genter") ? json.getString("genter") : "");
        retUser.setPimg(json.has("pimg") ? json.getString("pimg") : "");
        retUser.setSign(json.has("sign") ? json.getString("sign") : "");
        retUser.setAddr(json.has("area") ? json.getString("area") : "");
        retUser.setEmotion(json.has("emotion") ? json.getString("emotion") : "");
        retUser.setConstellation(json.has("constellation") ? json.getString("constellation") : "");
        retUser.setAge(json.has("age") ? json.getString("age") : "");
        retUser.setSubscription(json.has("subscription")?json.getString("subscription"):"none");
        return retUser;
    }


}
