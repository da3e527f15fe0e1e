/*
 * Callback for the friend search request. On a result it ends the pull-to-refresh, and for a
 * non-null array replaces the activity's users with one UserBeam per UserInfo and either hides or
 * fills the empty-result text; it then builds a new FocusAdapter over the users and sets it on the
 * list. Errors end the refresh and show the message as a toast.
 */
package fm.wawa.music.activity;

import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.LogUtis;

import java.util.ArrayList;
import java.util.List;

final class SearchResultCallback implements ICallBack<UserInfo[]> {
    final SearchFriendActivity activity;

    SearchResultCallback(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(UserInfo[] userInfos) {
        // The list's onRefreshComplete() call comes first on both success and error.
        this.activity.listView.onRefreshComplete();
        // A null array keeps the previous users and label, though the adapter is still rebuilt
        // below.
        if (userInfos != null) {
            String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            this.activity.users.clear();
            this.activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            if (userInfos.length > 0) {
                List<UserBeam> beams = new ArrayList();
                for (UserInfo userInfo : userInfos) {
                    UserBeam bean = new UserBeam();
                    // Each wrapped result is given the subscription value "none".
                    bean.setSubscription("none");
                    bean.setUserdetail(userInfo);
                    beams.add(bean);
                }
                this.activity.users.addAll(beams);
                this.activity.noFriendText.setVisibility(View.GONE);
            } else {
                // The search_empty_string resource is a format string whose placeholder receives
                // the search text, and the formatted result is parsed as HTML.
                this.activity.noFriendText.setText(Html.fromHtml(String.format(this.activity.getResources().getString(R.string.search_empty_string), this.activity.searchEdit.getText().toString())));
                this.activity.noFriendText.setVisibility(View.VISIBLE);
            }
        }
        this.activity.adapter = new FocusAdapter(this.activity, this.activity.users, 1);
        this.activity.listView.setAdapter(this.activity.adapter);
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.listView.onRefreshComplete();
        LogUtis.showTast(this.activity, th.getMessage());
    }
}
