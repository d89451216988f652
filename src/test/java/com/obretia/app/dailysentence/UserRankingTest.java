package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.sentence.Sentence;

/** The day's ranking, opened from an exercise's ranking button. */
public class UserRankingTest extends AppTestBase {

	@Test
	public void listsTheDaysUsersAndOpensTheirPage() throws Exception {
		// lily answers the sentence of two days ago right in 65 s (no other test posts for lily that day).
		AppUtils.appContext = RuntimeEnvironment.getApplication();
		String day = LocalDate.now().minusDays(2).toString().replace("-", "");
		Sentence sentence = SentenceRepository.getInstance().getSentence("30002", "cn", day);
		SentenceFacade.updateSentence(sentence.getSid(), 30002, "lily", AppUtils.md5Short("lily456"), 65000, 1);
		PickTileActivity pick = start(new Intent(AppUtils.appContext, PickTileActivity.class).putExtra("sentence", sentence));

		pick.findViewById(R.id.rank_btn).performClick();
		UserRankingActivity ranking = start(shadowOf(pick).getNextStartedActivity());
		ListView list = (ListView) ranking.findViewById(R.id.rankingList);
		waitFor(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		int row = 0;
		while (!"Lily".equals(((TextView) list.getChildAt(row).findViewById(R.id.nameView)).getText().toString()))
			row++;
		View lily = list.getChildAt(row);
		assertEquals(String.valueOf(row + 1), ((TextView) lily.findViewById(R.id.scoreView)).getText().toString());
		assertEquals("65.0'", ((TextView) lily.findViewById(R.id.timeView)).getText().toString());
		// The user's icon, fetched from the image server, replaces the placeholder.
		waitFor(() -> ((ImageView) lily.findViewById(R.id.avatar)).getDrawable() instanceof BitmapDrawable);

		shadowOf(list).performItemClick(row);
		Intent page = shadowOf(ranking).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://m.appsite.example/u/30002/", page.getDataString());
	}
}
