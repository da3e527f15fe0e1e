package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Track;
import fm.wawa.music.util.LogUtis;

final class TrackInfoUpdateCallback implements ICallBack<Track[]> {
    final PlayerMiddleFragment fragment;

    TrackInfoUpdateCallback(PlayerMiddleFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Throwable throwable) {
        // Errors are only logged and leave the track unchanged.
        LogUtis.log("updateTrackInfo error");
    }

    public final void onResult(Track[] tracks) {
        // Only the flag is copied, and only onto the selected track when ids match. updateLikeButton
        // runs even for an empty array.
        for (int i = 0; i < tracks.length; i++) {
            Track track = PlayerMiddleFragment.playbackController().getPlaylist().getSelectedTrack().getTrack();
            if (track.getId() == tracks[i].getId()) {
                track.setFlag(tracks[i].getFlag());
            }
        }

        PlayerMiddleFragment.updateLikeButton(fragment);
    }
}
