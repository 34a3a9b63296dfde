/*
 * Wires up the engine's buses. initBus registers six buses with Engine.busManager, each keyed by
 * its class's simple name, and then initialises the engine. reSetEngine re-runs the engine's
 * initEngine with a new context and config.
 */
package com.fenvemex.infoflow.biz.helper;

import android.content.Context;

import com.fenvemex.infoflow.AppConfig;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.bus.VCAdStatisticBus;
import com.fenvemex.infoflow.biz.bus.VCAppStatisticBus;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.biz.bus.VCNewsDbBus;
import com.fenvemex.infoflow.biz.bus.VCServiceBus;
import com.fenvemex.infoflow.biz.bus.VCViewEventBus;

public class BusHelper {

	public static void reSetEngine(Context context, AppConfig config) {
		Engine.getInstance().initEngine(context, config);
	}

	public static void initBus() {
		// The key is the class's simple name, for example "VCMainBus".
		Engine.busManager.addBus(VCMainBus.class.getSimpleName(), new VCMainBus());
		Engine.busManager.addBus(VCServiceBus.class.getSimpleName(), new VCServiceBus());
		Engine.busManager.addBus(VCAdStatisticBus.class.getSimpleName(), new VCAdStatisticBus<>());
		Engine.busManager.addBus(VCAppStatisticBus.class.getSimpleName(), new VCAppStatisticBus());
		Engine.busManager.addBus(VCViewEventBus.class.getSimpleName(), new VCViewEventBus());
		Engine.busManager.addBus(VCNewsDbBus.class.getSimpleName(), new VCNewsDbBus());

		// This runs only after all six buses are added, so every bus is registered before the
		// engine's init call.
		Engine.getInstance().init(null);
	}
}
