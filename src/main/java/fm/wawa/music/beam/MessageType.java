/*
 * Kinds of user message; each constant stores a value string identical to its name, for example
 * praise holds "praise".
 */
package fm.wawa.music.beam;

/**
 * 用户消息类型
 * 
 */
public enum MessageType {
	comment("comment"), reply("reply"), praise("praise"), newfriend(
			"newfriend"), cms("cms"), notify("notify"), magazine("magazine"), update(
			"update"), articleshare("articleshare"), musicshare("musicshare");

	private String value;

	public final String getValue() {
		return value;
	}

	MessageType(String value) {
		this.value = value;
	}
}
