/*
 * Base fragment whose host activity must implement BackHandledInterface. Each onStart reports this
 * fragment to the host as the selected one. A static stack holds every instance from onCreate to
 * onDestroy, and getStackSize reports its size. onActivityCreated finds the action bar's left,
 * right and title views and makes them visible, so subclasses can use them after calling super.
 */
package fm.wawa.music.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import fm.wawa.music.R;

import java.util.Stack;

public abstract class BackHandledFragment extends Fragment {
	protected BackHandledInterface backHandler;

	protected abstract boolean handleBackPressed();

        /**
         * Static, so the stack is shared by every instance in the process, across activities.
         */
        private static Stack<BackHandledFragment> backStack  = new Stack<BackHandledFragment>();

        public static int getStackSize(){
           return backStack.size();
        }

	@Override
	public void onStart() {
		super.onStart();

		// backHandler is set in onCreate, which runs before onStart.
		backHandler.setSelectedFragment(this);
	}

	protected TextView leftButton;

	protected TextView rightButton;

	protected TextView titleView;

	@Override
	@SuppressLint("NewApi")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Needs a platform action bar whose custom view holds these three ids.
		ActionBar bar = getActivity().getActionBar();

		leftButton = (TextView) bar.getCustomView().findViewById(
				R.id.actionbar_tab_left);
		rightButton = (TextView) bar.getCustomView().findViewById(
				R.id.actionbar_tab_right);
		titleView = (TextView) bar.getCustomView().findViewById(
				R.id.actionbar_tab_title);

		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

                backStack.add(this);

		// A host that is not a BackHandledInterface makes onCreate throw.
		if (!(getActivity() instanceof BackHandledInterface)) {
			throw new ClassCastException(
					"Hosting Activity must implement BackHandledInterface");
		} else {
			this.backHandler = (BackHandledInterface) getActivity();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

                backStack.remove(this);
	}

}
