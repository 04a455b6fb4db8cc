/*
 * Holds the parts of a reverse-geocoded location and builds a display address from them.
 */
package com.ixrotra.entity;

/**
 * 逆地址解析得到的位置。
 */
public class Position {
	private String address;
	private String countryName;
	private String administrativeAreaName;
	private String localityName;
	private String dependentLocalityName;
	private String streetName;

	public Position(String address, String countryName, String administrativeAreaName,
			String localityName, String dependentLocalityName, String streetName) {
		this.address = address;
		this.countryName = countryName;
		this.administrativeAreaName = administrativeAreaName;
		this.localityName = localityName;
		this.dependentLocalityName = dependentLocalityName;
		this.streetName = streetName;
	}

	/**
	 * 省、市、区和街道连成的地址；没有街道时为解析返回的整条地址。
	 */
	public String getFullAddress() {
		// Only a null street falls back to the whole address. With a street, the area, locality,
		// sub-locality and street are joined with no separators; for example, A, B, C and D give
		// ABCD.
		if (streetName == null) {
			return address;
		}
		return administrativeAreaName + localityName + dependentLocalityName + streetName;
	}
}
