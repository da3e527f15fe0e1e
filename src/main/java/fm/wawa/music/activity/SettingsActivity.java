/*
 * Hosts SettingFragment as the whole content of the activity and keeps the play indicator in step
 * with playback through PlayerEvent posts on EventBus. It also supplies the handlers for clearing
 * the cache, opening the about page and sending feedback.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import fm.wawa.music.CacheUtil;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.ClickFilter;

public class SettingsActivity extends BaseActivity {

	/**
	 * The context must be an Activity, because the cast used for the slide-in transition throws
	 * otherwise.
	 */
	public static void launch(Context activity) {
		Intent intent = new Intent(activity, SettingsActivity.class);
		activity.startActivity(intent);
		((Activity)activity).overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingFragment settingFragment = new SettingFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(android.R.id.content, settingFragment);
		transaction.commit();
		setTitleText("设置");
		// Registered here and unregistered in onDestroy. The check below sets the initial
		// indicator, since events only report changes that happen later.
		EventBus.getDefault().register(this);

		if(WawaApplication.getInstance().getPlaybackController().isPlaying()){
			setPlaySelected();
		}else{
			clearPlaySelected();
		}
	}

	@Override
	public void onRightClick(View view) {
		super.onRightClick(view);
		PlayerActivity.start(SettingsActivity.this);
	}

	/**
	 * EventBus delivers to methods named onEventMainThread on the main thread; only PLAYING and
	 * STOP change the indicator.
	 */
	public void onEventMainThread(PlayerEvent event) {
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
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * 清除缓存
	 */
	public void cleanData(View v) {
		// The cache is cleared first and then measured again, so the label shows the size after
		// clearing. The cacheSize view is found through the activity because the fragment's view
		// is part of the activity's hierarchy.
		CacheUtil.clearCache(this);
		String cacheSize = null;
		try {
			cacheSize = CacheUtil.getCacheSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView)findViewById(R.id.cacheSize)).setText(cacheSize);
		Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 跳转到关于页面
	 */
	public void about(View v) {
		AboutActivity.start(this);
	}

	/**
	 * 跳转到建议反馈页面
	 */
	public void feedBack(View v) {
		if(ClickFilter.filterNetwork(SettingsActivity.this)) {
			FeedBackActivity.start(this);
		}
	}
}
