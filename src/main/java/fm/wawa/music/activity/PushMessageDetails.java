/*
 * Detail screen for one shared item. It takes a share id from the launching intent and asks
 * HttpUtils.getShareByID for the share; the static showShare then fills the views, hiding the
 * image, remarks, track, article, area and comment sections when the share lacks them. The track
 * block plays the share's single track through the application's playback controller, and the play
 * checkbox follows PLAYING and STOP events from the EventBus. Praise, comment and reply actions
 * use listener objects built in showShare, and showCommentPopup opens the reply box for them.
 * refreshPraises lets outside code redraw the praise row.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.PraiseAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.beam.Share;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.TimeUtils;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.ReplyListView;
import fm.wawa.music.widget.ReplyPopupWindow;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息面板
 * 
 */
public class PushMessageDetails extends BaseActivity {

	View loadingView;
	ImageView userAvatar;
	TextView userName;
	TextView shareThought;
	TextView shareType;
	TextView createDate;
	TextView songName;
	TextView singerName;
	CheckBox trackPlayCheck;
	ImageView trackBackground;
	LinearLayout articleInfo;
	LinearLayout trackInfo;
	private LinearLayout articleDescLayout;
	View followersLayout;
	ImageView articleImage;
	TextView articleTitle;
	TextView articleDescription;
	TextView followersText;
	private HListView praiseList;
	View divider;
	ReplyListView commentList;
	Button commentButton;
	Button praiseButton;
	TextView areaText;

