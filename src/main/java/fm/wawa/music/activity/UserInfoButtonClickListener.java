/*
 * Dispatches clicks from UserInfoFragment's profile buttons. Layout views are matched by identity
 * against the fragment's fields, and the remaining views are matched by id. Fans and attention
 * open the friends list with mode 1 or 0, and share opens the music circle. Both download buttons
 * play a random track from the user's list, and the title buttons open the player or the settings.
 * The follow button calls focusUser or cancelFocus and swaps its image at once, before any reply
 * arrives.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.Random;

final class UserInfoButtonClickListener implements View.OnClickListener {
    UserInfoButtonClickListener(UserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The identity checks come first; a view that matches none of them falls through to the id
        // checks below.
        if (owner.fansLayout == view)
            FriendsByUserActivity.start(owner.getActivity(), owner.userInfo, 1);
        else if (owner.attentionLayout == view)
            FriendsByUserActivity.start(owner.getActivity(), owner.userInfo, 0);
        else if (owner.shareLayout == view)
            UserMusicCircleActivity.launch(owner.getActivity(), owner.userInfo);
        else if (owner.downloadLayout == view) {
            // Nothing plays unless filterNetwork returns true.
            if (ClickFilter.filterNetwork(owner.getActivity()))
            {
                Random random = new Random();
                // The range comes from the profile's getYscnum. For example, a count of 5 picks an
                // index from 0 to 4, while a count of 0 or missing user info plays nothing.
                int count = owner.userInfo == null ? 0 : owner.userInfo.getYscnum();
                if (count > 0) {
                    UserInfoFragment.playTrack(owner, random.nextInt(count), false);
                    // The toast reads the current playlist name from the playback controller after
                    // playTrack returns.
                    LogUtis.showTast(owner.getActivity(), "\u6b63\u5728\u64ad\u653e-" +
                            UserInfoFragment.getPlaybackController().getPlaylist().getName() +
                            "\u7684\u6b4c\u5355");
                }
            }
        } else if (owner.downloadLayoutTop == view) {
            // Uses the same gated random-play path as the other download button.
            if (ClickFilter.filterNetwork(owner.getActivity()))
            {
                Random random = new Random();
                int count = owner.userInfo == null ? 0 : owner.userInfo.getYscnum();
                if (count > 0) {
                    UserInfoFragment.playTrack(owner, random.nextInt(count), false);
                    LogUtis.showTast(owner.getActivity(), "\u6b63\u5728\u64ad\u653e-" +
                            UserInfoFragment.getPlaybackController().getPlaylist().getName() +
                            "\u7684\u6b4c\u5355");
                }
            }
        } else if (view.getId() == R.id.title_play)
            PlayerActivity.start(owner.getActivity());
        else if (view.getId() == R.id.title_right)
            SettingsActivity.launch(owner.getActivity());
        else if (view.getId() == R.id.payAttentionTo) {
            // A visitor, or a profile that has not loaded yet, does nothing. Otherwise the image
            // changes at once, without waiting for the request's reply.
            if (!Util.isVisitors(owner.getActivity()) && owner.userInfo != null) {
                // On follow, from switches to the attention_eachother image and none to
                // attention_isnow. On cancel, both and to switch to attention_add.
                if (owner.userInfo.getSubscription().equals(Subscription.from.getName())) {
                    owner.focusUser(owner.userInfo);
                    owner.payAttentionButton.setImageResource(R.drawable.attention_eachother);
                } else if (owner.userInfo.getSubscription().equals(Subscription.both.getName())) {
                    UserInfoFragment.cancelFocus(owner, owner.userInfo);
                    owner.payAttentionButton.setImageResource(R.drawable.attention_add);
                } else if (owner.userInfo.getSubscription().equals(Subscription.to.getName())) {
                    UserInfoFragment.cancelFocus(owner, owner.userInfo);
                    owner.payAttentionButton.setImageResource(R.drawable.attention_add);
                } else if (owner.userInfo.getSubscription().equals(Subscription.none.getName())) {
                    owner.focusUser(owner.userInfo);
                    owner.payAttentionButton.setImageResource(R.drawable.attention_isnow);
                }
            }
        }
    }

    final UserInfoFragment owner;
}
