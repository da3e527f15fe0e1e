/*
 * Stand-in for the pull-to-refresh library's Mode under its obfuscated top-level name g
 * (com.handmark.pulltorefresh.library.g), with the one value this app names.
 */
package com.handmark.pulltorefresh.library;

public final class g {
	public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;

	private g() {
	}
}
