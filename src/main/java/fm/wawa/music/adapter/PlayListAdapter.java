/*
 * Renders a track list with a 1-based number, song name and artist per row. The row whose track id
 * matches the player's selected track gets a playing marker: an animated GIF replaces the number
 * and both text views are set selected.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.Track;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class PlayListAdapter extends CommonAdapter<Track>{

	public PlayListAdapter(Context context, List<Track> list) {
		super(context, R.layout.playlist_item, list);
	}

	@Override
	public void bindData(ViewHolder holder, int position) {
		Track song = getItem(position);
		TextView order = (TextView) holder.getView(R.id.order);
		TextView songName = (TextView) holder.getView(R.id.songName);
		TextView singerName= (TextView) holder.getView(R.id.singerName);
		// Positions are 0-based, so the first row shows "1".
		order.setText(String.valueOf(position+1));
		songName.setText(song.getName());
		singerName.setText(song.getAutor());
		//设置正在播放
		checkPlayTrack(song, holder);
	}
	

	
	/**
	 * Every branch sets all four views explicitly because holders are reused, and a row that once
	 * showed the playing marker must be reset.
	 */
	private void checkPlayTrack(Track track, ViewHolder holder) {
		Playlist playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		GifImageView gifView = (GifImageView) holder.getView(R.id.gif2);
		TextView songName = (TextView) holder.getView(R.id.songName);
		TextView singerName= (TextView) holder.getView(R.id.singerName);
		TextView order = (TextView) holder.getView(R.id.order);
		if (playlist!=null) {
			Track playingTrack = playlist.getSelectedTrack().getTrack();
			if (track.getId()== playingTrack.getId()) {
				gifView.setVisibility(View.VISIBLE);
				order.setVisibility(View.GONE);
				songName.setSelected(true);	
				singerName.setSelected(true);
			} else {
				gifView.setVisibility(View.GONE);
				order.setVisibility(View.VISIBLE);
				songName.setSelected(false);	
				singerName.setSelected(false);
			}
		} else {
			gifView.setVisibility(View.GONE);
			order.setVisibility(View.VISIBLE);
			songName.setSelected(false);
			singerName.setSelected(false);
		}
	}
}
