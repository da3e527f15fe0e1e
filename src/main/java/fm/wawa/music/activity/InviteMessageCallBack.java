package fm.wawa.music.activity;

import android.widget.ImageView;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.InviteMessage;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

final class InviteMessageCallBack implements ICallBack {
  final FriendsActivity activity;

  InviteMessageCallBack(FriendsActivity paramFriendsActivity) {
    this.activity = paramFriendsActivity;
  }

  public final void onError(Throwable paramThrowable) {
    // Concatenating with "" turns a null message into the text "null" instead of throwing.
    LogUtis.showTast(this.activity, "" + paramThrowable.getMessage());
    // The button is re-enabled on both the error and the success path, so a finished request never
    // leaves it disabled.
    this.activity.fromWatchButton.setEnabled(true);
  }

  public final void onResult(Object paramObject) {
    InviteMessage localInviteMessage = (InviteMessage)paramObject;
    FriendsActivity.sendWechatInvite(this.activity, localInviteMessage);
    this.activity.fromWatchButton.setEnabled(true);
    Util.displayImage(new ImageView(this.activity), localInviteMessage.getTj_image());
  }
}
