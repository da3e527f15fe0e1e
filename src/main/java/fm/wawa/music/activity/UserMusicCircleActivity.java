/*
 * Shows one user's music circle feed by hosting a ShareListFragment for that user, and keeps the
 * title-bar play button in step with the player. launch passes the UserInfo as the "user" extra.
 * onCreate reads it, picks a title for the login user or by gender, and subscribes to player
 * events until onDestroy.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import de.greenrobot.event.EventBus;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.Util;

/**
 * @ClassName: UserMusicCircleActivity
 * @Description: 个人动态界面
 * 
 */
public class UserMusicCircleActivity extends BaseActivity {

	private UserInfo userInfo;

	public static void launch(Context context, UserInfo userInfo ) {
		Intent intent = new Intent(context, UserMusicCircleActivity.class);
		intent.putExtra("user", userInfo);
		// The context must be an Activity, since it is cast to run the slide-in transition.
		context.startActivity(intent);
		((Activity) context)
				.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = (UserInfo) getIntent()
				.getSerializableExtra("user");

		// The login user gets the "my" title and other users get a title chosen by gender; any
		// other gender value leaves the title unchanged.
		if (Util.isLoginUser(this, userInfo.getId()
				)) {
			setTitleText("我的音乐圈");
		} else {
			if (userInfo.getGenter().equals("男")) {
				setTitleText("他的音乐圈");
			} else if (userInfo.getGenter().equals("女")) {
				setTitleText("她的音乐圈");
			}
		}
		// Sets the button from the current playback state, because events only report later
		// changes.
		if (WawaApplication.getInstance()
				.getPlaybackController().isPlaying()) {
			setPlaySelected();
		} else {
			clearPlaySelected();
		}
		showPlayButton();
		setContentView(R.layout.activity_user_music_circle);
		Bundle circleBundle = new Bundle();
		circleBundle.putString("mTag", "UserMusicCircleActivity");
		circleBundle.putSerializable("user", userInfo);
		// The source is passed by enum name, and the fragment receives the same user object.
		circleBundle.putString("action", ShareListFragment.ShareSource.FROM_USER.name());
		ShareListFragment circle = ShareListFragment
				.newInstance(circleBundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, circle).commit();

		EventBus.getDefault().register(this, "onMessageNotify",
				PlayerEvent.class);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// Event Bus 订阅函数
	public void onMessageNotify(PlayerEvent event) {
		// PLAYING and STOP toggle the play button; other events are ignored.
		switch (event) {
		case PLAYING:
			setPlaySelected();
			break;
		case STOP:
			clearPlaySelected();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRightClick(View view) {
		super.onRightClick(view);
		// The right title button opens the player screen.
		PlayerActivity.start(UserMusicCircleActivity.this);
	}
}
