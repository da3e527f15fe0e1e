/*
 * Shows a plain list of UserInfo items in the friends row layout with avatar, name and signature,
 * and gives each row's add button a listener bound to that row's user.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

import java.util.List;

public class FriendsAdapter extends CommonAdapter<UserInfo> {

    public FriendsAdapter(Context context, List<UserInfo> data) {

        super(context, R.layout.list_friends_item, data);

    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {

        ImageView friendAvatar = (ImageView) viewHolder.getView(R.id.friend_avatar);

        TextView friendName = (TextView) viewHolder.getView(R.id.friend_name);

        TextView friendSig = (TextView) viewHolder.getView(R.id.friend_sig);

        ImageButton button = (ImageButton) viewHolder.getView(R.id.btnAddFriend);

        // The listener takes its user from mData at this position, the same index getItem reads
        // below; every bind attaches a fresh listener.
        button.setOnClickListener(new ButtonClickListener(mData.get(position)));

        UserInfo user = getItem(position);

        Util.displayImage(friendAvatar, user.getPimg());

        friendName.setText(user.getName());

        friendSig.setText(user.getSign());

    }

    private class ButtonClickListener implements View.OnClickListener {

        /**
         * Captured when the listener is built, so a later rebind of the row doesn't change which
         * user this listener holds.
         */
        private UserInfo user;

        public ButtonClickListener(UserInfo user) {
            this.user = user;
        }

        @Override
        public void onClick(View v) {

            SharePreferenceUtil.getLoginUser(mContext).getId();

        }

    }

}
