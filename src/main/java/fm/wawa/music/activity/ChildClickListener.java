/*
 * Passes the tapped row's group and child positions straight to FavoritesFragment.playItem, which
 * picks the track.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * FavoritesFragment's rows: a tapped track plays.
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final FavoritesFragment fragment;

	ChildClickListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		FavoritesFragment.playItem(fragment, groupPosition, childPosition);
		// Returning true tells the list the click was handled, so no default child-click handling
		// follows.
		return true;
	}
}
