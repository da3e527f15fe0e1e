package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.WawaApplication;

import fm.wawa.music.beam.Playlist;
import fm.wawa.music.dialog.ConfirmDialog;
import fm.wawa.music.util.LogUtis;

final class MainPlayClickListener implements View.OnClickListener {
  final MainActivity activity;
  private final ConfirmDialog dialog;

  MainPlayClickListener(MainActivity paramMainActivity, ConfirmDialog paramConfirmDialog) {
    this.activity = paramMainActivity;
    this.dialog = paramConfirmDialog;
  }

  public final void onClick(View paramView) {
    Playlist localPlaylist = WawaApplication.getInstance().getPlaybackController().getPlaylist();
    // Playback and PlayerActivity start only for a non-null, non-empty playlist, and the dialog
    // closes on both branches.
    if ((localPlaylist != null) && (!localPlaylist.isEmpty())) {
      WawaApplication.getInstance().getPlaybackController().play();
      PlayerActivity.start(this.activity);
    } else {
      LogUtis.showTast(this.activity, "没有下载的歌曲");
    }
    this.dialog.dismiss();
  }
}
