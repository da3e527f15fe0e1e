/*
 * Confirm handler that plays the playback controller's current playlist and opens PlayerActivity
 * when that playlist exists and is not empty. Otherwise it shows a no-downloaded-songs toast.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.WawaApplication;

import fm.wawa.music.beam.Playlist;
import fm.wawa.music.dialog.ConfirmDialog;
import fm.wawa.music.util.LogUtis;

final class MainPlayClickListener implements View.OnClickListener {
  final MainActivity activity;
  private final ConfirmDialog dialog;

  MainPlayClickListener(MainActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    Playlist playlist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
    if ((playlist != null) && (!playlist.isEmpty())) {
      WawaApplication.getInstance().getPlaybackController().play();
      PlayerActivity.start(this.activity);
    } else {
      LogUtis.showTast(this.activity, "没有下载的歌曲");
    }
    // The dialog is dismissed in both branches, after playback starts or after the toast.
    this.dialog.dismiss();
  }
}
