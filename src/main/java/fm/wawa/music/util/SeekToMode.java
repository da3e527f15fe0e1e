/*
 * Names the two seek directions: rewind and forward.
 */
package fm.wawa.music.util;

public enum SeekToMode {
	ERewind, EForward
}
