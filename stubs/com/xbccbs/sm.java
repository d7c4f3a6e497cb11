// Stand-in for the third-party hook that LoginUI calls when its context is attached; it does nothing.
package com.xbccbs;

import android.content.Context;

public class sm {

	public static void a(Context context, Object extra, int flags) {
	}
}
