/*
 * Fills the friends row layout with one user per item: avatar, name with a gender icon, signature,
 * two counts, and a follow button. The button's image and click action come from the item's
 * subscription string. A tap on the button sends a follow or unfollow request for the logged-in
 * account name, but only after the network check passes and the user isn't a visitor. On result
 * code 0 the callback rewrites the item's subscription in place and calls notifyDataSetChanged, so
 * bindData draws the new button state from the same list. Building the adapter also empties the
 * friend message stack held by MessageManager.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Subscription;
import fm.wawa.music.beam.UserBeam;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.message.MessageManager;
import fm.wawa.music.message.MessageStack;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

import java.util.List;

public class FocusAdapter extends CommonAdapter<UserBeam> {

    /**
     * Only the value 1 shows the follow button; every other value hides it in bindData.
     */
    int mTag;

    Context mContext;


    public FocusAdapter(Context context, List<UserBeam> data, int tag) {

        super(context, R.layout.list_friends_item, data);

        this.mContext = context;

        this.mTag = tag;

        // Runs on each construction, so opening this list empties any queued entries in the shared
        // friend message stack.
        checkHasNewFriend();

    }

    @Override
    public void bindData(ViewHolder viewHolder, int position) {

        TextView listenText = (TextView) viewHolder.getView(R.id.friendListenTimes);
        ImageView friendAvatar = (ImageView) viewHolder.getView(R.id.friend_avatar);

        TextView friendName = (TextView) viewHolder.getView(R.id.friend_name);

        TextView friendSig = (TextView) viewHolder.getView(R.id.friend_sig);

        ImageButton button = (ImageButton) viewHolder.getView(R.id.btnAddFriend);

        // The image and listener below are still set while the button is hidden; a GONE view takes
        // no clicks.
        button.setVisibility(mTag == 1 ? View.VISIBLE : View.GONE);

        TextView friendFans = (TextView) viewHolder.getView(R.id.friendFans);

        UserBeam beam = getItem(position);

        // Each item needs a user detail object; a null here throws at the first call that reads
        // it.
        UserInfo user = beam.getUserdetail();

        Util.displayImage(friendAvatar, user.getPimg());

        friendName.setText(user.getName());

        friendSig.setText(user.getSign());

        // equals is called on the literal, so a null gender is handled and, like any value other
        // than 男, gets the woman icon.
        Drawable drawable = "男".equals(user.getGenter()) ? mContext.getResources().getDrawable(R.drawable.personal_man) : mContext.getResources().getDrawable(
                R.drawable.personal_woman);

        friendName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // Both counts are turned into text first; an int passed straight to TextView.setText would
        // be read as a string resource id.
        listenText.setText("" + user.getGdnum());

        friendFans.setText(String.valueOf(user.getFsnum()));

        // Subscription mapping: from or none shows the add icon and follows on tap. both shows the
        // mutual icon and to shows the followed icon, and a tap on either unfollows. A value
        // matching none of the four leaves whatever image and listener the recycled row last had.
        if (Subscription.from.getName().equals(beam.getSubscription()) || Subscription.none.getName().equals(beam.getSubscription())) {

            button.setImageResource(R.drawable.userinfo_focus_add);
            button.setOnClickListener(new ButtonClickListener(beam, ButtonAction.ADD));

        } else if (Subscription.both.getName().equals(beam.getSubscription())) {
            button.setImageResource(R.drawable.userinfo_focus_eachother);
            button.setOnClickListener(new ButtonClickListener(beam, ButtonAction.CANCEL));

        } else if (Subscription.to.getName().equals(beam.getSubscription())) {
            button.setImageResource(R.drawable.userinfo_focus_yes);
            button.setOnClickListener(new ButtonClickListener(beam, ButtonAction.CANCEL));
        }

    }

    private enum ButtonAction {
        CANCEL, ADD
    }

    /**
     * Holds the item and action chosen when the row was bound; each bind makes a new listener, so
     * a tap acts on that row's item.
     */
    private class ButtonClickListener implements View.OnClickListener {

        private UserBeam beam;

        private ButtonAction action;

        public ButtonClickListener(UserBeam beam, ButtonAction action) {
            this.beam = beam;
            this.action = action;
        }

        @Override
        public void onClick(View v) {

            switch (this.action) {
                case CANCEL:
                    // Both checks must pass for either action; a failed network check or a visitor
                    // session makes the tap do nothing here.
                    if (ClickFilter.filterNetwork(mContext) && !Util.isVisitors(mContext))
                        delFriend(beam);
                    break;

                case ADD:
                    if (ClickFilter.filterNetwork(mContext) && !Util.isVisitors(mContext))
                        addFriend(beam);
                    break;
                default:
                    break;
            }

        }

    }

    private void delFriend(final UserBeam beam) {

        HttpUtils.cancelFocusFriend(SharePreferenceUtil.getLoginName(mContext), beam.getUserdetail().getId(), new ICallBack<Result>() {

            @Override
            public void onResult(Result result) {

                // Only code 0 counts as success; any other code leaves the item as it was and
                // shows nothing.
                if (result.getResult() == 0) {

                    // Example: an item at to or both becomes none, so the next bind shows the add
                    // icon; from and none stay unchanged.
                    if (Subscription.to.getName().equals(beam.getSubscription()) || Subscription.both.getName().equals(beam.getSubscription())) {

                        beam.setSubscription("none");

                    }

                    notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Throwable e) {

                // Request failures show the exception message in a toast and leave the item and
                // list untouched.
                LogUtis.showTast(mContext, e.getMessage());

            }

        });

    }

    /**
     * 添加某好友
     */
    public void addFriend(final UserBeam beam) {

        HttpUtils.focusFriend(SharePreferenceUtil.getLoginName(mContext), beam.getUserdetail().getId(), new ICallBack<Result>() {

            @Override
            public void onResult(Result result) {

                if (result.getResult() == 0) {

                    // Follow turns from into both and none into to. For example, a user who
                    // already followed back shows the mutual icon after the refresh; other values
                    // are kept.
                    if (Subscription.from.getName().equals(beam.getSubscription())) {
                        beam.setSubscription("both");
                    } else if (Subscription.none.getName().equals(beam.getSubscription())) {
                        beam.setSubscription("to");
                    }

                    notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Throwable e) {

                LogUtis.showTast(mContext, e.getMessage());

            }

        });

    }

    /**
     * Clears the shared friend stack only when it has entries; the stack object itself stays owned
     * by MessageManager.
     */
    private void checkHasNewFriend() {

        MessageStack stack = MessageManager.getInstance().getFriendStack();
        if (!stack.isEmpty()) {
            stack.clear();
        }

    }

}
