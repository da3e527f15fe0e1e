/*
 * Shows the logged-in user's fans in a list that refreshes by pulling from the top. onCreateView
 * builds the list and the FocusAdapter, giving it 1 where FocusFragment gives 0, and adds the
 * refresh and item-click listeners. Loading runs through the static loadFans, which starts a
 * FansLoadTask that reports to loadListener, a FansCallback bound to this fragment.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import fm.wawa.music.R;
import fm.wawa.music.adapter.FocusAdapter;
import fm.wawa.music.task.FansLoadCallback;
import fm.wawa.music.task.FansLoadTask;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends Fragment {
	
	RefreshListView listView;
	
	
	FocusAdapter adapter;

	/**
	 * Shared with the adapter, so changes to this list show up in the view.
	 */
	List items = new ArrayList();
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root view gets no layout params from the container.
		View view = inflater.inflate(R.layout.fragment_friendlist_item, null);
		listView = (RefreshListView) view.findViewById(R.id.list);
		listView.setMode(Mode.PULL_FROM_START);

		listView.setOnRefreshListener(new FansRefreshListener(this));

		adapter = new FocusAdapter(getActivity(), items, 1);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new FansItemClickListener(this));
		// Puts the list into its refreshing state once the view is built.
		listView.setRefreshing();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	static FansFragment newInstance(Bundle bundle){
		final FansFragment f = new FansFragment();
		f.setArguments(bundle);
		
		return f;
	}

	/**
	 * Reads the activity twice, so the fragment must be attached when this runs.
	 */
	static void loadFans(FansFragment fragment) {
		new FansLoadTask(fragment.getActivity(), fragment.loadListener,
				SharePreferenceUtil.getLoginName(fragment.getActivity()))
				.execute();
	}
	
	/**
	 * Created with the fragment itself, so it exists before any view or task.
	 */
	FansLoadCallback loadListener = new FansCallback(this);
}
