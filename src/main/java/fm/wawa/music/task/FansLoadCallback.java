package fm.wawa.music.task;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserBeam;

import java.util.List;

/**
 * Hears the users a FansLoadTask loaded, or why it failed.
 */
public interface FansLoadCallback extends ICallBack<List<UserBeam>> {
}
