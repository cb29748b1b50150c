/*
 * Context arguments are ignored; only the key, user id, event name and parameters are logged.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent. In place of the upload to the analytics server, each
 * call writes one line to Android's log under the tag "FlurryAgent".
 */
public final class FlurryAgent
{
	static final String TAG = "FlurryAgent";

	public static void onStartSession( Context context, String apiKey )
	{
		Log.i( TAG, "onStartSession " + apiKey );
	}

	public static void onEndSession( Context context )
	{
		Log.i( TAG, "onEndSession" );
	}

	public static void setUserId( String userId )
	{
		Log.i( TAG, "setUserId " + userId );
	}

	public static void logEvent( String eventName, Map<String, String> parameters )
	{
		Log.i( TAG, "logEvent " + eventName + " " + parameters );
	}
}
