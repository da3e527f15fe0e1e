package fm.wawa.music.activity;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;

final class ContactsUploadCallBack implements ICallBack {
  final FriendsActivity activity;

  ContactsUploadCallBack(FriendsActivity paramFriendsActivity) {
    this.activity = paramFriendsActivity;
  }

  public final void onError(Throwable paramThrowable) {
  }

  /**
   * The result is the gathered contacts as a String. A non-empty one is uploaded under the saved
   * login name, and an empty one only shows a toast.
   */
  public final void onResult(Object paramObject) {
    String str1 = (String)paramObject;
    LogUtis.log("ret:" + str1);
    String str2 = SharePreferenceUtil.getLoginName(this.activity);
    if (!StringUtils.isEmpty(str1)) {
      // The upload's reply goes to activity.callback, not back to this callback.
      HttpUtils.uploadContacts(str2, str1, this.activity.callback);
      return;
    }
    LogUtis.showTast(this.activity, "没有通信录好友");
  }
}
