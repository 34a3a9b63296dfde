/*
 * Singleton function that reads the platform tap timeout on every invocation.
 */
package com.syvovan.metro.widget.metro

import android.view.ViewConfiguration

private object MetroViewClickTimeProvider : Function0<Int> by ({ ViewConfiguration.getTapTimeout() })
