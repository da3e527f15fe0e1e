// Stand-in for the Baidu location SDK's location (com.baidu.location.BDLocation): coordinates and,
// when the options asked for it and the device's geocoder knew it, the address.
package com.baidu.location;

public class BDLocation {
	double latitude;
	double longitude;
	String addrStr;
	String city;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}
}
