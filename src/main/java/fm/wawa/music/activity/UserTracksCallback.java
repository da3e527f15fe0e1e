/*
 * Builds the user page's track list from a favorites response. onResult ends the refresh, gives
 * the activity a fresh track list, clears its playlist and fills the list through addTracks. It
 * then installs an adapter chosen by whether userName is the logged-in user, plus a listener that
 * plays the tapped row. addTracks either substitutes completed downloads or copies the favorites,
 * and shows an empty state when needed.
 */
package fm.wawa.music.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.MagazineTrackAdapter;
import fm.wawa.music.adapter.UserTrackAdapter;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Favorites;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.download.DownloadJob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class UserTracksCallback implements ICallBack {
	final UserInfoActivity activity;
	private final String userName;

	UserTracksCallback(UserInfoActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
	}

	@Override
	public final void onResult(Object object) {
		@SuppressWarnings("unchecked")
		List<Favorites<Track>> favorites = (List<Favorites<Track>>) object;
		activity.userListView.onRefreshComplete();
		// A new list is assigned on every result instead of clearing the previous adapter's list;
		// the next play builds its playlist from it.
		activity.tracks = new ArrayList<Track>();
		activity.playlist = null;
		// Both branches fill the list the same way. The owner gets a UserTrackAdapter carrying
		// userName, and anyone else gets a MagazineTrackAdapter.
		if (!Util.isLoginUser(activity, userName)) {
			addTracks(activity.tracks, favorites);
			activity.tracksAdapter = new MagazineTrackAdapter(
					activity, R.layout.list_track_item,
					activity.tracks, true, true);
		} else {
			addTracks(activity.tracks, favorites);
			activity.tracksAdapter = new UserTrackAdapter(
					activity, userName, R.layout.list_track_item,
					activity.tracks, true, true);
		}

		activity.userListView.setAdapter(activity.tracksAdapter);
		activity.userListView
				.setOnItemClickListener(new UserTrackItemClickListener(this));
	}

	/**
	 * 把歌曲添加到列表里面
	 */
	private void addTracks(List<Track> tracks,
			List<Favorites<Track>> favorites) {
		// The empty view is hidden first, so only a list left empty in the favorites branch shows
		// it again.
		activity.emptyView.setVisibility(View.GONE);
		// When this check returns false, the favorites are ignored and the list holds the track of
		// each completed download, in the manager's iteration order. The empty view then stays
		// hidden even when there are none.
		if (!com.sina.weibo.sdk.d.c.a(activity)) {
			tracks.clear();
			Iterator<DownloadJob> downloadJobs = WawaApplication.getInstance().getDownloadManager().getCompletedDownloads().iterator();
			while (downloadJobs.hasNext()) {
				DownloadJob downloadJob = downloadJobs.next();
				tracks.add(downloadJob.getPlaylistEntry().getTrack());
			}
		}else{
			// A null response counts as zero favorites and falls through to the empty-state
			// handling.
			int count = favorites == null ? 0 : favorites.size();
			for (int i = 0; i < count; i++) {
				Favorites<Track> favorite = favorites.get(i);
				tracks.add(favorite.getResource());
			}
			if (tracks == null || tracks.isEmpty()) {
				activity.userListView.getRefreshableView().setFooterDividersEnabled(false);
				String loginName = SharePreferenceUtil.getLoginName(activity);
				// The owner, meaning userName equals the stored login name, gets a prompt with the
				// like icon drawn at its minimum size on the right. Other users, or no stored
				// login name, get the generic empty text.
				if (loginName != null) {
					if (loginName.equals(userName)) {
						activity.emptyView.setVisibility(View.VISIBLE);
						activity.emptyView.setText("遇到喜欢的音乐就记得点");
						Drawable drawable = activity.getResources().getDrawable(R.drawable.player_like_down);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight()); 
						activity.emptyView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);	
					} else {
						showEmptyView();
					}
				} else {
					showEmptyView();
				}
			}
		}
	}

	private void showEmptyView() {
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.emptyView.setText("空空如也");
	}

	@Override
	public final void onError(Throwable error) {
		LogUtis.showTast(activity, "数据加载失败");
	}
}
