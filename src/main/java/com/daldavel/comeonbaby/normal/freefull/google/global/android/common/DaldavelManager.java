/*
 * Holds the activity's context from construction until DestroyAll sets it to null; the two
 * Uninitialize calls only write an error-level line under the tag "Dohyun" and change no state.
 */
package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

import android.content.Context;
import android.util.Log;

/**
 * Shuts down the activity's hub and Facebook parts when the activity is destroyed. Nothing in this
 * code starts either, so there is none to end; each call is logged.
 */
public class DaldavelManager 
{
	/**
	 * Read directly by the activity tests, which check which activity it holds.
	 */
	Context m_Context;
	
	public DaldavelManager( Context context )
	{
		m_Context = context;
	}
	
	public void UninitializeHub()
	{
		Log.e("Dohyun", "UninitializeHub" );
	}
	
	public void UninitializeFacebook()
	{
		Log.e("Dohyun", "UninitializeFacebook" );
	}
	
	/**
	 * Drops the context, so the static field no longer holds the destroyed activity.
	 */
	public void DestroyAll()
	{
		m_Context = null;
	}
}
