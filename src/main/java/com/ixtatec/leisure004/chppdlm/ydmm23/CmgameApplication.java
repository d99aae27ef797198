/*
 * Loads the native library megjb when the application is created.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
