/*
 * Runnable that calls refreshList on its UserInfoFragment, so a refresh can be posted to a handler
 * and run later.
 */
package fm.wawa.music.activity;

final class FragmentRefreshTask implements Runnable
{
    FragmentRefreshTask(UserInfoFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void run() {
        owner.refreshList();
    }

    final UserInfoFragment owner;
}
