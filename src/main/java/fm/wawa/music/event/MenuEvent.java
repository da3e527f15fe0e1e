package fm.wawa.music.event;

/**
 * Posted on EventBus by the tab pages and the friend lists.
 */
public enum MenuEvent {
	MENU_0, MENU_1, TRACK_CHANGE, FRIEND_FANS, FRIEND_FOCUS
}
