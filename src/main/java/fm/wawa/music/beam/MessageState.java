/*
 * Two-value read or unread status for a user message.
 */
package fm.wawa.music.beam;

/**
 * 消息状态
 * 
 */
public enum MessageState {
	READ, UNREAD
}
