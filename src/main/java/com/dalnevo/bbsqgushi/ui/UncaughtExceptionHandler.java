/*
 * Ends the app through killProcess on its own pid instead of rethrowing. SearchTest checks that
 * this kill happens after SearchUI starts.
 */
package com.dalnevo.bbsqgushi.ui;

import android.content.Context;

/**
 * Prints the trace of an uncaught exception and ends the process.
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Context context;

	public UncaughtExceptionHandler(Context context) {
		this.context = context;
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
