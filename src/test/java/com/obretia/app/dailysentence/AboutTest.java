/*
 * One test of the about screen's version text and its close button.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The about screen shows the version and closes. */
public class AboutTest extends AppTestBase {

	@Test
	public void showsVersionNameAndCloses() throws Exception {
		// setup() runs create, start and resume, so the layout's views exist for findViewById.
		aboutActivity about = Robolectric.buildActivity(aboutActivity.class).setup().get();
		TextView version = (TextView) about.findViewById(R.id.versionText);
		assertEquals(View.VISIBLE, version.getVisibility());
		assertEquals("Version 1.0", version.getText().toString());
		// performClick runs the handler at once, so isFinishing can be checked straight after.
		about.findViewById(R.id.closeButton).performClick();
		assertTrue(about.isFinishing());
	}
}
