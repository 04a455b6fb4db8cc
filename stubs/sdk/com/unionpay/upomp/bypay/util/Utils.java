// Stand-in for the UnionPay UPOMP plug-in's utilities: the host package in which the plug-in finds its resources by name.
package com.unionpay.upomp.bypay.util;

/**
 * Keeps one package name in a static field; getPackageName gives null until setPackageName is
 * called.
 */
public class Utils {
	private static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}

	public static String getPackageName() {
		return packageName;
	}
}
