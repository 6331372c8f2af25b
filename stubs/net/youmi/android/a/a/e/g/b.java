/*
 * Plain stand-in for the ad SDK's ad source, which the SDK's task class f takes.
 */
package net.youmi.android.a.a.e.g;

public class b {
}
