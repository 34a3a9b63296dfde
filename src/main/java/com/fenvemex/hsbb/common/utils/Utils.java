/*
 * Static helpers that use reflection to call non-public Activity methods which switch a window
 * between translucent and opaque. The file also has a filter that keeps only ASCII letters and
 * digits, an external-storage mount check, and a short Toast. The translucency helpers pick a path
 * by SDK version and swallow every Throwable. Where the hidden methods are missing or blocked,
 * they therefore leave the activity unchanged.
 */
package com.fenvemex.hsbb.common.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.lang.reflect.Method;

public class Utils {

  private Utils() {
  }
  
  public static void convertActivityFromTranslucent(Activity activity) {
      try {
          // This looks up the non-public convertFromTranslucent by name and invokes it on the
          // given activity. Any lookup or invocation failure is ignored.
          Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
          method.setAccessible(true);
          method.invoke(activity);
      } catch (Throwable t) {
      }
  }

  public static void convertActivityToTranslucent(Activity activity) {
      // From Lollipop on, the hidden convertToTranslucent also takes the activity's
      // ActivityOptions, so a different reflective signature is needed.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          convertActivityToTranslucentAfterL(activity);
      } else {
          convertActivityToTranslucentBeforeL(activity);
      }
  }

  public static void convertActivityToTranslucentBeforeL(Activity activity) {
      try {
          Class<?>[] classes = Activity.class.getDeclaredClasses();
          Class<?> translucentConversionListenerClazz = null;
          // The nested listener type is found by a fragment of its simple name, because it can't
          // be referenced at compile time. If more than one class matches, the last match wins.
          for (Class clazz : classes) {
              if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                  translucentConversionListenerClazz = clazz;
              }
          }
          Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                  translucentConversionListenerClazz);
          method.setAccessible(true);
          // A null listener is passed, so no completion callback comes back.
          method.invoke(activity, new Object[] {
              null
          });
      } catch (Throwable t) {
      }
  }

  private static void convertActivityToTranslucentAfterL(Activity activity) {
      try {
          // The activity's current options are read through the hidden getActivityOptions and
          // passed on to convertToTranslucent.
          Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
          getActivityOptions.setAccessible(true);
          Object options = getActivityOptions.invoke(activity);

          Class<?>[] classes = Activity.class.getDeclaredClasses();
          Class<?> translucentConversionListenerClazz = null;
          for (Class clazz : classes) {
              if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                  translucentConversionListenerClazz = clazz;
              }
          }
          Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                  translucentConversionListenerClazz, ActivityOptions.class);
          convertToTranslucent.setAccessible(true);
          convertToTranslucent.invoke(activity, null, options);
      } catch (Throwable t) {
      }
  }

  /**
   * 函数作用：只保留字符串里的数字和字母.
   */
  public static String patternNumber(String source) {
    // For example, "A-1 b_2" becomes "A1b2". Non-ASCII letters and digits are removed as well.
    return source.replaceAll("[^a-zA-Z0-9]", "");
  }
  
  /**
   * 函数作用：判断sd卡是否存在.
   */
  public static boolean existSDCard() {

    // Only the fully mounted state counts, so a read-only mount returns false.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

      return true;

    } else

      return false;

  }
  public static void shortToast(Context context,String want){
    Toast.makeText(context, want, Toast.LENGTH_SHORT).show();
  }
}
