/*
 * Keeps one process-wide application Context, which init must set before get is called; init may
 * run only once.
 */
package com.renlabex.cms;

import android.content.Context;

public class AppContext {

	public static Context mAppContext;
	public static void init(Context context){
		if(mAppContext != null){
			throw new IllegalStateException("set context duplicate");
		}
		mAppContext = context.getApplicationContext();
	}
	public static Context get(){
		if(mAppContext == null){
			throw new IllegalStateException("forget init?");
		}
		return mAppContext;
	}
}
