/*
 * Declares JNI entry points into the native game library, through which Java reports purchase
 * outcomes and coin rewards.
 */
package com.brilevan.hsod0421;

public class NativeUtils {
	public static native void lt_moreGameCoinsSuccess(int coins);
	
	public static native void iapResultCancel(int shopIndex);
	public static native void iapResultFailed(int shopIndex);
	public static native void iapResultSuccess(int shopIndex);
	
	
}
