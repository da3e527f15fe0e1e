/*
 * Receives the contacts string fetched for FriendsActivity and forwards it, with the saved login
 * name, to HttpUtils.uploadContacts using the activity's callback. An empty result shows a
 * no-address-book-friends toast instead, and errors are ignored.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;

final class ContactsUploadCallBack implements ICallBack {
  final FriendsActivity activity;

  ContactsUploadCallBack(FriendsActivity activity) {
    this.activity = activity;
  }

  public final void onError(Throwable throwable) {
  }

  public final void onResult(Object obj) {
    String contacts = (String)obj;
    LogUtis.log("ret:" + contacts);
    String loginName = SharePreferenceUtil.getLoginName(this.activity);
    if (!StringUtils.isEmpty(contacts)) {
      HttpUtils.uploadContacts(loginName, contacts, this.activity.callback);
      return;
    }
    LogUtis.showTast(this.activity, "没有通信录好友");
  }
}
