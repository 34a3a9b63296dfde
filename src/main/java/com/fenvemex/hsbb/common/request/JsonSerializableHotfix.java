/*
 * Removes one stored entry from SharedPreferences. If no key equals getEntity(), the first String
 * value that checkKey accepts is removed together with its key_ver companion, and commit writes
 * the change synchronously.
 */
package com.fenvemex.hsbb.common.request;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public abstract class JsonSerializableHotfix implements JsonSerializable{
	public void hotfix(SharedPreferences settings){
		Map<String, ?> settingsMap = settings.getAll();
		Set<String> keySet = settingsMap.keySet();
		if(keySet.contains(getEntity()))
			return;

		for(String key : keySet) {
			try {
				String value = settings.getString(key, "");
				if(checkKey(value)) {
					settings.edit()
							.remove(key)
							.remove(key + "_ver")
							.commit();
					break;
				}
			} catch(Exception e) {

			}
		}
	}

	protected abstract boolean checkKey(String value);
}
