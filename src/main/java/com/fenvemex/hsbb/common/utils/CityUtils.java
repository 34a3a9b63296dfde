/*
 * Looks up a city code in the cityCode.txt asset, using the application context from
 * ContextManager. It returns the first comma field of the first matching line, or an empty string.
 */
package com.fenvemex.hsbb.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CityUtils {

	public static String getCityCode(String cityName) {
		String result = "";
		try {
			InputStream is = ContextManager.getAppContext().getAssets()
					.open("cityCode.txt");
			BufferedReader br = new BufferedReader(
					new InputStreamReader(is));
			String line = "";
			try {
			while ((line = br.readLine()) != null) {
				// This is a substring match, so any line that merely contains the name counts.
				if (line.contains(cityName)) {
					String[] data = line.split(",");
					result = data[0];
					return result;
				}
			}
			} finally {
				br.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
