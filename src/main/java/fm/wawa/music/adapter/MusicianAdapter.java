/*
 * Binds each row of a user list to that user's avatar, name, signature and two counts, with a
 * gender icon after the name. The row's button fetches up to 50 of that user's tracks and plays
 * them. bindData captures the row's UserInfo in the click listener. The click calls
 * getUserFavoriteSong, whose callback passes a non-empty result to makePlayListAndPlay. That
 * method builds a Playlist named after the user and hands it to the player held by the application
 * singleton.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.List;

public class MusicianAdapter extends CommonAdapter<UserInfo> {
	private Context mContext;

	/**
	 * Looked up on every call, so setPlaylist and play both act on the single controller the rest
	 * of the app shares.
	 */
	private MusicPlayer getPlayerEngine() {
		return WawaApplication.getInstance().getPlaybackController();
	}
	
	public MusicianAdapter(Context context, List<UserInfo> list) {
		super(context, R.layout.list_musician_item, list);
		mContext = context;
	}

	@Override
	public void bindData(final ViewHolder holder, int position) {
		TextView friendListenTimes = (TextView) holder.getView(R.id.friendListenTimes);
		ImageView imgview = (ImageView) holder.getView(R.id.friend_avatar);
		TextView nameView = (TextView) holder.getView(R.id.friend_name);
		TextView sig = (TextView) holder.getView(R.id.friend_sig);
		TextView addFriendBtn = (TextView) holder.getView(R.id.btnAddFriend);
		TextView friendFans = (TextView) holder.getView(R.id.friendFans);
		final UserInfo user = getItem(position); 
		Util.displayImage(imgview, user.getPimg());
		nameView.setText(user.getName());
		sig.setText(user.getSign());
        // Only the exact value "男" picks the man icon; any other value, including null, gets the
        // woman icon because the literal is the receiver of equals.
        Drawable drawable= "男".equals(user.getGenter())?mContext.getResources().getDrawable(R.drawable.personal_man):mContext.getResources().getDrawable(R.drawable.personal_woman);
        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		
		// Numbers go through String.valueOf because TextView.setText(int) would treat them as
		// string resource ids.
		friendListenTimes.setText(String.valueOf(user.getGdnum()));
		friendFans.setText(String.valueOf(user.getFsnum()));
		
		addFriendBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Always the first page of 50 items for the user captured in this row.
				getUserFavoriteSong(user, user.getName(), 1, 50);	
			}
		});

	}
	
	final void getUserFavoriteSong(final UserInfo user, String title,int startIndex,int pagesize) {
    	// A failure is shown as a toast, and the current playlist keeps playing unchanged.
    	HttpUtils.getTracksByUser(user.getId(), startIndex, pagesize, new ICallBack<List<Favorites<Track>>>() {

			@Override
			public void onError(Throwable error) {
				LogUtis.showTast(mContext, error.getMessage());
			}
			@Override
			public void onResult(List<Favorites<Track>> result) {
				// A null or empty result leaves the current playlist and playback untouched.
				if (result != null && result.size() > 0) {
					makePlayListAndPlay(user, result);
				}
			}
    		
    	});
	}
	protected void makePlayListAndPlay(UserInfo user, List<Favorites<Track>> tracks) {
		Playlist list = new Playlist();
		list.setName(user.getName());
		list.setUser(user);
		// A single empty Album instance is shared by every added track.
		Album album = new Album();
		for(Favorites<Track> f : tracks){
			list.addTrack(f.getResource(), album);
		}
		// The playlist must be set before play so playback starts on the new list.
		getPlayerEngine().setPlaylist(list);
		getPlayerEngine().play();
		LogUtis.showTast(mContext, "正在播放-"+list.getPlayListName()+"的歌单");
	}

}
