/*
 * Checks that FlurryManager passes sessions, the user id and events on to the agent, by reading
 * back the lines the FlurryAgent stub logs. Event parameters build up across the CobSet and
 * CobSend calls: common data first, then match data, and the Check Ranking event sends everything
 * stored at that moment.
 */
package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FlurryManagerTest
{
	static FlurryManager createManager()
	{
		// Creating the activity is what fills the static flurryManager; the log is cleared so that
		// lines from create do not reach the checks.
		Robolectric.buildActivity(ComeonBabyActivity.class).create();
		ShadowLog.clear();
		return ComeonBabyActivity.flurryManager;
	}

	@Test
	public void sessionAndUserReachTheAgent()
	{
		FlurryManager flurry = createManager();
		flurry.StartSession("session-key");
		flurry.SetUserID("player-7");
		flurry.EndSession();
		assertEquals(Arrays.asList("onStartSession session-key", "setUserId player-7", "onEndSession"),
			ComeonBabyActivityTest.logged("FlurryAgent"));
	}

	@Test
	public void eventsCarryParametersUntilCommonDataIsSetAgain()
	{
		FlurryManager flurry = createManager();
		flurry.CobSetCommonData("2026-12-16 06:00", "Kim ; 3");
		flurry.CobSendMatchupData("77 ; Lee ; Bomi", "1 ; win ; 10 ; 110 ; 2 ; 06:01 ; 06:04 ; 40", "1", "Dori", "Beach", "wifi ; phone");
		ShadowLog.clear();
		// Sends no data of its own and logs no extra lines, only the stored parameters as one
		// Check Ranking event.
		flurry.CobSendCheckRankingData();

		// Built in the manager's order, so the two maps print their entries alike.
		HashMap<String, String> expected = new HashMap<String, String>();
		expected.put("event_time (UTC +0)", "2026-12-16 06:00");
		expected.put("name ; medal", "Kim ; 3");
		expected.put("rival_hwno ; rival_name ; rival_baby", "77 ; Lee ; Bomi");
		expected.put("match_rank ; match_result ; get_point ; result_poiunt ; get_medal ; matchStart_time ; matchEnd_time ; latency", "1 ; win ; 10 ; 110 ; 2 ; 06:01 ; 06:04 ; 40");
		expected.put("network_flag", "1");
		expected.put("my_baby", "Dori");
		expected.put("map", "Beach");
		expected.put("internet_type ; device_type", "wifi ; phone");
		// Compared through the map's text, so keys and values must match character for character,
		// including separators and spelling.
		assertEquals(Arrays.asList("logEvent Check Ranking " + expected), ComeonBabyActivityTest.logged("FlurryAgent"));

		// Setting the common data again empties the stored parameters, so the match data from
		// before is gone and the event carries only the two new entries.
		flurry.CobSetCommonData("2026-12-16 07:00", "Kim ; 4");
		ShadowLog.clear();
		flurry.CobSendCheckRankingData();
		expected.clear();
		expected.put("event_time (UTC +0)", "2026-12-16 07:00");
		expected.put("name ; medal", "Kim ; 4");
		assertEquals(Arrays.asList("logEvent Check Ranking " + expected), ComeonBabyActivityTest.logged("FlurryAgent"));
	}
}
