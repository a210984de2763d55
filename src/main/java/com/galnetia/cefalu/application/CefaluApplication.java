/*
 * Application class that publishes its own instance and context through static getters so that
 * code without a Context can reach them.
 */
package com.galnetia.cefalu.application;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class CefaluApplication extends MultiDexApplication
{
	protected static CefaluApplication mSelf;

	@Override
	protected void attachBaseContext( Context base )
	{
		super.attachBaseContext( base );
		MultiDex.install( this );
	}

	public static CefaluApplication self()
	{
		return mSelf;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Both statics stay null until onCreate runs, so self() and getContext() return null if
		// they are called before that.
		mSelf = this;
		mContext = this;
	}

	private static Context mContext;

	public static Context getContext()
	{
		return mContext;
	}
}
