package com.fenvemex.infoflow.activities;

import android.app.Activity;

/**
 * The red-packet activity page that the channel sites open for their "redpacketactivity" item.
 * Its page is not in this tree: an empty screen.
 */
public class RedPacketActivity extends Activity {
}
