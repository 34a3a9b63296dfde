/*
 * Runnable holding the UpdataDialog passed to its constructor, so its native run can reach that
 * dialog.
 */
package com.fenvemex.hsbb.views.widget;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class UpdataDialog$1
  implements Runnable
{
  UpdataDialog this$0;

  static
  {
    fixHelper.fixfunc(new int[]{3263, 3264});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  UpdataDialog$1(UpdataDialog dialog)
  {
    this.this$0 = dialog;
  }

  public native void run();
}
