package fm.wawa.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import fm.wawa.music.adapter.CommentAdapter;
import fm.wawa.music.beam.Comment;

import java.util.List;

/**
 * The comments and replies under a share, one CommentAdapter row each, stacked so that the list
 * can sit inside a row of the feed. A tap or long press on a row goes to the reply item listener
 * with that row's comment.
 */
public class ReplyListView extends LinearLayout {

	public interface ReplyItemListener {
		void onItemClick(View v, Comment comment);

		void onLongClick(View v, Comment comment, int position);
	}

	ReplyItemListener replyItemListener;

	public ReplyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Shows the comments in id order (CommentAdapter sorts the given list in place), so a row's
	 * position is also its index in the list.
	 */
	public void setComments(List<Comment> comments) {
		removeAllViews();
		CommentAdapter adapter = new CommentAdapter(getContext(), comments);
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, this);
			ReplyRowListener listener = new ReplyRowListener(this, adapter.getItem(i), i);
			row.setOnClickListener(listener);
			row.setOnLongClickListener(listener);
			addView(row);
		}
	}

	/**
	 * Read at tap time, so it may be set after setComments.
	 */
	public void setOnReplyItemClickListener(ReplyItemListener listener) {
		replyItemListener = listener;
	}
}

final class ReplyRowListener implements View.OnClickListener, View.OnLongClickListener {
	final ReplyListView list;
	private final Comment comment;
	private final int position;

	ReplyRowListener(ReplyListView list, Comment comment, int position) {
		this.list = list;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (list.replyItemListener != null) {
			list.replyItemListener.onItemClick(v, comment);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (list.replyItemListener != null) {
			list.replyItemListener.onLongClick(v, comment, position);
		}
		return true;
	}
}
