/*
 * Checks AppUtils' date helpers against today's date: which strings count as future, the compact
 * and dashed date forms, and the minutes label.
 */
package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import com.obretia.app.dailysentence.image2.AppUtils;

/** The date rules the Learn tab and its calendar rest on. */
public class DateHelpersTest extends AppTestBase {

	@Test
	public void datesAreJudgedNormalizedAndFormatted() {
		LocalDate today = LocalDate.now();
		assertTrue(AppUtils.isDateInFuture(today.plusDays(1).toString()));
		assertFalse(AppUtils.isDateInFuture(today.toString()));
		// A past date without zero padding still parses and does not count as future.
		assertFalse(AppUtils.isDateInFuture("2013-3-5"));
		// An unparseable string counts as future.
		assertTrue(AppUtils.isDateInFuture("not a date"));

		assertEquals(today.format(DateTimeFormatter.BASIC_ISO_DATE), AppUtils.getCurrentDateCompact());
		assertEquals("2013-12-05", AppUtils.normalizeDate("20131205"));
		// null gives today, and an unparseable string comes back unchanged.
		assertEquals(today.toString(), AppUtils.normalizeDate(null));
		assertEquals("soon", AppUtils.normalizeDate("soon"));

		assertEquals("90.0'", AppUtils.formatMinutes(90000 / 1000.0));
	}
}
