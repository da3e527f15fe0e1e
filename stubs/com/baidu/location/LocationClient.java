// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). There is no Baidu
// location service here and nothing goes outward: start() hands the listeners, on the main thread,
// the newest location Android's own LocationManager last knew (with its city from Android's Geocoder
// when the options ask for the address), or, when it knows none, a failed fix: a location without a city.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = lastKnownLocation();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return new BDLocation();
		}
		Location newest = null;
		for (String provider : manager.getProviders(false)) {
			Location known;
			try {
				known = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				known = null;
			}
			if (known != null && (newest == null || known.getTime() > newest.getTime())) {
				newest = known;
			}
		}
		BDLocation location = new BDLocation();
		if (newest != null && option.needAddress && Geocoder.isPresent()) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(newest.getLatitude(),
						newest.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					location.city = addresses.get(0).getLocality();
				}
			} catch (IOException e) {
				// no address: a location without a city is reported
			}
		}
		return location;
	}
}
