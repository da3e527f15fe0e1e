/*
 * Stand-in for the pull-to-refresh library's ILoadingLayout (com.handmark.pulltorefresh.library), with the one
 * member this app calls under its obfuscated name: a(label) sets the "last updated" label.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	/** setLastUpdatedLabel. */
	void a(CharSequence label);
}
