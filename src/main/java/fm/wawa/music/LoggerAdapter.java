/*
 * Implements the push SDK's logger interface for WawaApplication.onCreate and keeps the
 * application passed in, though neither log method reads it.
 */
package fm.wawa.music;

import com.xiaomi.channel.commonutils.logger.c;

final class LoggerAdapter implements c {
	final WawaApplication application;

	LoggerAdapter(WawaApplication wawaApplication) {
		application = wawaApplication;
	}

	// Push SDK log output is discarded.
	@Override
	public final void log(String content, Throwable t) {
	}

	@Override
	public final void log(String content) {
	}

}
