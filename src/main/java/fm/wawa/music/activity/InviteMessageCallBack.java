/*
 * Receives the invite message requested by FriendsActivity and sends it through sendWechatInvite.
 * fromWatchButton is re-enabled on both success and error.
 */
package fm.wawa.music.activity;

import android.widget.ImageView;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.InviteMessage;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

final class InviteMessageCallBack implements ICallBack {
  final FriendsActivity activity;

  InviteMessageCallBack(FriendsActivity activity) {
    this.activity = activity;
  }

  public final void onError(Throwable throwable) {
    // Prefixing an empty string makes a null message print as "null" rather than fail.
    LogUtis.showTast(this.activity, "" + throwable.getMessage());
    this.activity.fromWatchButton.setEnabled(true);
  }

  public final void onResult(Object obj) {
    InviteMessage message = (InviteMessage)obj;
    FriendsActivity.sendWechatInvite(this.activity, message);
    this.activity.fromWatchButton.setEnabled(true);
    // The image is loaded into a new ImageView that is not attached to any layout here.
    Util.displayImage(new ImageView(this.activity), message.getTj_image());
  }
}
