/*
 * Item click handler built on the sephiroth AdapterView that opens UserInfoActivity, with the
 * login flag false, for the UserInfo at the tapped position in the list given to the constructor.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.beam.UserInfo;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

final class UserItemClickListener implements AdapterView.OnItemClickListener {
    final PushMessageDetails details;
    private final List users;

    UserItemClickListener(PushMessageDetails details,List users) {
        this.details = details;
        this.users = users;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UserInfoActivity.startWithLoginFlag(this.details, ((UserInfo) this.users.get(position)).getId(), false);
    }
}
