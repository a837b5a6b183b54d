/*
 * Runs the game screen under Robolectric and moves time by idling the main looper's clock, so each
 * second of idle time moves prices and the day counter one step. Tests read state from the list
 * rows' views and, through reflection, from the private currentGame field, and they trade by
 * pressing the row buttons. startGame builds a fresh screen before each test and lets a first
 * frame pass, so the rows are laid out before any check.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.simapps.buylowsellhigh.R;

import java.lang.reflect.Field;
import java.time.Duration;

import model.CurrentGame;
import model.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import util.ActivityUtils;
import util.GameUtils;

// Native graphics measure text as a device does, so all the rows fit on the default screen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The list lays its rows out again on the next frame, once they have their colours.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Advances the main looper's clock, so timers posted on it fire as they would over that many
	 * real seconds.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private View row(int position) {
		// Positions here are child indexes, and they equal list positions only because no row is
		// scrolled off screen.
		return ((ListView) activity.findViewById(R.id.itemList)).getChildAt(position);
	}

	private static int price(View row) {
		// Turns text such as 120$ into 120.
		return Integer.parseInt(text(row, R.id.itemCurrentPrice).replace("$", ""));
	}

	private CurrentGame game() throws Exception {
		// Reads the private field by name, so renaming currentGame in MainActivity breaks these
		// tests at run time rather than at compile time.
		Field field = MainActivity.class.getDeclaredField("currentGame");
		field.setAccessible(true);
		return (CurrentGame) field.get(activity);
	}

	@Test
	public void showsGameStateOneRowPerGoodAndTheAdBand() {
		String[] names = activity.getResources().getStringArray(R.array.item_names);
		assertEquals("Budget: 1.000$", text(R.id.textViewBudget));
		assertEquals("Free stash: 100/100", text(R.id.textViewStash));
		assertEquals("Stash value: 0$", text(R.id.textViewStashValue));
		assertEquals("Days left: 200", text(R.id.textViewDays));
		// There is one list child for each entry of the item_names array.
		assertEquals(names.length, ((ListView) activity.findViewById(R.id.itemList)).getChildCount());
		assertEquals(names[1], text(row(1), R.id.itemName));
		assertEquals("0", text(row(1), R.id.itemAmount));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewAd).getVisibility());
		// Opening the game screen counts one game played.
		assertEquals(1, ActivityUtils.getGamesPlayed(activity));
	}

	@Test
	public void pricesMoveEverySecondWithinTheRules() {
		int[] standard = activity.getResources().getIntArray(R.array.item_prices);
		int[] before = standard.clone();
		int changes = 0;
		for (int second = 1; second <= 5; second++) {
			idle(1);
			for (int i = 0; i < standard.length; i++) {
				int price = price(row(i));
				changes += price != before[i] ? 1 : 0;
				before[i] = price;
				// Every price stays a whole number of tenths of its standard price away from that
				// price: with a standard of 100, both 70 and 130 pass and 125 fails.
				assertEquals(0, (price - standard[i]) % (standard[i] / 10));
				// The row timers tick once at the start, then once a second.
				assertTrue(Math.abs(price - standard[i]) <= (second + 1) * standard[i] / 10);
				// The amount you can afford is the starting budget of 1000 divided by the price
				// and rounded down, so a price of 120 shows 8.
				assertEquals(String.valueOf(1000 / price), text(row(i), R.id.itemAmountYouAfford));
			}
		}
		assertTrue(changes > 0);
		// Five seconds after the start, the counter has gone from 200 days down to 195.
		assertEquals("Days left: 195", text(R.id.textViewDays));
	}

	@Test
	public void buyIsCappedByBudgetAndStashAndSellClearsTheHolding() throws Exception {
		idle(1);
		View gold = row(4);
		int price = price(gold);
		// The first click buys as many as 1000 pays for and the second adds none, so the amount is
		// still 1000 / price.
		gold.findViewById(R.id.buyItemBtn).performClick();
		gold.findViewById(R.id.buyItemBtn).performClick();
		int bought = 1000 / price;
		assertEquals(String.valueOf(bought), text(gold, R.id.itemAmount));
		assertEquals(1000 - bought * price, game().getBudget());
		assertEquals("Free stash: " + (100 - bought) + "/100", text(R.id.textViewStash));

		// Selling empties the holding, and the budget is back at 1.000 because no tick ran between
		// the buy and the sell, so the price did not change.
		gold.findViewById(R.id.sellItemBtn).performClick();
		assertEquals("0", text(gold, R.id.itemAmount));
		assertEquals("Budget: 1.000$", text(R.id.textViewBudget));

		// With a large budget the stash size of 100 becomes the limit instead.
		game().setBudget(1000000);
		View wheat = row(0);
		wheat.findViewById(R.id.buyItemBtn).performClick();
		assertEquals("100", text(wheat, R.id.itemAmount));
		assertEquals(1000000 - 100 * price(wheat), game().getBudget());
		assertEquals("Free stash: 0/100", text(R.id.textViewStash));
		// Stash value is updated on the next tick and uses the price shown after it.
		idle(1);
		assertEquals("Stash value: " + GameUtils.formatNrToCurrency(100 * price(wheat)) + "$",
				text(R.id.textViewStashValue));
	}

	@Test
	public void aReusedRowTradesAndTicksTheGoodItNowShows() throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.itemList);
		// Passing row 0's view as convertView makes the adapter reuse it for position 4, and the
		// buy must then go to gold rather than to wheat, which that view showed before.
		View row = list.getAdapter().getView(4, row(0), list);
		row.findViewById(R.id.buyItemBtn).performClick();
		Item gold = game().getItems().get(4);
		assertEquals(0, game().getItems().get(0).getCurrentAmount());
		assertEquals(1000 / gold.getCurrentPrice(), gold.getCurrentAmount());
		// After a tick the reused view shows gold's amount, so its timer follows the new good.
		idle(1);
		assertEquals(String.valueOf(gold.getCurrentAmount()), text(row, R.id.itemAmount));
	}

	@Test
	public void noTradeWithoutDaysAndTheEndOpensGameOverWithTheBudget() {
		// After 200 seconds the counter reads 0: buying is refused but the game is not over yet,
		// and one more second ends it.
		idle(200);
		assertEquals("Days left: 0", text(R.id.textViewDays));
		row(0).findViewById(R.id.buyItemBtn).performClick();
		assertEquals("0", text(row(0), R.id.itemAmount));
		assertNull(shadowOf(activity).getNextStartedActivity());

		idle(1);
		assertTrue(activity.isFinishing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), intent.getComponent().getClassName());
		// The score passed on is the untouched starting budget of 1000, and the default of -1
		// would reveal a missing extra.
		assertEquals(1000, intent.getIntExtra(GameOverActivity.INTENT_SCORE, -1));
	}

	@Test
	public void backStopsTheDayCounter() {
		// A down event followed by an up event makes one full back press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		// Even well past the 201 seconds a game lasts, no game-over screen starts, so the counter
		// stopped along with the screen.
		idle(210);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
