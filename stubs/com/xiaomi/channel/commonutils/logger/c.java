// Stand-in for the Xiaomi SDKs' logger interface (obfuscated com.xiaomi.channel.commonutils.logger.c),
// which the app implements to take the push SDK's log lines.
package com.xiaomi.channel.commonutils.logger;

public interface c {
	void log(String content, Throwable t);

	void log(String content);
}
