package fm.wawa.music.task;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserInfo;

/**
 * Hears the page of users an AddFriendTask loaded, or why it failed.
 */
public interface FriendLoader extends ICallBack<UserInfo[]> {
}
