/*
 * Creates a GuidePageHelper for this activity right after the base setup runs.
 */
package com.obretia.app.dailysentence;

import android.os.Bundle;

public class HelperActivity extends BaseActivity{

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new GuidePageHelper(HelperActivity.this,null,1,1);
	}
}
