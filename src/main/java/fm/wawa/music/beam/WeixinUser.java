package fm.wawa.music.beam;

/**
 * The WeChat sign-in service's user info: errcode 0 when the token was good, sex 1 for male.
 */
public class WeixinUser {

	private int errcode;
	private String nickname;
	private String openid;
	private String unionid;
	private int sex;
	private String headimgurl;

	public int getErrcode() {
		return errcode;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public int getSex() {
		return sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
