/*
 * Middle player page: shows the cover, artist, title, times and progress of the application
 * MusicPlayer's selected track, spins the cover, and adds or removes the track from the user's
 * collection. The time labels, seek bar, play and next buttons and FM checkbox sit in the host
 * activity's layout, so they are looked up through getActivity, which is cast to PlayerActivity.
 * Playback events arrive through playerListener, which onResume registers with the application,
 * and the listener and callback classes call back into the static helpers here. isPaused decides
 * whether the rotation helpers start or cancel the spin.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.beam.Track;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.player.PlaybackListener;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.Helper;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.OnSeekToListenerImp;
import fm.wawa.music.util.SeekToMode;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.CircleImageView;

/**
 * 播放界面中间部分
 * 
 */
public class PlayerMiddleFragment extends BaseFragment {

	CircleImageView coverImage;
	ImageButton likeButton;
	private ImageButton shareButton;
	private ImageButton nextButton, shareCircleButton;
	private TextView artistView, songView, totalTimeView;
	TextView currentTimeView;
	SeekBar progressBar;
	ImageButton playButton;
	Playlist playlist;
	RotateAnimation rotateAnim;
	/**
	 * startRotation runs only while this is false, and stopRotation cancels only while it is true.
	 */
	boolean isPaused;
	private boolean isReady = false;
	private PlaybackListener playerListener = new PlayerMiddlePlaybackListener(this);
	private OnSeekToListenerImp seekListener;
	private View.OnClickListener playClickListener =new PlayerPlayPauseClickListener(this);
	private View.OnClickListener shareClickListener= new PlayerMiddleShareClickListener(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener =  new PlayerSeekBarListener(this);

	static MusicPlayer playbackController() {
		return WawaApplication.getInstance().getPlaybackController();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One full turn around the view's center every 28.5 seconds at constant speed, repeated
		// forever; fillAfter keeps the last transformation when the animation ends.
		rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setDuration(28500);
		rotateAnim.setFillEnabled(true);
		rotateAnim.setFillAfter(true);
		rotateAnim.setRepeatCount(Animation.INFINITE);
		rotateAnim.setRepeatMode(Animation.RESTART);
		rotateAnim.setAnimationListener(new PlayerAnimationListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.player_middle, null);
		playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		likeButton = (ImageButton) view.findViewById(R.id.btn_collection);
		likeButton.setOnClickListener(new CollectionClickListener());
		// The tag holds the collected state as a Boolean that onCollectionClick casts, so it must
		// be set before the first click; updateLikeButton keeps it in step with the icon.
		likeButton.setTag(false);

		shareButton = (ImageButton) view.findViewById(R.id.player_btn_share);
		shareButton.setOnClickListener(shareClickListener);

		shareCircleButton = (ImageButton) view.findViewById(R.id.player_btn_shareCircle);
		shareCircleButton.setOnClickListener(shareClickListener);

		coverImage = (CircleImageView) view.findViewById(R.id.iv_top);
		coverImage.setAnimation(rotateAnim);

		artistView = (TextView) view.findViewById(R.id.ArtistTextView);

		songView = (TextView) view.findViewById(R.id.SongTextView);
		songView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		songView.setHorizontallyScrolling(true);
		songView.setSelected(true);

		// These views are found in the activity's layout rather than the inflated page, so the
		// host must have set its content view before this page is created.
		currentTimeView = (TextView) getActivity().findViewById(R.id.CurrentTimeTextView);
		totalTimeView = (TextView) getActivity().findViewById(R.id.TotalTimeTextView);

		progressBar = (SeekBar) getActivity().findViewById(R.id.ProgressBar);

		playButton = (ImageButton) getActivity().findViewById(R.id.player_btn_player);
		playButton.setOnClickListener(playClickListener);
		nextButton = (ImageButton) getActivity().findViewById(R.id.player_btn_next);
		// The next button is driven by touch events through OnSeekToListenerImp in EForward mode
		// rather than by a click listener.
		seekListener = new OnSeekToListenerImp((PlayerActivity) getActivity(), WawaApplication
				.getInstance().getPlaybackController(), SeekToMode.EForward);
		nextButton.setOnTouchListener(seekListener);
		progressBar.setOnSeekBarChangeListener(seekBarListener);
		return view;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Registering on every resume makes this fragment the application's current player
		// listener; if a track is already playing, onTrackStart is called directly so the page
		// shows that state at once.
		WawaApplication.getInstance().setPlayerListener(playerListener);
		if (WawaApplication.getInstance().getPlaybackController().isPlaying()) {

			playerListener.onTrackStart();
		}

		if (WawaApplication.getInstance().getPlaybackController() != null
				&& WawaApplication.getInstance().getPlaybackController().getPlaylist() != null
				&& WawaApplication.getInstance().getPlaybackController().getPlaylist().getSelectedTrack() != null) {
			updateTrackInfo(WawaApplication.getInstance().getPlaybackController().getPlaylist()
					.getSelectedTrack());

		}

	}

	// Shows the middle page and reloads the notice and advert pages for the given track
	static void showTrackPages(PlayerMiddleFragment fragment, PlaylistEntry entry) {
		// A detached fragment has no activity, and then nothing happens; the web pages reload only
		// when both are added, so the two side pages never show different tracks.
		PlayerActivity activity = (PlayerActivity) fragment.getActivity();
		if (activity != null) {
			activity.getViewPager().setCurrentItem(1);
			PlayerFragment.reloadPending = false;
			PlayerFragment noticePage = (PlayerFragment) activity.pages[0];
			PlayerFragment advertPage = (PlayerFragment) activity.pages[2];
			if (noticePage.isAdded() && advertPage.isAdded()) {
				noticePage.loadTrack(entry.getTrack().getId());
				advertPage.loadTrack(entry.getTrack().getId());
			}
		}
	}

	static void refreshTrackInfo(PlayerMiddleFragment fragment, PlaylistEntry entry) {
		fragment.updateTrackInfo(entry);
	}

	/**
	 * Resets the current time and progress to 0 and sets the seek bar maximum to the duration in
	 * seconds; a duration of 215000 ms gives a maximum of 215, and the total label shows
	 * Helper.secondsToString(215). The play button icon follows isPlaying at this moment. The
	 * method then asks the server for the selected track's details, which TrackInfoUpdateCallback
	 * handles, and updates the FM checkbox only while the fragment is added.
	 */
	private void updateTrackInfo(PlaylistEntry playlistEntry) {
		Util.displayImage(coverImage, playlistEntry.getTrack().getImage());
		artistView.setText(playlistEntry.getTrack().getAutor());
		songView.setText(playlistEntry.getTrack().getName());
		currentTimeView.setText(Helper.secondsToString(0));
		totalTimeView.setText(Helper.secondsToString(playlistEntry.getTrack().getDuration() / 1000));
		progressBar.setProgress(0);
		progressBar.setMax(playlistEntry.getTrack().getDuration() / 1000);
		if (WawaApplication.getInstance().getPlaybackController() != null) {
			if (WawaApplication.getInstance().getPlaybackController().isPlaying()) {
				playButton.setImageResource(R.drawable.player_pause_up);
			} else {
				playButton.setImageResource(R.drawable.player_play_up);
			}
		}

		Playlist currentPlaylist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		if (null != currentPlaylist && currentPlaylist.size() > 0) {								
			HttpUtils.getTracksByTracksId(currentPlaylist.getSelectedTrack().getTrack().getId() +"", new TrackInfoUpdateCallback(this));
		}
		Playlist playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		if (isAdded()) {
			CheckBox fmCheckBox = (CheckBox) getActivity().findViewById(R.id.player_fm);

			// The checkbox is checked only when the playlist name equals the FM name constant.
			if ("\u6316\u54c7FM".equals(playlist.getName())) {
				fmCheckBox.setChecked(true);
			} else {
				fmCheckBox.setChecked(false);
			}
		}
	}

	/**
	 * When the tag says the track is already collected and a track exists, the collection is
	 * cancelled; otherwise it is added. Both callbacks get the clicked view. With no playlist or
	 * selected track, only a toast is shown.
	 */
	public final void onCollectionClick(View view) {
		Playlist playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		if (null != playlist && null != playlist.getSelectedTrack()) {
		Track track = playlist.getSelectedTrack().getTrack();

		if ((Boolean) likeButton.getTag() && track != null) {
			HttpUtils.cancelCollection(getActivity(), track, new LikeCancelCallback(this, view));
		} else {
			HttpUtils.collection(getActivity(), track, new LikeAddCallback(this, view));
		}
		}else{
			LogUtis.showTast(getActivity(), "当前没有歌曲");
		}
	}

	// Flags 1 and 2 mean the current track is already collected
	static void updateLikeButton(PlayerMiddleFragment fragment) {
		Playlist playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
		if (playlist != null && playlist.size() > 0) {
			// Any other flag shows the empty like icon with the tag set to false; with a null or
			// empty playlist the button is left as it was.
			int flag = playlist.getSelectedTrack().getTrack().getFlag();
			if (flag != 1 && flag != 2) {
				fragment.likeButton.setImageResource(R.drawable.player_like_up);
				fragment.likeButton.setTag(false);
			} else {
				fragment.likeButton.setImageResource(R.drawable.player_like_down);
				fragment.likeButton.setTag(true);
			}
		}
	}

	static void startRotation(PlayerMiddleFragment fragment) {
		if (fragment.rotateAnim != null && fragment.coverImage != null && !fragment.isPaused) {
			// Resetting before starting makes the turn begin again from 0 degrees; coverImage is
			// non-null only after onCreateView has run.
			fragment.rotateAnim.reset();
			fragment.rotateAnim.start();
		}
	}

	static void stopRotation(PlayerMiddleFragment fragment) {
		if (fragment.rotateAnim != null && fragment.isPaused) {
			fragment.rotateAnim.cancel();
		}
	}

	final class CollectionClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_collection:
				// The collection request is sent only when ClickFilter.filterNetwork returns true.
				if (!ClickFilter.filterNetwork(getActivity())) {
					return;
				}
				onCollectionClick(view);
				break;
			default:
				break;
			}
		}
	}

}
