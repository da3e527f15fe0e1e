/*
 * Backs an expandable list whose two group rows come from a fixed title array and whose children
 * come from the map's lists, looked up by group position. Both row kinds use the platform's
 * single-text layouts, so each view is cast straight to TextView.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import fm.wawa.music.activity.FavoritesFragment;
import fm.wawa.music.util.task.FavoriteItem;

import java.util.List;
import java.util.Map;

/**
 * The two groups of the favourites page: group 0 the user's favourites, group 1 what the user
 * shared. Each child row shows its track's name. The lists in the map are read at draw time, so
 * items added later show after notifyDataSetChanged.
 */
public class FavoritesAdapter extends BaseExpandableListAdapter {

	private static final String[] GROUP_TITLES = { "收藏", "分享" };
	private final Context context;
	/**
	 * Looked up with the autoboxed group position, so the map must hold Integer keys 0 and 1; a
	 * missing key makes getChildrenCount throw a NullPointerException.
	 */
	private final Map groups;

	/**
	 * The fragment argument is not kept.
	 */
	public FavoritesAdapter(FavoritesFragment fragment, Context context, Map groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return GROUP_TITLES.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) groups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return GROUP_TITLES[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * False because the ids are plain positions, which shift when the lists change.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView).setText(GROUP_TITLES[groupPosition]);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// Each child must be a FavoriteItem whose entry holds a track; any other object fails the
		// cast.
		FavoriteItem item = (FavoriteItem) getChild(groupPosition, childPosition);
		((TextView) convertView).setText(item.getEntry().getTrack().getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
