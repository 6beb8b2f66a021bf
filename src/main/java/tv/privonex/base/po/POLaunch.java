/*
 * Keeps one static start-time string shared across the whole process.
 */
package tv.privonex.base.po;

public class POLaunch {

    public static String startTime;

}
