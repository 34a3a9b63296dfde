/*
 * Initialises with a Context, reports a version code and name, and opens a store screen.
 */
package com.ixlania.appwall.it;

import android.content.Context;
import android.os.Bundle;

public interface IBuild {
	public boolean init(Context context);

	public int getVersionCode();

	public String getVersionName();

	public void enterAppStore(Context context, Bundle extras);
}
