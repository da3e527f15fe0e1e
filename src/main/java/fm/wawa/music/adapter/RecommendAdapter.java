/*
 * Fills one grid cell per recommended user with the avatar, the name and the count from getGdnum
 * followed by a fixed suffix. Cells have no click handling.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.Util;

import java.util.List;

public class RecommendAdapter extends CommonAdapter<UserInfo> {
	public RecommendAdapter(Context context, List<UserInfo> list) {
		super(context, R.layout.gridview_item, list);
	}

	@Override
	public void bindData(ViewHolder holder, int position) {
		ImageView img = (ImageView) holder.getView(R.id.img);
		TextView name = (TextView) holder.getView(R.id.userName);
		TextView count = (TextView) holder.getView(R.id.userPlayCount);
		UserInfo user = getItem(position);	
		Util.displayImage(img, user.getPimg());
		name.setText(user.getName());
		// The concatenation yields a String, so the count is shown as text rather than taken as a
		// resource id.
		count.setText(user.getGdnum() + "人听过");
	}
}
