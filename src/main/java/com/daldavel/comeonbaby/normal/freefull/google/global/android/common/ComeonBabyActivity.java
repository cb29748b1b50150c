/*
 * Hosts the Unity player as the app's only full-screen view, passes lifecycle, focus,
 * configuration and key events to it, and sets up the static analytics and hub managers that other
 * code reaches through this class. On create and on every resume it checks running processes
 * against a fixed name list and, on a match, shows a dialog that ends the process. It also reads
 * bundled assets and reads and writes private data files as byte arrays. Finally, it starts blank
 * activities for a round trip whose RESULT_OK is recorded in m_ReceivedActivityResult.
 */
package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.daldavel.module.inapp.InApp;
import com.unity3d.player.UnityPlayer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ComeonBabyActivity extends Activity 
{
	private UnityPlayer mUnityPlayer;
	/**
	 * Request code shared by both openEmptyActivity variants, so onActivityResult cannot tell
	 * which one returned.
	 */
	final int EMPTY_ACTIVITY_REQUEST = 0;

	/**
	 * Static so code outside this instance can reach them; each onCreate replaces them with
	 * managers bound to the new activity.
	 */
	public static FlurryManager flurryManager;
	public static DaldavelManager daldavelManager;

	InApp m_InApp = null;

	/**
	 * Set in onPause and cleared at the end of onResume; onWindowFocusChanged reads it.
	 */
	boolean m_Pause = false;
	boolean m_ReceivedActivityResult = false;
	
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

     	this.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
     	requestWindowFeature(Window.FEATURE_NO_TITLE);
     	
    	mUnityPlayer = new UnityPlayer(this);

    	// Settings are read from the player, so it must be constructed before this check and
    	// before init.
    	if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = false;
        mUnityPlayer.init(glesMode, trueColor8888);
        
        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        playerView.requestFocus();
        
        // Created after the player view is set, and before CheckHackApp, which may show a dialog
        // over that view.
        flurryManager = new FlurryManager( this );
        daldavelManager = new DaldavelManager( this );  

        CheckHackApp();
    }

    protected void onDestroy ()
    {
    	super.onDestroy();
    	// The player quits before the managers shut down, so the game side stops before analytics
    	// and hub services end.
    	mUnityPlayer.quit();

    	// 이 부분은 Application이 종료되기 전에 호출되는 부분입니다.
    	// 이곳에서 Flurry, Com2us의 모든 기능을 종료합니다.
    	flurryManager.EndSession();
    	daldavelManager.UninitializeHub();
    	daldavelManager.UninitializeFacebook();
    	daldavelManager.DestroyAll();   	
    }
        
    protected void onPause() 
    {
    	Log.e("Dohyun", "onPause" );
        super.onPause();
        mUnityPlayer.pause();
        // Tells the player it lost focus even if the window's own focus callback has not fired
        // yet.
        mUnityPlayer.windowFocusChanged( false );        
        m_Pause = true;
    }

    protected void onResume() 
    {
    	Log.e("Dohyun", "onResume" );
        super.onResume();
        mUnityPlayer.resume();
        
        // Repeated on resume so a listed process started while the game was in the background is
        // caught when the user returns.
        CheckHackApp();
        
        m_Pause = false;
    }
    
    public void onConfigurationChanged(Configuration newConfig) 
    {
    	Log.e("Dohyun", "onConfigurationChanged" );
        super.onConfigurationChanged(newConfig);        
        mUnityPlayer.configurationChanged(newConfig);
    }
        
    public void onWindowFocusChanged(boolean hasFocus) 
    {    	
    	Log.e("Dohyun", "onWindowFocusChanged : " + hasFocus );
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        
        // Example: onResume clears m_Pause, and the focus event that follows sends "onResume" to
        // GlobalManager; a focus gain while paused, or any focus loss, sends nothing.
        if( !m_Pause && hasFocus )
        {
        	UnityPlayer.UnitySendMessage("GlobalManager", "onResume", "");
        }
    }    
        
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {        
        // Every key, including Back, goes to the player, so this activity adds no key handling of
        // its own.
        return mUnityPlayer.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {  
        return mUnityPlayer.onKeyUp(keyCode, event);
    }
 
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
    	Log.e("Dohyun", "onActivityResult" );
    	super.onActivityResult( requestCode, resultCode, data );
    	
    	if( requestCode == EMPTY_ACTIVITY_REQUEST )
    	{
    		if( Activity.RESULT_OK == resultCode )
    		{
    			// Set only for RESULT_OK on request 0 and never cleared here.
    			m_ReceivedActivityResult = true;
    		}
    	}
    }

    public void MakeToast(final String text)
    {
    	// Posted to the UI thread so callers on other threads can raise a toast.
    	runOnUiThread(new Runnable() {    		
    		public void run() {
    			Toast.makeText(ComeonBabyActivity.this, text, Toast.LENGTH_SHORT).show();
    		}    		
    	});    	
    }
    /////////////////// hack tool이 있으면 게임을 종료 
    protected void CheckHackApp()
    {
    	// The dialog gives only an OK button, which finishes the activity and kills the process.
    	if( isActiveHackApp() )
    	{
	        Log.e("Dohyun", "HackApp is processing" );
            AlertDialog alert = new AlertDialog.Builder(ComeonBabyActivity.this).setTitle("ComeonBaby!")
	        .setMessage(R.string.hacking_alert_message).setPositiveButton("OK", new DialogInterface.OnClickListener(){
	         	public void onClick(DialogInterface dialog, int which){
	              	dialog.dismiss();
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
	           }
	     	}).create();
            alert.show();
    	}
    }
    
    protected boolean isActiveHackApp()
    {
    	String[] hackAppPackageName = {"com.cih.gamecih", "com.cih.game_cih", "cn.luomao.gamekiller", "cn.maocai.gamekiller", "idv.aqua.bulldog", "com.google.android.gd" };
    	ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    	List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

    	for(int i = 0; i < runningProcesses.size(); i++)
    	{
    		for(int j = 0; j < hackAppPackageName.length; j++)
    		{
    			// compareTo returning 0 means the strings are exactly equal, so the first exact
    			// match among the six names returns true.
    			if( runningProcesses.get(i).processName.compareTo(hackAppPackageName[j]) == 0 )
    			{
    				return true;
    			}
    		}
    	}
    	
    	return false;
    }
    /////////////////
 
    public void openEmptyActivity()
	{ 
    	Log.e("Dohyun", "openEmptyActivity" );
    	Intent intent = new Intent( this, EmptyActivity.class );
    	// The result comes back through onActivityResult with request code 0.
    	startActivityForResult( intent, EMPTY_ACTIVITY_REQUEST );
	}
    
    public void openEmptyActivityPortrait()
	{ 
    	Log.e("Dohyun", "openEmptyActivityPortrait" );
    	Intent intent = new Intent( this, EmptyActivityPortrait.class );
    	startActivityForResult( intent, EMPTY_ACTIVITY_REQUEST );
	}
 
    public byte[] getFileString( String name )
    {
		byte[] fileString;

		Log.e("Dohyun", "getFileString : " + name );

		try ( java.io.InputStream assetsInputStream = this.getAssets().open( name ) )
		{
			Log.e("Dohyun", "Stream Available : " + assetsInputStream.available() );

            // The buffer is sized from available(), and a single read fills it.
            fileString = new byte[assetsInputStream.available()];
            
            assetsInputStream.read(fileString);			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			// A failed open or read returns an empty array, so a caller cannot tell a missing
			// asset from an empty one.
			fileString = new byte[0];
		}
		
		return fileString;    	
    }
    
    public byte[] getDataFileString( String name )
    {
    	byte[] fileString;

    	Log.e("Dohyun", "GetDataFileString : " + name );

    	// Reads from the app's internal files directory, where setDataFileString writes.
    	try ( FileInputStream fis = this.openFileInput(name) )
    	{
            fileString = new byte[fis.available()];
            fis.read(fileString);
		}
		catch (IOException e) 
		{
			e.printStackTrace();

			Log.e("Dohyun", "GetDataFileString : " + name + " : None"  );
			// As with assets, a missing file yields an empty array, not an exception.
			fileString = new byte[0];
		}

    	return fileString;    	
    }
    
    public void setDataFileString( String name, byte[] outputFileString )
    {
		Log.e("Dohyun", "SetDataFileString : " + name );

		// MODE_PRIVATE replaces any existing file. A write error reaches the caller as a
		// RuntimeException.
		try ( FileOutputStream fos = this.openFileOutput( name, Context.MODE_PRIVATE) )
		{
			fos.write(outputFileString);
		} 
		catch (IOException e) 
		{
			throw new RuntimeException( e );
		}
    }
}
