/*
 * Shows the user's items in a two-group expandable list inside a pull-to-refresh scroll view.
 * Group 0 holds favoriteItems and group 1 holds sharedItems, and both lists sit in the groups map
 * that the adapter reads. Each onCreateView sets up the tabs, list and listeners and then calls
 * loadData, which asks a FavoritesTask for page 1 with size 100 and reports to a
 * FavoritesLoadCallback. A child click goes through playItem, which needs playlist to be set
 * beforehand.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.FavoritesAdapter;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PlaylistEntry;
import fm.wawa.music.task.FavoritesTask;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.task.FavoriteItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesFragment extends Fragment {

	Playlist playlist;

	private ExpandableListView expandableList;

	FavoritesAdapter adapter;

	ScrollView contentScrollView;

	private TextView leftTab;

	TextView rightTab;

	/**
	 * Raw map with keys autoboxed from 0 and 1, matching the group positions.
	 */
	private Map groups = new HashMap();

	PullToRefreshScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_favorites, null);
		expandableList = (ExpandableListView) root
				.findViewById(R.id.favorites_list);

		leftTab = (TextView) root.findViewById(R.id.local);
		leftTab.setOnClickListener(new LeftTabClickListener(this));

		rightTab = (TextView) root.findViewById(R.id.favorite);
		rightTab.setOnClickListener(new RightTabClickListener(this));

		// The right tab starts with the Boolean false as its tag.
		rightTab.setTag(false);

		scrollView = (PullToRefreshScrollView) root
				.findViewById(R.id.scroll_view);

		scrollView.setOnRefreshListener(new ScrollRefreshListener(this));
		contentScrollView = scrollView.getRefreshableView();

		// The two lists are field initializers, so they already exist here even though they are
		// declared further down.
		groups.put(0, favoriteItems);
		groups.put(1, sharedItems);

		adapter = new FavoritesAdapter(this, getActivity(), groups);
		expandableList.setAdapter(adapter);

		// Only group 1 is expanded at first, and group 0 stays collapsed.
		expandableList.expandGroup(1);
		expandableList.setOnChildClickListener(new ChildClickListener(this));

		// Runs on every view creation, so a recreated view loads again.
		loadData();

		return root;
	}

	static FavoritesFragment newInstance(Bundle bundle) {
		final FavoritesFragment f = new FavoritesFragment();
		f.setArguments(bundle);

		return f;
	}

	List favoriteItems = new ArrayList();

	List sharedItems = new ArrayList();

	// Adds the clicked child of the given group to the playlist and starts playback
	static void playItem(FavoritesFragment fragment, int groupPosition,
			int childPosition) {
		// Any group other than 0 reads sharedItems. playlist must be set before this runs. The
		// track is selected (appended first when missing), and then the playlist is reopened and played.
		PlaylistEntry entry;
		if (groupPosition == 0) {
			entry = ((FavoriteItem) fragment.favoriteItems.get(childPosition))
					.getEntry();
		} else {
			entry = ((FavoriteItem) fragment.sharedItems.get(childPosition))
					.getEntry();
		}
		fragment.playlist.selectOrAdd(entry.getTrack(), entry.getAlbum());
		WawaApplication.getInstance().getPlaybackController()
				.openPlaylist(fragment.playlist);
		WawaApplication.getInstance().getPlaybackController().play();
	}

	/**
	 * Linear scan that compares with equals, and an empty list gives false.
	 */
	static boolean containsItem(FavoriteItem item, List list) {
		// Unchecked cast: each element must be a FavoriteItem, or the loop throws
		// ClassCastException.
		for (FavoriteItem other : (List<FavoriteItem>) list) {
			if (item.equals(other)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	final void loadData() {
		FavoritesLoadCallback callback = new FavoritesLoadCallback(this);
		FavoritesTask task = new FavoritesTask(this.getActivity(), callback,
				SharePreferenceUtil.getLoginName(getActivity()));
		// The two Integer parameters are, in order, page 1 and size 100.
		task.execute(new Integer[] { 1, 100 });
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
