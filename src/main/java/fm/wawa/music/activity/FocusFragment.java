/*
 * Shows the accounts the logged-in user follows, in a list that refreshes by pulling from the top.
 * onCreateView builds the list and a FocusAdapter with flag 0, where FansFragment uses 1, and adds
 * the refresh and item-click listeners. The static loadFocus starts a FocusLoadTask that reports
 * to loadListener, a FocusCallback bound to this fragment, and it needs the fragment to be
 * attached because it reads getActivity.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import fm.wawa.music.R;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.task.FocusLoadCallback;
import fm.wawa.music.task.FocusLoadTask;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FocusFragment extends Fragment {
	
	
	RefreshListView listView;
	
	FocusAdapter adapter;

	/**
	 * The adapter holds this list instance, so filling it updates the view.
	 */
	List items = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same layout as FansFragment and inflates it with no parent.
		View view = inflater.inflate(R.layout.fragment_friendlist_item, null);
		listView = (RefreshListView) view.findViewById(R.id.list);
		listView.setMode(Mode.PULL_FROM_START);

		listView.setOnRefreshListener(new FocusRefreshListener(this));

		adapter = new FocusAdapter(getActivity(), items, 0);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new FocusItemClickListener(this));
		// Puts the list into its refreshing state once the view is built.
		listView.setRefreshing();
		return view;
	}
	
	static FocusFragment newInstance(Bundle bundle){
		final FocusFragment f = new FocusFragment();
		f.setArguments(bundle);
		return f;
	}

	static void loadFocus(FocusFragment fragment) {
		new FocusLoadTask(fragment.getActivity(), fragment.loadListener,
				SharePreferenceUtil.getLoginName(fragment.getActivity()))
				.execute();
	}
	
	/**
	 * Created when the fragment is constructed, so it is ready before the first load.
	 */
	FocusLoadCallback loadListener = new FocusCallback(this);
}
