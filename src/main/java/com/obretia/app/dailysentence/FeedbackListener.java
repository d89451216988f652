/*
 * Feedback callback that the settings list registers before it opens the feedback screen; on
 * submit it attaches the current user name as contact information.
 */
package com.obretia.app.dailysentence;

import android.app.Activity;

import com.umeng.fb.UMFeedbackService;

import java.util.HashMap;
import java.util.Map;

final class FeedbackListener implements com.umeng.fb.util.FeedBackListener {
	final SettingItemClickListener parent;

	FeedbackListener(SettingItemClickListener parent){
		this.parent = parent; 
	}
	@Override
	public void onResetFB(Activity activity, Map contactMap, Map remarkMap) {
	}

	@Override
	public void onSubmitFB(Activity activity) {
        // Each submit builds a new map with one entry, under a fixed label, holding the settings
        // activity's user name.
        Map<String,String> contactMap = new HashMap<String,String>();   
        contactMap.put("沪江账号", parent.activity.getUserName());   
        UMFeedbackService.setContactMap(contactMap); 
	}

}
