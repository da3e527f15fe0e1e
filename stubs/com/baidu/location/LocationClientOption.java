// Stand-in for the Baidu location SDK's request options (com.baidu.location.LocationClientOption):
// whether the address is wanted. Every accuracy mode takes Android's last known location.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	public void setIsNeedAddress(boolean need) {
		needAddress = need;
	}
}
