/*
 * Takes the activity through a full start to a focused window, prints the filtered log, the
 * content view and the full-screen flag, then shuts the activity down and prints the log again.
 */
package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start command (mvn -q test -Dtest=ComeonBabyStart): runs ComeonBabyActivity on Robolectric's
 * Android host and prints what reached the log and the window. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ComeonBabyStart
{
	@Test
	public void start()
	{
		ActivityController<ComeonBabyActivity> controller = Robolectric.buildActivity(ComeonBabyActivity.class)
			.create().start().resume().visible().windowFocusChanged(true);
		printLog();
		Window window = controller.get().getWindow();
		System.out.println("content view: " + ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0));
		System.out.println("full screen: " + ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0));
		controller.pause().stop().destroy();
		printLog();
	}

	static void printLog()
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			// Only the tags written by DaldavelManager and the two stubs are printed; all other
			// platform lines are skipped.
			if (Arrays.asList("Dohyun", "Unity", "FlurryAgent").contains(item.tag))
				System.out.println(item.tag + ": " + item.msg);
		}
		// Clearing here means the second printout holds only the shutdown lines.
		ShadowLog.clear();
	}
}
