/*
 * Forwards a tap on a track row in UserInfoFragment's list to playTrack with the tapped position.
 * It reaches the fragment through the tracks callback that installed it.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

final class TrackItemClickListener implements AdapterView.OnItemClickListener
{
    TrackItemClickListener(UserInfoFragmentTracksCallback callback)
    {
        owner = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The flag is true here, while the random-play path in UserInfoButtonClickListener passes
        // false.
        UserInfoFragment.playTrack(owner.owner, position, true);
    }

    final UserInfoFragmentTracksCallback owner;
}
