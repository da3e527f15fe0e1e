/*
 * Binds a list of Comment objects to list_comment_item rows through CommonAdapter, after sorting
 * that list in place by ascending id when the adapter is built. Each row shows the author's
 * avatar, a name line rendered from HTML font markup, the content and an emptied time field; for
 * type 2 comments the name line joins the author and the replied-to user.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.util.Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommentAdapter extends CommonAdapter<Comment> {

    public CommentAdapter(Context context, List<Comment> data) {
        super(context, R.layout.list_comment_item, data);

        // Sorting reorders the very list the caller passed, since CommonAdapter keeps that
        // reference.
        sortData();
    }

    @Override
    public void bindData(ViewHolder holder, int position) {

        ImageView avatar = (ImageView) holder.getView(R.id.avatar);
        TextView username = (TextView) holder.getView(R.id.username);
        TextView content = (TextView)holder.getView(R.id.content);
        TextView time = (TextView) holder.getView(R.id.time);
        ImageView imgComment = (ImageView) holder.getView(R.id.imgComment);

        // Only the first row shows the imgComment marker; INVISIBLE keeps its space so the rows
        // line up.
        if(position == 0){
            imgComment.setVisibility(View.VISIBLE);
        }else{
            imgComment.setVisibility(View.INVISIBLE);
        }

        Comment comment = getItem(position);

        StringBuilder userInfo = new StringBuilder();

        // Type 2 needs getReplyUserInfo() to be non-null; for names A and B the line reads A, the
        // gray separator, then B.
        if(2 == comment.getType()){

            userInfo.append("<font color='#65c1c1' size='8sp'>" + comment.getUserInfo().getName()+"</font>");
            userInfo.append("<font color='#8a8a8a' size='8sp'>"+" 回复 "+"</font>");
            userInfo.append("<font color='#65c1c1' size='10sp'>" + comment.getReplyUserInfo().getName() + "</font>");

        }else{
            userInfo.append("<font color='#65c1c1' size='10sp'>" + comment.getUserInfo().getName() + "</font>");
        }

        username.setText(Html.fromHtml(userInfo.toString()));
        Util.displayImage(avatar, comment.getUserInfo().getPimg());
        content.setText(comment.getContent());
        // Always cleared, so a recycled row never shows an older time.
        time.setText("");
    }

    // Sorts comments by ascending id; null entries compare as equal
    private void sortData() {
        Collections.sort(mData, new Comparator<Comment>() {
            @Override
            public int compare(Comment o1, Comment o2) {

                int r = 0;
                // For ids 3 and 7 this gives -1, so 3 sorts first; a null on either side gives 0.
                if (o1 == null || o2 == null) {
                } else if (o1.getId() > o2.getId()) {
                    r = 1;
                } else if (o1.getId() == o2.getId()) {
                } else {
                    r = -1;
                }

                return r;
            }
        });
    }

}
