/*
 * Stores a high score and two played games, opens the menu, then checks that both are shown and
 * that New game starts the game screen.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.simapps.buylowsellhigh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.ActivityUtils;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void showsStoredStatisticsAndNewGameStartsTheGameScreen() {
		// The statistics are written before the menu is built, because the menu reads them when it
		// resumes.
		ActivityUtils.putHighScore(12345, RuntimeEnvironment.getApplication());
		ActivityUtils.incrementGamesPlayed(RuntimeEnvironment.getApplication());
		ActivityUtils.incrementGamesPlayed(RuntimeEnvironment.getApplication());
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

		// 12345 is shown with dot grouping and a trailing dollar sign.
		assertEquals("High score: 12.345$",
				((TextView) menu.findViewById(R.id.menuHighScore)).getText().toString());
		assertEquals("Games played: 2",
				((TextView) menu.findViewById(R.id.menuGamesPlayed)).getText().toString());

		// The started intent names MainActivity directly.
		menu.findViewById(R.id.newGameBtn).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
