/*
 * Animator listener bound to the ConnectWifiView passed in; all four lifecycle callbacks are
 * native, so their JNI bodies decide how the view reacts to the animation.
 */
package com.fenvemex.hsbb.views.widget;

import a.does.not.Exists0;

import android.animation.Animator;
import android.os.Build;

import com.ali.fixHelper;

class ConnectWifiView$1
  implements Animator.AnimatorListener
{
  /**
   * Outer view the callbacks act on, set once by the constructor.
   */
  ConnectWifiView this$0;

  static
  {
    fixHelper.fixfunc(new int[]{3988, 3989, 3990, 3991, 3992});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ConnectWifiView$1(ConnectWifiView connectWifiView)
  {
    this.this$0 = connectWifiView;
  }

  public native void onAnimationCancel(Animator animator);

  public native void onAnimationEnd(Animator animator);

  public native void onAnimationRepeat(Animator animator);

  public native void onAnimationStart(Animator animator);
}
