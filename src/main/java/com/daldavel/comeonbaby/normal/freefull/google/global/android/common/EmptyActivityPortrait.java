/*
 * Opens a blank layout and at once finishes with RESULT_OK, so a caller's activity result for it
 * always arrives.
 */
package com.daldavel.comeonbaby.normal.freefull.google.global.android.common;

import android.app.Activity;
import android.os.Bundle;

public class EmptyActivityPortrait extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.empty_layout);
		
		// Empty activity를 종료시키면서 RESULT_OK를 올려준다.
		setResult(Activity.RESULT_OK);
		finish();
	}
}
