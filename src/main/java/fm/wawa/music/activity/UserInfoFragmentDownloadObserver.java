/*
 * Download observer that posts the fragment's reloadTask to its handler on every change in the
 * download manager, so the reload runs on that handler's thread.
 */
package fm.wawa.music.activity;

import fm.wawa.music.util.download.DownloadManager;
import fm.wawa.music.util.download.DownloadObserver;

final class UserInfoFragmentDownloadObserver implements DownloadObserver
{
    UserInfoFragmentDownloadObserver(UserInfoFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onDownloadChanged(DownloadManager manager)
    {
        owner.handler.post(owner.reloadTask);
    }

    final UserInfoFragment owner;
}
