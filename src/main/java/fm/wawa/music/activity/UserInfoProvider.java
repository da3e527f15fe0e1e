/*
 * Interface for any object that can return a UserInfo on request.
 */
package fm.wawa.music.activity;

import fm.wawa.music.beam.UserInfo;

public abstract interface UserInfoProvider
{
  public abstract UserInfo getUserInfo();
}
