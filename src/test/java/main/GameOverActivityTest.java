/*
 * Drives GameOverActivity under Robolectric with a score extra, then checks the line it shows, the
 * stored high score and where its OK button leads. Each helper builds a fully set-up activity from
 * an intent, so one test can open several game-over screens in a row and watch the stored high
 * score across them.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.simapps.buylowsellhigh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.ActivityUtils;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	/**
	 * setup() takes the activity through create, start and resume, so the score text is already
	 * set when get() returns.
	 */
	private static GameOverActivity gameOver(Intent intent) {
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	private static Intent score(int score) {
		return new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
				.putExtra(GameOverActivity.INTENT_SCORE, score);
	}

	private static String shown(GameOverActivity activity) {
		return ((TextView) activity.findViewById(R.id.gameOverScore)).getText().toString();
	}

	@Test
	public void onlyAScoreAboveTheHighScoreIsStoredWithTheHighScoreWording() {
		assertEquals("New high score: 1.500$", shown(gameOver(score(1500))));
		assertEquals(1500, ActivityUtils.getHighScore(RuntimeEnvironment.getApplication()));

		// 900 is below the 1500 stored just before, so the wording stays plain and the high score
		// is left at 1500.
		assertEquals("Final score: 900$", shown(gameOver(score(900))));
		assertEquals(1500, ActivityUtils.getHighScore(RuntimeEnvironment.getApplication()));

		// An intent without the score extra is read as a score of 0.
		assertEquals("Final score: 0$", shown(gameOver(new Intent())));
	}

	@Test
	public void okReturnsToTheMenuWithClearTop() {
		GameOverActivity activity = gameOver(score(100));
		activity.findViewById(R.id.gameOverOk).performClick();
		// OK both finishes this screen and starts the menu.
		assertTrue(activity.isFinishing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
