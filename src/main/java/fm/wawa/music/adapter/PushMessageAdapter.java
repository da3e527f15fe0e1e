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

		LinearLayout layout11 = (LinearLayout) holder
				.getView(R.id.praiseLayout1);
		LinearLayout layout12 = (LinearLayout) holder
				.getView(R.id.commentLayout1);
        // Final so both click listeners read this row's message.
        final PushMessage m = (PushMessage) getItem(position);
        // Every message must have a sender and content, since both are dereferenced without
        // checks.
        Util.displayImage(avatar, m.getFrom().getPimg());
        Util.displayImage(img, m.getContent().getImag());
        
        avatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				UserInfo user = m.getFrom();
				UserInfoActivity.startWithLoginFlag(mContext, user.getId(), false);				
			}
		});
		
		username.setText(m.getFrom().getName());
		date.setText(TimeUtils.getTimeAgo(m.getDate(), mContext));

		// Only praise messages use the praise layout. Every other type is shown as a comment with
		// its text.
		if (MessageType.praise == m.getType()) {
			layout11.setVisibility(View.VISIBLE);
			layout12.setVisibility(View.GONE);
			praiseUsername.setText(m.getFrom().getName());
		} else {// comment
			layout12.setVisibility(View.VISIBLE);
			layout11.setVisibility(View.GONE);
			content.setText(m.getContent().getContent());
		}
        // Tapping the image opens GalleryActivity with the message's image.
        img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				GalleryActivity.start(mContext, m.getContent().getImag());
			}
		});
	}

}
