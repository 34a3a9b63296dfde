/* Stand-in for JPush's JCommonService (JPush is not served): the SDK's keep-alive service, idle here. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
