package fm.wawa.music.receiver;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.util.SharePreferenceUtil;

/**
 * Once JPush has taken an alias (code 0) the "set_alias" flag is stored, so PushReceiver stops
 * asking; on failure the flag stays false and the next broadcast asks again.
 */
final class PushAliasCallback implements TagAliasCallback {
	final PushReceiver receiver;

	PushAliasCallback(PushReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void gotResult(int responseCode, String alias, Set<String> tags) {
		if (responseCode == 0 && alias != null) {
			SharePreferenceUtil.setAlias(WawaApplication.getInstance(), true);
		}
	}
}
