/*
 * Lists the logged-in user's address-book friends in a list that can be pulled from either end.
 * The users list is shared with FocusAdapter. The static helper and the inner listener use
 * isFirstLoad to choose between two actions: asking HttpUtils for the friend list with an
 * AddressBookFriendsCallback, or posting an AddressBookFriendsEndReachedRunnable on the list one
 * second later. isRefresh records whether the latest pull was downward.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import fm.wawa.music.R;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFriendsActivity extends BaseActivity {
    /**
     * The adapter renders this same list, so rows added here appear once the adapter is notified.
     */
    List<UserBeam> users = new ArrayList<>();
    RefreshListView listView;
    FocusAdapter adapter;
    /**
     * While true, a pull issues a network request. While false, a pull only posts the delayed
     * end-of-list runnable.
     */
    boolean isFirstLoad = true;
    boolean isRefresh = false;
    int pageSize = 50;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_friends_byuser);
        setTitleText("通讯录好友");
        listView = (RefreshListView) findViewById(R.id.list_friends);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullRefreshListener());
        adapter = new FocusAdapter(this, users, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressBookItemClickListener(this));
        listView.setRefreshing();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressBookFriendsActivity.class);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    /**
     * Loads the same way a pull-up does: a request while isFirstLoad is set, otherwise the
     * runnable posted on the list view after 1000 ms.
     */
    static void loadFriends(AddressBookFriendsActivity activity) {
        if (activity.isFirstLoad) {
            HttpUtils.getAdressBookFriends(SharePreferenceUtil.getLoginName(activity),
                    new AddressBookFriendsCallback(activity));
        } else {
            activity.listView.postDelayed(new AddressBookFriendsEndReachedRunnable(activity), 1000L);
        }
    }

    /**
     * The title comes from a format resource filled with the adapter's current row count; for
     * example, 12 rows put 12 into the pattern.
     */
    static void updateTitle(AddressBookFriendsActivity activity) {
        activity.setTitleText(String.format(activity.getResources().getString(R.string.friendContacts_title),
                activity.adapter.getCount()));
    }


    final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        PullRefreshListener() {
            super();
        }

        @Override
        public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Current date and time in abbreviated form, shown as the last-updated text in the
            // pull header.
            String label = DateUtils.formatDateTime(AddressBookFriendsActivity.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // A pull-down marks the load as a refresh and resets isFirstLoad first, so it always
            // requests the whole list again.
            isRefresh = true;
            isFirstLoad = true;
            if (isFirstLoad) {
                HttpUtils.getAdressBookFriends(SharePreferenceUtil.getLoginName(AddressBookFriendsActivity.this),
                        new AddressBookFriendsCallback(AddressBookFriendsActivity.this));
            } else {
                listView.postDelayed(new AddressBookFriendsEndReachedRunnable(AddressBookFriendsActivity.this), 1000);
            }
        }

        @Override
        public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-up is not a refresh, and it only requests data while isFirstLoad is still
            // true.
            isRefresh = false;
            if (isFirstLoad) {
                HttpUtils.getAdressBookFriends(SharePreferenceUtil.getLoginName(AddressBookFriendsActivity.this),
                        new AddressBookFriendsCallback(AddressBookFriendsActivity.this));
            } else {
                // 上拉加载
                listView.postDelayed(new AddressBookFriendsEndReachedRunnable(AddressBookFriendsActivity.this), 1000);
            }
        }
    }

}
