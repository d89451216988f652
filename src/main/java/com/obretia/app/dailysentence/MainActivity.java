/*
 * Start screen: it turns on MobclickAgent error reporting and sends a startup log with the MAC
 * address and device info, plus the user name and id when logged in. It then runs StartupTask
 * after 1.5 seconds.
 */
package com.obretia.app.dailysentence;

import android.os.Bundle;
import android.os.Handler;

import com.obretia.app.dailysentence.net.PostLogTask;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends  BaseActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.start);
		if(IsLogin()){
			new PostLogTask().execute(getUserName(),String.valueOf(getUserId()),getLocalMacAddress(),getSystemInfo());
		} else {
			new PostLogTask().execute(null,null,getLocalMacAddress(),getSystemInfo());
		}
		new Handler().postDelayed(new StartupTask(this), 1500L);	
	}
}
