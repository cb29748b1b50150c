/*
 * Binds FlurryAgent calls to the stored context and builds named analytics events from one shared
 * parameter map. CobSetCommonData must run before any Cob send method, because it creates the map,
 * and every other Cob method writes into it. Each later method adds keys with put, which replaces
 * earlier values under the same key, and then logs its event with the whole map. As a result, keys
 * from earlier events remain in later ones: after CobSendArcadeData, a CobSendCheckRankingData
 * event still carries "map" and "stage".
 */
package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryManager 
{
	final String APP_API_KEY = "YOUR_FLURRY_API_KEY";
	/**
	 * Null until CobSetCommonData runs; the Cob send methods share it.
	 */
	HashMap<String, String> m_Parameters;
	
	Context m_Context;	
	
	public FlurryManager( Context context )
	{
		m_Context = context;
	}
	
	/**
	 * The key comes from the caller.
	 */
	public void StartSession( String apiKey )
	{
		FlurryAgent.onStartSession( m_Context, apiKey );
	}

	/**
	 * Called from the activity's onDestroy.
	 */
	public void EndSession()
	{
		FlurryAgent.onEndSession( m_Context );
	}
	
	public void SetUserID( String userID )
	{
		FlurryAgent.setUserId( userID );
	}
	
	/**
	 * The same map instance is passed on each time, so the events share all the keys accumulated
	 * so far.
	 */
	public void SendEventWithParameters( String eventName, Map<String, String> parameters )
	{
		FlurryAgent.logEvent( eventName, parameters );
	}
	
		///////////////////////////////////////////////
		// 이 부분의 소스는 사용자성향 분석 항목들만 Custom하여 소스로 제공하는것입니다.
		///////////////////////////////////////////////
		// 여기서 부터 사용자 정의 영역입니다.
		///////////////////////////////////////////////
	
	public void CobSetCommonData(String event_time,
								 String name_medal)
	{
		// A fresh map drops all keys from earlier events and leaves only the two common ones.
		m_Parameters = new HashMap<String, String>();
		
		// Each value is passed through as given; keys joined with " ; " label a single string
		// holding several fields.
		m_Parameters.put("event_time (UTC +0)", event_time);
		m_Parameters.put("name ; medal", name_medal);		
	}

	public void CobSendMatchupData(String rival_hwno, 
								   String match_rank,
								   String network_flag,
								   String my_baby,
								   String map,
								   String internet_type)
	{		
		// Four of these keys also appear in other events: "map" in Arcade, "my_baby" in Arcade and
		// Training, so the last writer's value stays for later events.
		m_Parameters.put("rival_hwno ; rival_name ; rival_baby", rival_hwno);
		m_Parameters.put("match_rank ; match_result ; get_point ; result_poiunt ; get_medal ; matchStart_time ; matchEnd_time ; latency", match_rank);
		m_Parameters.put("network_flag", network_flag);
		m_Parameters.put("my_baby", my_baby);
		m_Parameters.put("map", map);
		m_Parameters.put("internet_type ; device_type", internet_type);

		SendEventWithParameters("Matchup", m_Parameters);
	}


	public void CobSendArcadeData(String match_result, 
								  String match_time,
								  String baby,
								  String map,
								  String stage)
	{		
		// Uses the same result and time keys as Training, so either event overwrites the other's
		// values.
		m_Parameters.put("match_result ; get_point ; result_point ; get_medal", match_result);
		m_Parameters.put("matchStart_time ; matchEnd_time", match_time);
		m_Parameters.put("my_baby ; rival_baby", baby);
		m_Parameters.put("map", map);
		m_Parameters.put("stage", stage);

		SendEventWithParameters("Arcade", m_Parameters);
	}  

	public void CobSendTrainingData(String match_result, 
									String match_time,
									String baby,
									String stage,
									String mode) 
	{		
		m_Parameters.put("match_result ; get_point ; result_point ; get_medal", match_result);
		m_Parameters.put("matchStart_time ; matchEnd_time", match_time);
		m_Parameters.put("my_baby", baby);
		m_Parameters.put("stage", stage);
		m_Parameters.put("mode", mode);

		SendEventWithParameters("Training", m_Parameters);
	}

	/**
	 * Six time buckets, each passed as a string.
	 */
	public void CobSendPlayTimeData(String arcade,
									String training,
									String global,
									String local,
									String shop,
									String others)
	{		
		m_Parameters.put("arcade", arcade);
		m_Parameters.put("training", training);
		m_Parameters.put("global", global);
		m_Parameters.put("local", local);
		m_Parameters.put("shop", shop);
		m_Parameters.put("others", others);

		SendEventWithParameters("Play Time", m_Parameters);
	}
	
	/**
	 * Adds no keys and sends only what earlier calls left in the map.
	 */
	public void CobSendCheckRankingData() 
	{
		SendEventWithParameters("Check Ranking", m_Parameters);
	}
	
	public void CobSendCheckMissionData() 
	{		
		SendEventWithParameters("Check Mission", m_Parameters);
	} 

	public void CobSendClearMissionData(String mission_no) 
	{
		// Stays in the map and appears in later events until CobSetCommonData resets it.
		m_Parameters.put("mission_no", mission_no);

		SendEventWithParameters("Clear Mission", m_Parameters);
	}

	public void CobSendDataManageData(String function) 
	{		
		m_Parameters.put("function", function);

		SendEventWithParameters("Data Manager", m_Parameters);
	} 
	
	public void CobSendChangeNameData(String last_name,
									  String new_name)
	{
		// Old and new names go as separate keys in one event.
		m_Parameters.put("last_name", last_name);
		m_Parameters.put("new_name", new_name);

		SendEventWithParameters("Change Name", m_Parameters);
	}
	
	public void CobSendBuyItemData(String item_no,
								   String item_name,
								   String item_type,
								   String price)
	{		
		// "item_no", "item_name" and "price" are shared with CobSendRestore.
		m_Parameters.put("item_no", item_no);
		m_Parameters.put("item_name", item_name);
		m_Parameters.put("item_type", item_type);
		m_Parameters.put("price", price);

		SendEventWithParameters("Buy Item", m_Parameters);
	}
	
	// Matchup 네트워크 접속 Data
	public void CobSendMatchupConnect(String connect_ip ) 
	{
		// Connect and Disconnect write the same key, so the latest address replaces the earlier
		// one.
		m_Parameters.put("connect_ip", connect_ip );
		SendEventWithParameters("Matchup Connect", m_Parameters);
	}


	// Matchup 네트워크 접속 해제 Data
	public void CobSendMatchupDisconnect(String connect_ip ) 
	{
		m_Parameters.put("connect_ip", connect_ip );
		SendEventWithParameters("Matchup Disconnect", m_Parameters);
	} 
	
	public void CobSendChooseCharacter( String chosen_baby ) 
	{
		m_Parameters.put("chosen_baby", chosen_baby );
		SendEventWithParameters("Choose Character", m_Parameters);
	}
	
	/**
	 * Like the ranking and mission checks, this event carries only the existing keys.
	 */
	public void CobSendFacebookLogin() 
	{
		SendEventWithParameters("Facebook Login", m_Parameters );
	}
	
	public void CobSendFacebookLike() 
	{
		SendEventWithParameters("Facebook Like", m_Parameters );
	}
	
	public void CobSendFacebookRankPost( String rank_type ) 
	{
		m_Parameters.put("rank_type", rank_type );
		SendEventWithParameters("Facebook RankPost", m_Parameters );
	}
	
	public void CobSendFacebookMatchPost( String match_type ) 
	{
		m_Parameters.put("match_type", match_type );
		SendEventWithParameters("Facebook MatchPost", m_Parameters );
	}
	
	/**
	 * Reuses the purchase keys but not "item_type", so a value left by an earlier purchase is sent
	 * again.
	 */
	public void CobSendRestore( String item_no, String item_name, String price ) 
	{
		m_Parameters.put("item_no", item_no );
		m_Parameters.put("item_name", item_name );
		m_Parameters.put("price", price );
		SendEventWithParameters("Restore", m_Parameters );
	}
	
	/**
	 * Sends the map as it stands, with whatever keys the last matchup or other events wrote.
	 */
	public void CobSendOlympicMatchup( )
	{
		SendEventWithParameters("Matchup Olympic", m_Parameters );
	}
	
	public void CobSendOlympicArcade( )
	{
		SendEventWithParameters("Arcade Olympic", m_Parameters );
	}
	
	public void CobSendOlympicChallenge( String subject )
	{
		// The event name is "Challenge", with no "Olympic" suffix.
		m_Parameters.put("subject", subject );
		SendEventWithParameters("Challenge", m_Parameters );
	}

}
