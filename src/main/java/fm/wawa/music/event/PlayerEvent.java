package fm.wawa.music.event;

/**
 * Posted on EventBus: the player's state, the message badges, the main tabs and the article bars.
 */
public enum PlayerEvent {
	PLAYING, PAUSE, STOP, TRACK_CHANGE,
	OPEN_TIPS, CLOSE_TIPS, FRIEND_OPEN_TIPS, FRIEND_CLOSE_TIPS, SHARE_OPEN_TIPS, SHARE_CLOSE_TIPS,
	MENU_0, MENU_1,
	CLOSE_TITLE_BOTTOM, OPEN_TITLE_BOTTON
}
