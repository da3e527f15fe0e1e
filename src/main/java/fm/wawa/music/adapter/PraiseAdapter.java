package fm.wawa.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import fm.wawa.music.R;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.Util;

import java.util.List;

/**
 * Round avatars of the users who praised a share or a magazine, for a horizontal list; a tap's
 * position indexes the same list.
 */
public class PraiseAdapter extends CommonAdapter<UserInfo> {

	public PraiseAdapter(Context context, List<UserInfo> users) {
		super(context, R.layout.praise_item, users);
	}

	@Override
	public void bindData(ViewHolder holder, int position) {
		ImageView avatar = (ImageView) holder.getView(R.id.praise_avatar);
		Util.displayImage(avatar, getItem(position).getPimg());
	}
}
