// Stand-in for the Baidu location SDK's location (com.baidu.location.BDLocation): the city, when the
// options asked for the address and the device's geocoder knew it.
package com.baidu.location;

public class BDLocation {
	String city;

	public String getCity() {
		return city;
	}
}