	ImageView shareImage;
	private TextView removeView;
	/**
	 * Share id as a string, read from the "data" extra that start() writes. When it is empty or
	 * absent, no request is made.
	 */
	private String dataId;
	private UserInfo currentUser;
	private PraiseAdapter praiseAdapter = null;
	/**
	 * At most one popup is kept; showCommentPopup dismisses the one showing before it builds
	 * another.
	 */
	ReplyPopupWindow commentPopup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushmessage_details);
		dataId = getIntent().getStringExtra("data");
		showPlayButton();
		
		setTitleText("详情");
		loadingView = findViewById(R.id.view_loading);
		shareImage = (ImageView)findViewById(R.id.share_image);
		shareThought = (TextView)findViewById(R.id.share_thought);
		songName = (TextView)findViewById(R.id.song_name);
		userName = (TextView)findViewById(R.id.user_name);
		singerName = (TextView)findViewById(R.id.singer_name);
		shareType = (TextView)findViewById(R.id.share_type);
		trackBackground = (ImageView)findViewById(R.id.trackPlay_bg);
		praiseList = (HListView)findViewById(R.id.musicCircleHlist);
		createDate = (TextView)findViewById(R.id.create_date);
		
		trackInfo = (LinearLayout)findViewById(R.id.track_info);
		articleDescLayout = (LinearLayout)findViewById(R.id.ll_article_desc);
		trackPlayCheck = (CheckBox)findViewById(R.id.trackPlay);
		
		divider = findViewById(R.id.musicCircleLine);
		
		articleInfo = (LinearLayout)findViewById(R.id.article_info);
		articleImage = (ImageView)findViewById(R.id.article_image);
		articleTitle = (TextView)findViewById(R.id.article_title);
		articleDescription = (TextView)findViewById(R.id.article_description);
		
		userAvatar = (ImageView)findViewById(R.id.sticker);
		followersLayout = (LinearLayout)findViewById(R.id.ll_followers);
		commentList = (ReplyListView)findViewById(R.id.comment_list);
		commentButton = (Button)findViewById(R.id.btnComment);
		praiseButton = (Button)findViewById(R.id.btnParise);

		followersText = (TextView)findViewById(R.id.followers);
		areaText = (TextView)findViewById(R.id.area);
		removeView = (TextView)findViewById(R.id.btnRemove);
		// The remove action stays hidden on this screen.
		removeView.setVisibility(View.GONE);

		if (!StringUtils.isEmpty(dataId)) {
			// The views stay unfilled until ShareResultCallback receives the share.
			HttpUtils.getShareByID(dataId, new ShareResultCallback(this));
		}
		
		// Subscribes onMessageNotify by name for PlayerEvent posts, so the play checkbox follows
		// the player while this screen is registered.
		EventBus.getDefault().register(this, "onMessageNotify", PlayerEvent.class);
	}
	
	public void onMessageNotify(PlayerEvent evt) {
		// Only PLAYING and STOP change the play state; other events are ignored.
		switch (evt) {
		case PLAYING:
			setPlaySelected();
			break;
		case STOP:
			clearPlaySelected();
			break;
		}
	}
	
	/**
	 * 将分享内容填充到页面
	 */
	static void showShare(PushMessageDetails details, Activity activity, Share share) {
		// The starting play state is read from the controller, because player events only report
		// later changes.
		if (WawaApplication.getInstance().getPlaybackController().isPlaying()) {
			details.setPlaySelected();
		} else {
			details.clearPlaySelected();
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		details.createDate.setText(TimeUtils.getTimeAgo(share.getCreateDate(), activity));
		// The photo is shown only when it is non-empty and is not the literal text "null".
		// Otherwise its view is hidden, so no earlier image stays on screen.
		if (!StringUtils.isEmpty(share.getFphoto()) && !"null".equals(share.getFphoto())) {
			details.shareImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage(share.getFphoto(), details.shareImage);
			details.shareImage.setOnClickListener(new ShareImageClickListener(details, activity, share));
		} else {
			details.shareImage.setVisibility(View.GONE);
		}
		// Null remarks hide the thought line, but an empty string still shows it.
		if (share.getRemarks() != null) {
			details.shareThought.setVisibility(View.VISIBLE);
			details.shareThought.setText(share.getRemarks());
		} else {
			details.shareThought.setVisibility(View.GONE);
		}
		Track track = share.getTrack();
		if (track != null) {
			details.trackInfo.setVisibility(View.VISIBLE);
			details.songName.setText(track.getName());
			if (track.getAutor() == null) {
				details.singerName.setVisibility(View.GONE);
			} else {
				details.singerName.setVisibility(View.VISIBLE);
				details.singerName.setText(track.getAutor());
			}
			imageLoader.displayImage(track.getImage(), details.trackBackground);
			// The listener is an inner class created through details and holds this track and
			// checkbox. setChecked copies the track's selected flag, which the listener updates.
			details.trackPlayCheck.setOnClickListener(details.new TrackPlayClickListener(track, details.trackPlayCheck));
			details.trackPlayCheck.setChecked(track.isSelected());
		} else {
			details.trackInfo.setVisibility(View.GONE);
		}
		UserInfo userInfo = share.getUserInfo();
		// Source type 0 gets the music label. Type 2 picks a label from the article's category
		// name and falls back to the 艺文 label for any name not matched. Any other type leaves the
		// label as the layout set it.
		switch (share.getSourcetype()) {
		case 0:
			details.shareType.setText("分享音乐");
			break;
		case 2: {
			String name = share.getArticle().getCategory().getName();
			if (name.equals("乐人")) {
				details.shareType.setText("分享乐人");
				break;
			}
			if (name.equals("应用")) {
				details.shareType.setText("分享应用");
				break;
			}
			if (name.equals("有品")) {
				details.shareType.setText("分享有品");
				break;
			}
			details.shareType.setText("分享艺文");
			break;
		}
		default:
			break;
		}
		// With no user info, the name and avatar keep their layout content and the avatar gets no
		// click listener.
		if (userInfo != null) {
			details.userName.setText(userInfo.getName());
			imageLoader.displayImage(userInfo.getPimg(), details.userAvatar);
			details.userAvatar.setOnClickListener(new ShareUserClickListener(details, activity, userInfo));
		}
		Article article = share.getArticle();
		if (article != null) {
			details.articleInfo.setVisibility(View.VISIBLE);
			imageLoader.displayImage(article.getImage(), details.articleImage);
			details.articleTitle.setText(article.getTitle());
			if (article.getDescription() != null) {
				details.articleDescription.setText(article.getDescription());
			} else {
				// Cleared explicitly so that a missing description shows nothing.
				details.articleDescription.setText("");
			}
			details.articleInfo.setOnClickListener(new PushMessageArticleClickListener(details, article, activity));
		} else {
			details.articleInfo.setVisibility(View.GONE);
		}
		details.showPraises(details.followersText, share);
		if (StringUtils.isEmpty(share.getArea())) {
			details.areaText.setVisibility(View.GONE);
		} else {
			details.areaText.setVisibility(View.VISIBLE);
			details.areaText.setText(share.getArea());
		}
		details.praiseButton.setSelected(share.isDZ());
		// The reply-item listener and the comment-button listener below share this one callback,
		// so both posting paths end in the same handling.
		CommentPostCallback commentCallback = new CommentPostCallback(details, share, activity);
		if (share.getComment() != null) {
			details.commentList.setVisibility(View.VISIBLE);
			details.commentList.setComments(share.getComment());
		} else {
			details.commentList.setVisibility(View.GONE);
		}
		details.commentList.setOnReplyItemClickListener(new ReplyItemClickListener(details, activity, share, commentCallback));
		details.commentButton.setOnClickListener(new PostCommentClickListener(details, activity, share, commentCallback));
		details.praiseButton.setOnClickListener(new PraiseClickListener(details, activity, share));
		// The followers block is hidden only when there are neither comments nor praises; a null
		// comment list counts as none.
		if ((share.getComment() == null || share.getComment().size() <= 0) && share.getPraises().size() <= 0) {
			details.followersLayout.setVisibility(View.GONE);
		} else {
			details.followersLayout.setVisibility(View.VISIBLE);
		}
	}
	
	static void refreshPraises(PushMessageDetails details, TextView praiseTxt, Share share) {
		// Static entry to the private showPraises for code that holds only a details reference.
		details.showPraises(praiseTxt, share);
	}
	
	/**
	 * Writes the praise count, copies the praisers into a new list, and installs a fresh
	 * PraiseAdapter and item listener on the horizontal list on every call. The divider is shown
	 * when there is at least one praiser, and this method does not hide it when the count is zero.
	 */
	private void showPraises(TextView praiseTxt, Share share) {
        int count = share.getPraises().size();
        praiseTxt.setText(count + "");
        
        List<UserInfo> praiseList = new ArrayList<UserInfo>();
        for (int i = 0; i < count; i++) {
            currentUser = share.getPraises().get(i);
            praiseList.add(currentUser);
        }

        praiseAdapter = new PraiseAdapter(this, praiseList);
        this.praiseList.setAdapter(praiseAdapter);
        this.praiseList.setVisibility(View.VISIBLE);
        if (praiseList.size() > 0) {
            divider.setVisibility(View.VISIBLE);
        }
        this.praiseList.setOnItemClickListener(new UserItemClickListener(this, praiseList));
    }
	
	/**
	 * 弹出评论输入框，回复自己的评论时不弹出
	 */
	static void showCommentPopup(PushMessageDetails details, Context context, Share share, ICallBack back, Comment comment) {
		// Any popup already showing is dismissed first, so only one is open.
		if (details.commentPopup != null && details.commentPopup.isShowing()) {
			details.commentPopup.dismiss();
		}
		// Opens for a new comment (comment is null) or for a reply to another user's comment, as
		// judged by Util.isLoginUser.
		if (comment == null || !Util.isLoginUser(context, comment.getUserInfo())) {
			details.commentPopup = new ReplyPopupWindow(context, share, comment, back);
			// Focusable so the edit box inside can take input. The soft input mode resizes the
			// window and keeps the keyboard up.
			details.commentPopup.setFocusable(true);
			details.commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			// Anchored at bottom centre to the R.id.main view of the given context, which must be
			// an Activity.
			View parent = ((Activity) context).findViewById(R.id.main);
			details.commentPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			details.commentPopup.showKeyboard();
		}
	}
	
	@Override
	public void onRightClick(View v) {
		// The top-right action opens the player screen.
		PlayerActivity.start(this);
	}
	
	private final class TrackPlayClickListener implements View.OnClickListener {

		private Track track;
		private CheckBox checkBox;
		
		public TrackPlayClickListener(Track track, CheckBox checkBox) {
			this.track = track;
			this.checkBox = checkBox;
		}
		
		@Override
		public final void onClick(View v) {
			// A CheckBox flips its checked state before onClick runs, so checked here means the
			// user has just asked to play.
			if (checkBox.isChecked()) {
				// Replaces the current playlist with one holding only this track, paired with an
				// empty Album.
				Playlist playlist = new Playlist();
				playlist.addTrack(track, new Album());
				WawaApplication.getInstance().setCurrentPlaylist(playlist);
				WawaApplication.getInstance().getPlaybackController().isPlaying();
				WawaApplication.getInstance().getPlaybackController().setPlaylist(playlist);
				WawaApplication.getInstance().getPlaybackController().play();
				// showShare copies this flag into the checkbox when it fills the views.
				track.setSelected(true);
			} else {
				// Unchecking stops the controller, whatever it is playing.
				WawaApplication.getInstance().getPlaybackController().stop();
				track.setSelected(false);
			}
		}
		
	}
	
	/**
	 * 启动用户消息的详情页面
	 * @param context
	 * @param message
	 */
	public static void start(Context context, PushMessage message) {
		// Turned into a string because onCreate reads the extra with getStringExtra. An extra of
		// another type would come back null and skip the request.
		String value = message.getContent().getId()+"";
		Intent intent = new Intent(context, PushMessageDetails.class);
		intent.putExtra("data", value);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_bottom_in, 0);
	}
	
}
