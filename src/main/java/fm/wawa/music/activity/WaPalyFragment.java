/*
 * Shows a player screen whose views are all looked up in the host activity rather than in the view
 * this fragment inflates. After the view is created it binds one PlayerTabClickListener to four
 * tab layouts, collects five page views in order, and runs LoadTask with success and error
 * callbacks that each receive this fragment. Its fields are package-visible so those helpers can
 * reach them. startPolling does nothing until items is set, and the poller it starts runs until
 * onDestroyView.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.beam.Article;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.task.LoadTask;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WaPalyFragment extends Fragment {
	ViewPager pager;
	ArrayList itemViews;
	private RelativeLayout playTab;
	private RelativeLayout listTab;
	private RelativeLayout searchTab;
	private RelativeLayout profileTab;
	TextView titleView;
	MusicPlayer player;
	Article[] items;
	boolean ready = false;
	Handler handler = new PlayPagerHandler(this);
	int position = 0;
	int tick = 0;
	/** The poll of the view shown now; it stops when the view goes. */
	ScheduledExecutorService poller;

	/**
	 * Sets the flag through a static entry point; nothing in this class sets it back to false.
	 */
	static void markReady(WaPalyFragment fragment) {
		fragment.ready = true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.play_pager, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		PlayerTabClickListener listener = new PlayerTabClickListener(this);
		// Looked up through getActivity(), so these views must already be in the activity's layout
		// when this runs, or the listener calls below throw on null.
		pager = (ViewPager) getActivity().findViewById(2131230939);
		playTab = (RelativeLayout) getActivity().findViewById(2131230945);
		listTab = (RelativeLayout) getActivity().findViewById(2131230948);
		searchTab = (RelativeLayout) getActivity().findViewById(2131230949);
		profileTab = (RelativeLayout) getActivity().findViewById(R.id.tab3);
		playTab.setOnClickListener(listener);
		listTab.setOnClickListener(listener);
		searchTab.setOnClickListener(listener);
		profileTab.setOnClickListener(listener);
		titleView = (TextView) getActivity().findViewById(R.id.audio_title);
		// Indexes 0 to 3 hold the main, list, search and profile views, and index 4 holds the last
		// view looked up.
		itemViews = new ArrayList(); 
		itemViews.add(getActivity().findViewById(R.id.player_main));
		itemViews.add(getActivity().findViewById(R.id.player_list));
		itemViews.add(getActivity().findViewById(R.id.player_search));
		itemViews.add(getActivity().findViewById(R.id.player_profile));
		itemViews.add(getActivity().findViewById(2131230944));
		(new LoadTask(new OnLoadSuccessCallback(this), new OnLoadErrorCallback(this))).execute();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when startPolling never ran or returned early because items was null.
		if (poller != null) {
			poller.shutdownNow();
		}
	}

	protected final void startPolling() {
		if (this.items == null) {
			return;
		} else {
			// Each call creates its own single-thread executor, repeating every 2 seconds after a
			// 2-second delay, until onDestroyView shuts it down.
			poller = Executors.newSingleThreadScheduledExecutor();
			poller.scheduleAtFixedRate(new PollTask(this, this.items.length), 2L, 2L,
					TimeUnit.SECONDS);
			return;

		}

	}
}
