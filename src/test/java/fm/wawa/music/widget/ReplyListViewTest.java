/*
 * Feeds ReplyListView two comments in the order id 7, id 3 and checks the rows and both callbacks.
 * Rows are expected in ascending id order, so row 0 holds comment 3. A tap hands the listener the
 * row's comment. A long press also hands over a position, and that position indexes the caller's
 * original list, not the row order.
 */
package fm.wawa.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.wawa.music.beam.Comment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplyListViewTest {

	/**
	 * Rows follow comment id; a tap hands over the row's comment, and a long press its index in
	 * the share's list, which deleting a comment removes.
	 */
	@Test
	public void rowsReportTheirCommentAndIndex() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Gson's fromJson(String, Type) reads leniently, so the unquoted keys and single-quoted
		// strings here parse.
		List<Comment> comments = new Gson().fromJson(
				"[{id:7,content:'b',type:2,createUser:{id:'u2',name:'B'},replyUser:{id:'u1',name:'A'}},"
						+ "{id:3,content:'a',type:1,createUser:{id:'u1',name:'A'}}]",
				new TypeToken<List<Comment>>() {
				}.getType());
		ReplyListView list = new ReplyListView(activity, null);
		list.setComments(comments);
		final Object[] got = new Object[3];
		list.setOnReplyItemClickListener(new ReplyListView.ReplyItemListener() {
			public void onItemClick(View v, Comment comment) {
				got[0] = comment;
			}

			public void onLongClick(View v, Comment comment, int position) {
				got[1] = comment;
				got[2] = position;
			}
		});
		assertEquals(2, list.getChildCount());
		// Row 1 holds comment 7 even though it came first in the input, so rows follow comment id.
		list.getChildAt(1).performClick();
		assertEquals(7, ((Comment) got[0]).getId());
		list.getChildAt(0).performLongClick();
		// The position from the long press on row 0 points at comment 3, which is index 1 in the
		// comments list, not 0.
		assertSame(comments.get((Integer) got[2]), got[1]);
		assertEquals(3, ((Comment) got[1]).getId());
	}
}
