/*
 * Builds ComeonBabyActivity under Robolectric and checks its effects through the lines the
 * UnityPlayer and FlurryAgent stubs log, and through the shadows of the window, dialogs, toasts,
 * processes and started activities. logged reads one tag in logging order. unity reads the Unity
 * tag and then clears the whole log, so each assertion sees only what the steps since the previous
 * unity call produced. createWithProcesses fills the running-process list before create, because
 * the hack-tool alert already exists once create has returned.
 */
package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComeonBabyActivityTest
{
	/** The messages logged under the tag since the log was last cleared. */
	static List<String> logged(String tag)
	{
		List<String> messages = new ArrayList<>();
		// Keeps only the message text, in the order the lines were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** The messages that reached the player since the last call. */
	static List<String> unity()
	{
		List<String> messages = logged("Unity");
		// Clears every tag, not just Unity, so FlurryAgent and other lines logged before this call
		// are dropped too.
		ShadowLog.clear();
		return messages;
	}

	static ActivityController<ComeonBabyActivity> createWithProcesses(String... processNames)
	{
		ActivityController<ComeonBabyActivity> controller = Robolectric.buildActivity(ComeonBabyActivity.class);
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		for (String name : processNames)
			processes.add(new ActivityManager.RunningAppProcessInfo(name, 1, null));
		// Must happen before create(): the process list is read while the activity is being
		// created, and a list set later would not be seen.
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
		return controller.create();
	}

	@Test
	public void startShowsThePlayerFullScreen()
	{
		ComeonBabyActivity activity = Robolectric.buildActivity(ComeonBabyActivity.class).create().start().resume().get();

		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof UnityPlayer);
		assertTrue(content.hasFocus());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Only create and resume have run, so there is no focus message yet; init gets 1 and false
		// because the stub's settings Bundle is empty and the activity's defaults apply.
		assertEquals(Arrays.asList("init 1 false", "resume"), unity());
		// Both static managers are built in onCreate around the new activity.
		assertSame(activity, ComeonBabyActivity.flurryManager.m_Context);
		assertSame(activity, ComeonBabyActivity.daldavelManager.m_Context);
	}

	@Test
	public void lifecycleKeysAndConfigurationReachThePlayer()
	{
		ActivityController<ComeonBabyActivity> controller = Robolectric.buildActivity(ComeonBabyActivity.class).create().start().resume().visible();
		ComeonBabyActivity activity = controller.get();
		// Drops the init and resume lines so the next check starts empty.
		unity();

		controller.windowFocusChanged(true);
		// A focus gain while resumed goes to the player and also sends onResume to GlobalManager
		// with an empty message, which leaves the trailing space.
		assertEquals(Arrays.asList("windowFocusChanged true", "UnitySendMessage GlobalManager onResume "), unity());

		controller.pause();
		// Pausing logs the player's pause first and the focus loss after it.
		assertEquals(Arrays.asList("pause", "windowFocusChanged false"), unity());
		// Focus gained while paused sends no onResume to Unity.
		controller.windowFocusChanged(true);
		assertEquals(Arrays.asList("windowFocusChanged true"), unity());
		controller.resume();
		// Resuming alone sends no second onResume to GlobalManager.
		assertEquals(Arrays.asList("resume"), unity());

		// The manifest's configChanges hand an orientation change to the activity instead of a restart.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// The same instance means the activity was not recreated.
		assertSame(activity, controller.get());
		List<String> messages = unity();
		assertEquals(1, messages.size());
		// Only the prefix and the orientation are checked, since the rest of the Configuration
		// text comes from the host's default configuration.
		assertTrue(messages.get(0), messages.get(0).startsWith("configurationChanged") && messages.get(0).contains(" land "));

		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, down);
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, up);
		// Both key calls reach the player with key code 4 and the event's own text, down before
		// up.
		assertEquals(Arrays.asList("onKeyDown 4 " + down, "onKeyUp 4 " + up), unity());
	}

	@Test
	public void listedHackToolShowsAlertWhoseButtonEndsTheGame()
	{
		// One exact listed name among ordinary processes is enough to raise the alert.
		ComeonBabyActivity activity = createWithProcesses("com.example.game", "cn.luomao.gamekiller").get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.hacking_alert_message), shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the button click left queued on the main looper, so the finish and the
		// process kill have happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// ShadowProcess records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void hackToolCheckMatchesExactNamesOnly()
	{
		// Upper case does not match, and no alert appears after start and resume either.
		createWithProcesses("CN.LUOMAO.GAMEKILLER", "com.example.game").start().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void helperScreensReturnOkToTheGame()
	{
		ComeonBabyActivity activity = Robolectric.buildActivity(ComeonBabyActivity.class).create().get();
		ShadowActivity shadow = shadowOf(activity);

		activity.openEmptyActivityPortrait();
		ShadowActivity.IntentForResult portrait = shadow.getNextStartedActivityForResult();
		assertEquals(EmptyActivityPortrait.class.getName(), portrait.intent.getComponent().getClassName());
		// Both helper screens are opened under the same request code, so the result handler cannot
		// tell them apart.
		assertEquals(activity.EMPTY_ACTIVITY_REQUEST, portrait.requestCode);
		activity.openEmptyActivity();
		ShadowActivity.IntentForResult empty = shadow.getNextStartedActivityForResult();
		assertEquals(EmptyActivity.class.getName(), empty.intent.getComponent().getClassName());
		assertEquals(activity.EMPTY_ACTIVITY_REQUEST, empty.requestCode);

		// The helper finishes itself during create with RESULT_OK, without waiting for input.
		Activity helper = Robolectric.buildActivity(EmptyActivity.class, empty.intent).create().get();
		assertTrue(helper.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(helper).getResultCode());

		shadow.receiveResult(portrait.intent, Activity.RESULT_CANCELED, null);
		// A RESULT_CANCELED for the right request and a RESULT_OK under request code 1 both leave
		// the flag unset; only RESULT_OK under EMPTY_ACTIVITY_REQUEST sets it.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertFalse(activity.m_ReceivedActivityResult);
		shadow.receiveResult(empty.intent, Activity.RESULT_OK, null);
		assertTrue(activity.m_ReceivedActivityResult);
	}

	@Test
	public void toastFromAnotherThreadIsShown() throws InterruptedException
	{
		final ComeonBabyActivity activity = Robolectric.buildActivity(ComeonBabyActivity.class).create().get();
		Thread thread = new Thread(() -> activity.MakeToast("Saved"));
		thread.start();
		// MakeToast returns without the toast having been shown; it appears only once the main
		// looper is idled.
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void assetFileIsReadWhole()
	{
		ComeonBabyActivity activity = Robolectric.buildActivity(ComeonBabyActivity.class).create().get();
		// The whole asset comes back as raw bytes, line breaks included.
		assertArrayEquals("first line\nsecond line\n".getBytes(), activity.getFileString("two_lines.txt"));
		// A missing asset gives an empty array, not null and not an exception.
		assertEquals(0, activity.getFileString("missing.txt").length);
	}

	@Test
	public void dataFileKeepsTheLastBytesWritten()
	{
		ComeonBabyActivity activity = Robolectric.buildActivity(ComeonBabyActivity.class).create().get();
		// Reading a data file that was never written also gives an empty array.
		assertEquals(0, activity.getDataFileString("save.dat").length);
		activity.setDataFileString("save.dat", "first save".getBytes());
		assertArrayEquals("first save".getBytes(), activity.getDataFileString("save.dat"));
		activity.setDataFileString("save.dat", "two".getBytes());
		// The shorter second write replaces the first save completely, with no leftover bytes at
		// the end.
		assertArrayEquals("two".getBytes(), activity.getDataFileString("save.dat"));
		assertTrue(new java.io.File(activity.getFilesDir(), "folder").mkdir());
		// A directory of the same name makes the write fail, and the failure comes out as a
		// RuntimeException.
		assertThrows(RuntimeException.class, () -> activity.setDataFileString("folder", "lost".getBytes()));
	}

	@Test
	public void destroyQuitsThePlayerAndEndsTheSession()
	{
		ActivityController<ComeonBabyActivity> controller = Robolectric.buildActivity(ComeonBabyActivity.class).create().start().resume();
		// Clears the start-up lines so only the shutdown lines are checked.
		ShadowLog.clear();
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onEndSession"), logged("FlurryAgent"));
		// The player is told to quit after the pause and the focus loss.
		assertEquals(Arrays.asList("pause", "windowFocusChanged false", "quit"), unity());
		// DestroyAll has run, so the static manager no longer holds the destroyed activity.
		assertNull(ComeonBabyActivity.daldavelManager.m_Context);
	}
}
