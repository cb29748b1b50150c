/*
 * A focusable, empty FrameLayout: init, pause, resume and quit start or stop no rendering, and
 * UnitySendMessage delivers nothing to any game object.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here. It is a focusable, empty
 * view; each call that would reach the engine writes one line to Android's log under the tag
 * "Unity", naming the call and its arguments.
 */
public class UnityPlayer extends FrameLayout
{
	static final String TAG = "Unity";

	public UnityPlayer( Context context )
	{
		super( context );
		setFocusable( true );
		setFocusableInTouchMode( true );
	}

	/** No player settings are stored, so the caller's defaults apply. */
	public Bundle getSettings()
	{
		return new Bundle();
	}

	public void init( int glesMode, boolean trueColor8888 )
	{
		Log.i( TAG, "init " + glesMode + " " + trueColor8888 );
	}

	public View getView()
	{
		return this;
	}

	public void pause()
	{
		Log.i( TAG, "pause" );
	}

	public void resume()
	{
		Log.i( TAG, "resume" );
	}

	public void quit()
	{
		Log.i( TAG, "quit" );
	}

	public void windowFocusChanged( boolean hasFocus )
	{
		Log.i( TAG, "windowFocusChanged " + hasFocus );
	}

	public void configurationChanged( Configuration newConfig )
	{
		Log.i( TAG, "configurationChanged " + newConfig );
	}

	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		Log.i( TAG, "onKeyDown " + keyCode + " " + event );
		return super.onKeyDown( keyCode, event );
	}

	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		Log.i( TAG, "onKeyUp " + keyCode + " " + event );
		return super.onKeyUp( keyCode, event );
	}

	public static void UnitySendMessage( String gameObject, String method, String message )
	{
		Log.i( TAG, "UnitySendMessage " + gameObject + " " + method + " " + message );
	}
}
