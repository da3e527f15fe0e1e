/*
 * Shared click handler for PlaylistDialog's header: the avatar opens the playlist owner's profile,
 * the back arrow closes the dialog and the right icon cycles the playback mode.
 */
package fm.wawa.music.dialog;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.activity.UserInfoActivity;

final class PlaylistClickListener implements View.OnClickListener {
    final PlaylistDialog dialog;

    PlaylistClickListener(PlaylistDialog playlistDialog) {
        this.dialog = playlistDialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.image:
                //打开用户详情界面
                UserInfoActivity.startWithLoginFlag(this.dialog.context, this.dialog.playlist.getUser().getId(),
                        false);
                break;
            case R.id.title_back:
                this.dialog.dismiss();
                break;
            case R.id.titleRightImg:
                // Delegates to the dialog because the dialog also owns the icon that must change
                // along with the mode.
                this.dialog.switchPlaybackMode();
                break;
            default:
                break;
        }
    }
}
