package fm.wawa.music.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Finds where the phone is, through the Baidu location client, and writes the place into a view.
 */
public final class LocationManager {

	/** Shown when no place was found; profiles treat it as no address. */
	static final String NO_LOCATION = "无法获取位置信息";

	private final LocationClient client;

	private LocationManager(Context context) {
		client = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		client.setLocOption(option);
	}

	public static LocationManager newInstance(Context context) {
		return new LocationManager(context);
	}

	/**
	 * Shows the view with "定位中..." and starts locating. The first answer replaces the text with
	 * the city ("深圳市") and sets the view's tag to true, or with NO_LOCATION and tag false when
	 * the city is unknown, and stops the client.
	 */
	public void getAddress(final TextView view) {
		view.setVisibility(View.VISIBLE);
		view.setText("定位中...");
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				client.stop();
				String city = location == null ? null : location.getCity();
				if (StringUtils.isEmpty(city)) {
					view.setText(NO_LOCATION);
					view.setTag(false);
				} else {
					view.setText(city);
					view.setTag(true);
				}
			}
		});
		client.start();
	}

	public void stop() {
		client.stop();
	}
}
