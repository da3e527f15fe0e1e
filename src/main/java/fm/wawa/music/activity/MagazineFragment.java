/*
 * Shows a paged, pull-to-refresh list of Album items. onActivityCreated wires the list, an adapter
 * over the shared items list, refresh and click listeners, and an EventBus subscription to
 * TrackChange, then loads the first page. loadPage runs MagazineLoadTask with the current page and
 * PAGE_SIZE and reports to pageListener. The page, items, hasMore and expandedAlbum fields are
 * package-visible, and the helper listeners are given this fragment. The EventBus registration is
 * undone in onDestroyView.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import fm.wawa.music.R;
import fm.wawa.music.adapter.MagazineAdapter;
import fm.wawa.music.beam.Album;
import fm.wawa.music.event.MenuEvent;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MagazineFragment extends Fragment {

	public MagazineFragment() {
	}

	static MagazineFragment newInstance(Bundle args) {
		MagazineFragment instance = new MagazineFragment();
		instance.setArguments(args);
		return instance;
	}

	RefreshListView listView;

	MagazineAdapter adapter;

	/**
	 * Page numbers start at 1; the first loadPage asks for page 1 with PAGE_SIZE 15.
	 */
	int page = 1;
	private static int PAGE_SIZE = 15;

	/**
	 * The adapter is given this same list object, so changes to it appear after
	 * notifyDataSetChanged. It holds Album objects, as the cast in collapseDesc needs.
	 */
	List items = new ArrayList();

	boolean hasMore = true;
	Album expandedAlbum;

	/**
	 * Each call starts a new task with the current page value; this method does not change page
	 * itself.
	 */
	final synchronized void loadPage() {
		new MagazineLoadTask(this,
				getActivity(), pageListener).execute(
				page, PAGE_SIZE);
	}

	MagazineLoadListener pageListener = new MagazinePageLoadListener(this);

	/** Closes the description of every album but the one opened last. */
	void collapseDesc() {
		// The match is by reference; when expandedAlbum is null, every album is collapsed. An item
		// that is not an Album would throw ClassCastException.
		for (Object item : items) {
			if (item != expandedAlbum) {
				((Album) item).setExpand(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Registered by this exact name in onActivityCreated, so renaming the method stops event
	 * delivery. Only TRACK_CHANGE redraws the list.
	 */
	public void TrackChange(MenuEvent event) {
		switch (event) {
		case TRACK_CHANGE:
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (RefreshListView) getActivity().findViewById(
				R.id.magazineList);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MagazineRefreshListener(this));
		adapter = new MagazineAdapter(getActivity(), items);
		listView.setAdapter(adapter);

		EventBus.getDefault().register(this, "TrackChange", MenuEvent.class);

		ListView actualListView = listView.getRefreshableView();
		actualListView.setOnItemClickListener(new MagazineItemClickListener(this));
		// The refresh indicator is shown before loadPage, so the first load looks like a
		// pull-to-refresh.
		listView.setRefreshing();
		loadPage();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.magazine, null);
	}

}
