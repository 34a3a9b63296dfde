/*
 * Hosts the SDK's long-running connection service. onCreate publishes the running object in a
 * static field, sets up helpers and configuration, creates and initialises ServiceCore, attaches a
 * notifier to its event source and starts a worker thread; onDestroy tears these down and clears
 * the static field. Bound clients reach it through ServiceBinder, which either logs a test line or
 * applies a JSON list of strings.
 */
package com.garlera.sdk.metro.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.garlera.sdk.metro.common.AppContextHolder;
import com.garlera.sdk.metro.common.StringArrayUtil;
import com.garlera.sdk.metro.config.ConfigManager;
import com.garlera.sdk.metro.config.ConfigStore;
import com.garlera.sdk.metro.remote.ServiceStub;
import com.garlera.sdk.metro.services.core.ServiceCore;
import com.garlera.sdk.metro.services.core.WorkerThread;
import com.garlera.sdk.metro.support.MetroHelper;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * pw连接服务
 */
public class ConnectionService extends Service {

    /**
     * Broadcast actions for service-side and frontend events; PwServiceReceiver matches intents
     * against SERVICE_EVENT_ACTION.
     */
    public static String SERVICE_EVENT_ACTION = "com.garlera.sdk.service.event";
    public static String FRONTEND_EVENT_ACTION = "com.garlera.sdk.frontend.event";
    /**
     * Non-null only between onCreate and onDestroy, and read by other classes as the "service is
     * running" flag.
     */
    public static ConnectionService instance;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 4;
    WorkerThread workerThread;
    Messenger messenger = new Messenger(new IncomingHandler(this));
    private ServiceBinder binder = new ServiceBinder();
    UUID uuid;
    private ConfigStore configStore;
    private MetroHelper helper;
    private ServiceNotifier notifier;
    private ServiceHelper serviceHelper;


    public ServiceHelper getServiceHelper() {
        return serviceHelper;
    }

    /**
     * Returns the static field, so it gives null once the service is destroyed even when called on
     * a live object.
     */
    public ConnectionService getInstance() {
        return instance;
    }

    /**
     * Calling startService while the service runs does not create a second instance; onCreate runs
     * once per instance.
     */
    public static void startConnection(Context context) {
        context.startService(new Intent(context, ConnectionService.class));
    }

    public static void stopConnection(Context context) {
        context.stopService(new Intent(context, ConnectionService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null)
            binder = new ServiceBinder();
        return binder;
    }

    int counter = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The result is the default from Service, which asks the system to restart the service if
        // it is killed.
        return super.onStartCommand(intent, 1, startId);


    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so code run by the helpers initialised below can already find the running
        // service.
        instance = this;
        serviceHelper = ServiceHelper.create(this);
        ConfigManager.getInstance().init(this);
        AppContextHolder.getApplicationContext();
        AppContextHolder.setContext(this);
        MetroHelper.init(this);
        // ServiceCore must exist before the notifier asks for its event source, and init is called
        // only after the notifier is attached.
        ServiceCore.create(this);
        notifier = new ServiceNotifier(ServiceCore.getInstance().getEventSource(), this);
        ServiceCore.getInstance().init();
        workerThread = new WorkerThread();
        workerThread.start();
    }


    @Override
    public void onDestroy() {
        // Teardown runs in roughly reverse order of setup: notifier detached before ServiceCore is
        // released, helper and thread cleared, static field cleared last.
        super.onDestroy();
        notifier.onDestroy();
        ServiceCore.release();
        this.serviceHelper.destroy();
        this.serviceHelper = null;
        this.workerThread.stop();

        this.workerThread = null;
        instance = null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void queryPowerManager() {
        PowerManager powerManager = (PowerManager) this.getSystemService(
                Context.POWER_SERVICE);
    }

    private void testInService() {
        Log.e("ConnectionService", "LHR--- testInService");
    }

    /**
     * Parses a JSON array such as ["a","b"] into a String[] and passes that one array as all three
     * arguments of StringArrayUtil.apply. It is skipped when the service is not running or the
     * text is empty, and malformed JSON is only printed.
     */
    private void applyJsonList(String json) {
        if (instance == null) {
            return;
        }
        if (TextUtils.isEmpty(json))
            return;
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<String> ipAddressList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // getString converts non-string elements to text, so a number element 5 becomes
                // "5".
                String entry = array.getString(i).toString();
                ipAddressList.add(entry);
            }
            String[] iplist = (String[]) ipAddressList
                    .toArray(new String[ipAddressList.size()]);
            StringArrayUtil.apply(iplist, iplist, iplist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder handed to clients; its calls arrive on binder threads and delegate to private methods
     * of the enclosing service.
     */
    class ServiceBinder extends ServiceStub {

        @Override
        public void onTest() {
            testInService();
        }

        @Override
        public void onApplyList(String responses) throws RemoteException {
            applyJsonList(responses);
        }


    }
}
