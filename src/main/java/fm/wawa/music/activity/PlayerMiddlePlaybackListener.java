/*
 * Mirrors playback events onto the player's middle fragment. Progress updates the time label and
 * the bar, a track change refreshes the info and pages, and start swaps in the stop icon and
 * starts rotation. Buffering sets the secondary progress as a share of the bar's maximum.
 */
package fm.wawa.music.activity;

import android.widget.Toast;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.player.PlaybackListener;
import fm.wawa.music.util.Helper;

final class PlayerMiddlePlaybackListener implements PlaybackListener {
    final PlayerMiddleFragment fragment;

    PlayerMiddlePlaybackListener(PlayerMiddleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The same seconds value feeds the label and the bar, so the bar's max is counted in seconds
     * too, matching the seek listener's seconds-to-milliseconds step.
     */
    public final void onTrackProgress(int seconds) {
        fragment.currentTimeView.setText(Helper.secondsToString(seconds));
        fragment.progressBar.setProgress(seconds);
    }

    public final void onTrackChanged(PlaylistEntry entry) {
        // Track info is refreshed before the pages for the new entry are shown.
        PlayerMiddleFragment.refreshTrackInfo(fragment, entry);
        PlayerMiddleFragment.showTrackPages(fragment, entry);
    }

    public final void onTrackStop() {
        fragment.playButton.setImageResource(R.drawable.player_play_player);
        PlayerMiddleFragment.stopRotation(fragment);
    }

    public final boolean onTrackStart() {
        fragment.playButton.setImageResource(R.drawable.player_play_stop);
        PlayerMiddleFragment.startRotation(fragment);
        return true;
    }

    public final void onTrackPause() {
        fragment.playButton.setImageResource(R.drawable.player_play_player);
        PlayerMiddleFragment.stopRotation(fragment);
    }

    /**
     * Stop, pause and stream error all restore the play icon and call stopRotation. A stream error
     * also shows a long toast.
     */
    public final void onTrackError() {
        Toast.makeText(WawaApplication.getInstance(), R.string.stream_error, Toast.LENGTH_LONG).show();
        fragment.playButton.setImageResource(R.drawable.player_play_player);
        PlayerMiddleFragment.stopRotation(fragment);
    }

    public final void onTrackBuffering(int percent) {
        // Scales percent to the bar's range: with max 240 and percent 50, 0.5 * 240 gives 120.
        // Float math keeps integer division from turning every percent below 100 into 0.
        int j = (int) (((float) percent / 100F) * (float) fragment.progressBar.getMax());
        fragment.progressBar.setSecondaryProgress(j);
    }
}
