// Stand-in for the Xiaomi push SDK's pushed message (com.xiaomi.mipush.sdk.MiPushMessage): its content
// (the app sends JSON) and its extra values. Serializable, so a broadcast to PushMessageReceiver can
// carry it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String content;
	private final HashMap<String, String> extra;

	public MiPushMessage(String content, Map<String, String> extra) {
		this.content = content;
		this.extra = extra == null ? new HashMap<String, String>() : new HashMap<String, String>(extra);
	}

	public String getContent() {
		return content;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	@Override
	public String toString() {
		return "MiPushMessage{content=" + content + ", extra=" + extra + "}";
	}
}
