/*
 * Stand-in for JCore's JCoreInterface (JCore, JPush's core SDK, is not served).
 * getReportTime() gave the current time in seconds as the SDK knew it; here that is the device's clock.
 */
package cn.jiguang.api;

public class JCoreInterface {
    public static long getReportTime() {
        return System.currentTimeMillis() / 1000;
    }
}
