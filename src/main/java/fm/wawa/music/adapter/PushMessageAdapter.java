/*
 * Shows notification rows for praise or comment messages: sender avatar, sender name, a relative
 * date and the message image. A praise message shows the praise layout with the sender's name; any
 * other type shows the comment layout with the comment text. Tapping the avatar opens the sender's
 * profile.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.activity.GalleryActivity;
import fm.wawa.music.activity.UserInfoActivity;
import fm.wawa.music.beam.MessageType;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.TimeUtils;
import fm.wawa.music.util.Util;

import java.util.List;

public class PushMessageAdapter extends CommonAdapter<PushMessage> {
	public PushMessageAdapter(Context context, List<PushMessage> list) {
		super(context, R.layout.pushmessage_simple_item, list);
	}

	/**
	 * Overwritten on each bindData, so it holds only the avatar view of the row bound most
	 * recently.
	 */
	ImageView avatar;
	public static String tag;

	@Override
	public void bindData(final ViewHolder holder, int position) {

		avatar = (ImageView) holder.getView(R.id.avatar);
		TextView content = (TextView) holder.getView(R.id.content);
		ImageView img = (ImageView) holder.getView(R.id.image);
		TextView username = (TextView) holder.getView(R.id.username);
		TextView praiseUsername = (TextView) holder
				.getView(R.id.praiseUsername);
		TextView date = (TextView) holder.getView(R.id.date);

		LinearLayout praiseLayout = (LinearLayout) holder
				.getView(R.id.praiseLayout1);
		LinearLayout commentLayout = (LinearLayout) holder
				.getView(R.id.commentLayout1);
        // Final so both click listeners act on this row's message rather than whatever the adapter
        // binds later.
        final PushMessage message = getItem(position);
        Util.displayImage(avatar, message.getFrom().getPimg());
        Util.displayImage(img, message.getContent().getImag());
        
        avatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserInfo user = message.getFrom();
				UserInfoActivity.startWithLoginFlag(mContext, user.getId(), false);				
			}
		});
		
		username.setText(message.getFrom().getName());
		// Rendered as time elapsed since the message date rather than as an absolute date.
		date.setText(TimeUtils.getTimeAgo(message.getDate(), mContext));

		// Only praise is matched; every other type, whatever it is, falls into the comment branch.
		if (MessageType.praise == message.getType()) {
			praiseLayout.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
			praiseUsername.setText(message.getFrom().getName());
		} else {// comment
			commentLayout.setVisibility(View.VISIBLE);
			praiseLayout.setVisibility(View.GONE);
			// Content text is set only in the comment branch, so a praise row keeps whatever text
			// the reused view held, hidden inside the gone layout.
			content.setText(message.getContent().getContent());
		}
        // Tapping the image opens GalleryActivity with the message's image.
        img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GalleryActivity.start(mContext, message.getContent().getImag());
			}
		});
	}

}
