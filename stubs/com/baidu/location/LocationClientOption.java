// Stand-in for the Baidu location SDK's request options (com.baidu.location.LocationClientOption):
// the accuracy mode and whether the street address is wanted.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setIsNeedAddress(boolean need) {
		needAddress = need;
	}
}
