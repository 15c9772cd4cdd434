/*
 * Two static network queries: whether the active connection is up, and which IPv4 address the
 * device holds.
 */
package com.eltalin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtil {

	/**
	 * 是否有已连接的网络
	 */
	public static boolean isNetworkValidate(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A null active network means no connection; an existing network may still be connecting.
		return info != null && info.isConnected();
	}

	/**
	 * The device's first non-loopback IPv4 address, or "127.0.0.1" when there is none.
	 */
	public static String getLocAddress() {
		try {
			// Interfaces and addresses are scanned in the order the system lists them, so the
			// first match wins.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
						return a.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// An enumeration failure falls through to the loopback default.
			e.printStackTrace();
		}
		return "127.0.0.1";
	}
}
