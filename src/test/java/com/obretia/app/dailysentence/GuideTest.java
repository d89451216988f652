/*
 * Checks that the guide's pager holds five pages, and that on the last page the start button
 * hides, the close button shows, and tapping it finishes the guide.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Five guide pages; the last page's button closes the guide. */
public class GuideTest extends AppTestBase {

	@Test
	public void lastOfFivePagesCloses() throws Exception {
		HelperActivity guide = Robolectric.buildActivity(HelperActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.ViewPager01);
		assertEquals(5, pager.getAdapter().getCount());
		// Index 4 is the last of the five pages.
		pager.setCurrentItem(4);
		// Lets the main looper run any queued work before the visibilities are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, guide.findViewById(R.id.btnStart).getVisibility());
		View close = guide.findViewById(R.id.button2);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertTrue(guide.isFinishing());
	}
}
