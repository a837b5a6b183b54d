/*
 * Checks the util helpers' rules directly: digit grouping, the random price walk, a tie with the
 * high score, the choice of colour scheme and label forming.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.simapps.buylowsellhigh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ColorScheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	@Test
	public void formatNrToCurrencyGroupsDigitsInThrees() {
		// A number of three digits or fewer gets no separator.
		assertEquals("999", GameUtils.formatNrToCurrency(999));
		assertEquals("123.456", GameUtils.formatNrToCurrency(123456));
		assertEquals("1.234.567", GameUtils.formatNrToCurrency(1234567));
	}

	@Test
	public void randomPriceStepsByATenthAndStopsAtItsBounds() {
		// Prices drift down while nothing is held and up while some is, so each run meets a bound.
		for (int held = 0; held <= 1; held++) {
			int price = 100;
			List<Integer> seen = new ArrayList<Integer>();
			for (int draw = 0; draw < 2000; draw++) {
				// Each draw moves the price by one tenth of the standard 100 in either direction,
				// or leaves it unchanged.
				int next = GameUtils.getRandomPrice(price, 100, held);
				assertTrue(next == price || Math.abs(next - price) == 10);
				// The bounds are one tenth of the standard and twice the standard, which here
				// gives 10 and 200.
				assertTrue(next >= 10 && next <= 200);
				price = next;
				seen.add(price);
			}
			// With nothing held the walk must touch the floor of 10, and with one held it must
			// touch the ceiling of 200.
			assertTrue(seen.contains(held == 0 ? 10 : 200));
		}
	}

	@Test
	public void aTieIsNoNewHighScore() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(ActivityUtils.putHighScore(700, context));
		// Only a strictly higher score is stored, so an equal one returns false.
		assertFalse(ActivityUtils.putHighScore(700, context));
	}

	@Test
	public void colorSchemeIsRecordedEvenWhenAllAreTakenAndHoldsLevelsOneToFive() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// The list must be mutable so the call can append the index it picks.
		List<Integer> taken = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3));
		ColorScheme scheme = ColorSchemeEnum.getRandomColorScheme(taken, activity);
		assertEquals(5, taken.size());
		// The lowercase name of the picked enum constant builds resource names such as
		// container_light_<name>_level1.
		String name = ColorSchemeEnum.values()[taken.get(4)].name().toLowerCase();
		int[] shades = { scheme.getColorvvvLight(), scheme.getColorvvLight(),
				scheme.getColorvLight(), scheme.getColorLight(), scheme.getColordLight() };
		for (int level = 1; level <= 5; level++) {
			int id = activity.getResources().getIdentifier("container_light_" + name + "_level"
					+ level, "color", activity.getPackageName());
			// Level 1 maps to the vvvLight shade, and the levels rise to level 5 for dLight.
			assertEquals(activity.getResources().getColor(id), shades[level - 1]);
		}
	}

	@Test
	public void formLabelGivesPlainText() {
		// The label and the value are joined by a colon and a space.
		assertEquals("Budget: 5", StringUtil.formLabel("Budget", 5));
	}
}
