/*
 * Toggle handler on UserInfoFavoritesTrackFragment. Checking starts playback from the first track,
 * and unchecking pauses the fragment's player.
 */
package fm.wawa.music.activity;

import android.widget.CompoundButton;

final class TrackModeToggleListener implements CompoundButton.OnCheckedChangeListener
{
    TrackModeToggleListener(UserInfoFavoritesTrackFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // This listener also fires when setChecked is called in code, so changing the state in
        // code also starts or pauses playback.
        if(isChecked)
            owner.playFromFirst();
        else
            owner.player.pause();
    }

    final UserInfoFavoritesTrackFragment owner;
}
