/*
 * Carries one user's profile as Gson builds it from server JSON, together with the login outcome
 * (result, message) and the viewer's subscription to this user. The eleven-argument constructor
 * builds a profile locally from its fields. It leaves result, message, subscription, labels and
 * the five counters at their defaults, so those are filled only by Gson or by setters.
 */
package fm.wawa.music.beam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile as the server sends it, plus the result of a login and the subscription
 * ("none", "from", "to", "both") between the viewer and this user.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String word;
	/**
	 * Gson reads the name from "loginName", or from "username" or "name" when one of those keys
	 * appears instead. If several are present, the one read last in the JSON wins.
	 */
	@SerializedName(value = "loginName", alternate = { "username", "name" })
	private String name;
	private String genter;
	/**
	 * Starts at 3 through the field initializer, and Gson, using the no-argument constructor,
	 * keeps 3 when the JSON has no userType key.
	 */
	private int userType = 3;
	private String result;
	private String message;
	private String pimg;
	/**
	 * Filled from the JSON key "area".
	 */
	@SerializedName("area")
	private String addr;
	private String emotion;
	private String constellation;
	private String age;
	private String sign;
	private String subscription;
	/**
	 * Filled from the JSON key "dicts"; it stays null when that key is absent, since nothing
	 * creates the list.
	 */
	@SerializedName("dicts")
	private List<UserLabel> labels;
	private int yqqnum;
	private int yscnum;
	private int gdnum;
	private int fsnum;
	private int gznum;

	public UserInfo() {
	}

	/**
	 * The argument order differs from the field order (userType before name, sign before age), so
	 * callers must match it by position, and the Strings swap silently if they do not.
	 */
	public UserInfo(String id, String word, int userType, String name, String genter, String pimg,
			String addr, String sign, String age, String emotion, String constellation) {
		this.id = id;
		this.word = word;
		this.userType = userType;
		this.name = name;
		this.genter = genter;
		this.pimg = pimg;
		this.addr = addr;
		this.sign = sign;
		this.age = age;
		this.emotion = emotion;
		this.constellation = constellation;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGenter() {
		return genter;
	}

	/**
	 * Writes the field spelled genter, which getGenter returns.
	 */
	public void setGender(String genter) {
		this.genter = genter;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPimg() {
		return pimg;
	}

	public void setPimg(String pimg) {
		this.pimg = pimg;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getEmotion() {
		return emotion;
	}

	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSubscription() {
		return subscription;
	}

	public void setSubscription(String subscription) {
		this.subscription = subscription;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this profile.
	 */
	public List<UserLabel> getLabels() {
		return labels;
	}

	public void setLabels(List<UserLabel> labels) {
		this.labels = labels;
	}

	/**
	 * The five counters have no setters; they are 0 unless Gson filled them from JSON.
	 */
	public int getYqqnum() {
		return yqqnum;
	}

	public int getYscnum() {
		return yscnum;
	}

	public int getGdnum() {
		return gdnum;
	}

	public int getFsnum() {
		return fsnum;
	}

	public int getGznum() {
		return gznum;
	}
}
