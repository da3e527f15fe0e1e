package fm.wawa.music.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;

/**
 * The launcher: shows the server's splash ad, then jumps to MainActivity (on the first run to
 * GuideActivity) after the ad's time, or after the default delay when there is no ad.
 */
public class SplashActivity extends Activity {
	ImageView adImage;
	int delayMillis = 2000;
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		if (actionBar != null)
			actionBar.hide();
		setContentView(R.layout.activity_splash);
		adImage = (ImageView) findViewById(R.id.adImage);
		HttpUtils.getSplashAd(new SplashAdCallback(this));
	}

	void scheduleJump() {
		handler.postDelayed(new SplashJumpRunnable(this), delayMillis);
	}
}
