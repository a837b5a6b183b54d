/*
 * Backs the trading list with the CurrentGame's item list. It draws one row per item and handles
 * the buy and sell buttons, which change item amounts and the game budget. The first time a row
 * view is inflated, it gets a random color scheme and its own one-second price timer. On each tick
 * the timer re-prices the item at the position stored in the view's tag and asks MainActivity to
 * update the stash value. Trades instead trigger a full MainActivity header refresh. MainActivity
 * must call cancelPriceCounters on teardown to stop the timers.
 */
package main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.simapps.buylowsellhigh.R;

import java.util.ArrayList;
import java.util.List;

import model.ColorScheme;
import model.CurrentGame;
import model.Item;

import util.ActivityUtils;
import util.ColorSchemeEnum;
import util.GameUtils;

class ItemListAdapter extends ArrayAdapter<Item> {

	/**
	 * Points at the CurrentGame's own list, so price and amount changes made here are the values
	 * MainActivity reads. getCount uses this list because the super constructor is given no
	 * objects.
	 */
	private List<Item> items;

	private final Activity context;

	private final Typeface font;

	private CurrentGame currentGame;

	/**
	 * Every timer started by setRandomPrice is kept here so cancelPriceCounters can stop it;
	 * nothing ever removes entries.
	 */
	private List<CountDownTimer> priceCounters = new ArrayList<CountDownTimer>();

	/**
	 * Passed to every getRandomColorScheme call and kept across rows, so all inflated rows share
	 * the same list.
	 */
	private List<Integer> alreadyAddedColorsPositions = new ArrayList<Integer>();

	public ItemListAdapter(Activity context, int textViewResourceId,
			CurrentGame currentGame) {
		super(context, textViewResourceId);
		this.font = ActivityUtils.getTypeface(context);
		this.context = context;
		this.items = currentGame.getItems();
		this.currentGame = currentGame;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Styling and price timer are set up only once per row view
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_row, null);
			colorContainers(convertView);
			// Each inflated row starts its own price timer, which ticks the position the row view
			// shows now, kept in its tag. The buttons are bound again for that position.
			setRandomPrice(position, convertView);
		}
		// The tag is set on every bind, including recycled views, so a view's timer always follows
		// the position that view currently shows.
		convertView.setTag(position);
		initBuySellBtns(position, convertView);

		Item item = items.get(position);

		int currentPrice = item.getCurrentPrice();
		int currentAmount = item.getCurrentAmount();

		String itemName = item.getItemName();

		TextView itemNameTxt = (TextView) convertView
				.findViewById(R.id.itemName);
		itemNameTxt.setText(itemName);
		itemNameTxt.setTypeface(font);

		TextView currentPriceTxt = (TextView) convertView
				.findViewById(R.id.itemCurrentPrice);
		currentPriceTxt.setTypeface(font);
		currentPriceTxt.setText(GameUtils.formatNrToCurrency(currentPrice) + "$");

		TextView amountYouAffordTxt = (TextView) convertView
				.findViewById(R.id.itemAmountYouAfford);
		amountYouAffordTxt.setTypeface(font);

		TextView currentAmountTxt = (TextView) convertView
				.findViewById(R.id.itemAmount);
		currentAmountTxt.setTypeface(font);
		currentAmountTxt.setText(currentAmount + "");

		ImageView itemImage = (ImageView) convertView
				.findViewById(R.id.itemImage);
		// The image is looked up by a name built from the position; for example, position 3 loads
		// drawable "item3". Drawable names must therefore match the list order.
		int resID = context.getResources().getIdentifier("item" + position,
				"drawable", context.getPackageName());
		itemImage.setBackgroundResource(resID);

		return convertView;
	}

	/**
	 * Called once per second by a row's timer. It draws a new price from the current price,
	 * standard price and held amount, and stores it on the item. It then recomputes how many the
	 * budget affords, redraws the row and has MainActivity update the stash value.
	 */
	private void redisplayPrice(int position, View convertView) {
		Item item = items.get(position);
		int newRandomPrice = GameUtils.getRandomPrice(item.getCurrentPrice(),
				item.getStandardPrice(), item.getCurrentAmount());
		item.setCurrentPrice(newRandomPrice);
		TextView currentPriceTxt = (TextView) convertView
				.findViewById(R.id.itemCurrentPrice);
		currentPriceTxt.setText(GameUtils.formatNrToCurrency(item.getCurrentPrice())
				+ "$");

		TextView amountYouAffordTxt = (TextView) convertView
				.findViewById(R.id.itemAmountYouAfford);
		int amountYouAfford = GameUtils.calculateAmountYouAfford(currentGame.getBudget(),
				item.getCurrentPrice());
		item.setAmountYouAfford(amountYouAfford);
		amountYouAffordTxt.setText(item.getAmountYouAfford() + "");

		TextView currentAmountTxt = (TextView) convertView
				.findViewById(R.id.itemAmount);
		currentAmountTxt.setText(item.getCurrentAmount() + "");

		((MainActivity) context).refreshTextViewOnTick();
	}

	/**
	 * Unlike redisplayPrice, this leaves the price untouched and asks MainActivity for a full
	 * header refresh, since budget and free space change after a trade.
	 */
	private void refreshTextViews(int position, View convertView) {
		Item item = items.get(position);

		TextView amountYouAffordTxt = (TextView) convertView
				.findViewById(R.id.itemAmountYouAfford);
		amountYouAffordTxt.setText(item.getAmountYouAfford() + "");

		TextView currentAmountTxt = (TextView) convertView
				.findViewById(R.id.itemAmount);
		currentAmountTxt.setText(item.getCurrentAmount() + "");

		((MainActivity) context).refreshTextViews();
	}

	private void initBuySellBtns(final int position, final View convertView) {

		// Captured by both listeners and bound again on each getView, so a recycled row's buttons
		// act on the item that row now shows.
		final Item item = items.get(position);

		final Button buyBtn = (Button) convertView
				.findViewById(R.id.buyItemBtn);
		buyBtn.setTypeface(font);
		buyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!gameOver()) {
					int amountToBuy = GameUtils.calculateAmountYouAfford(currentGame.getBudget(),
							item.getCurrentPrice());
					// Caps the purchase at the free stash space. For example, if the budget
					// affords 12 and 5 spaces are free, 5 are bought and the budget drops by 5
					// times the current price.
					if (amountToBuy > currentGame.getFreeSpaces()) {
						amountToBuy = currentGame.getFreeSpaces();
					}
					item.setCurrentAmount(item.getCurrentAmount() + amountToBuy);
					currentGame
							.setBudget(currentGame.getBudget()
									- item.getCurrentPrice() * amountToBuy);
					refreshTextViews(position, convertView);
				}

			}
		});

		final Button sellBtn = (Button) convertView
				.findViewById(R.id.sellItemBtn);
		sellBtn.setTypeface(font);
		sellBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!gameOver()) {
					// Selling always empties the whole holding at the current price; for example,
					// 4 units at 250 add 1000 to the budget.
					int profit = (item.getCurrentAmount() * item
							.getCurrentPrice());
					item.setCurrentAmount(0);
					currentGame.setBudget(currentGame.getBudget() + profit);
					refreshTextViews(position, convertView);
				}
			}
		});

	}

	/**
	 * Trades are ignored once the days remaining reach zero or below.
	 */
	private boolean gameOver() {
		return currentGame.getDaysRemaining() <= 0;
	}

	private void setRandomPrice(final int position, final View convertView) {
		// 20 * 10000 + 1000 is 201000 ms ticking every 1000 ms, the same length as MainActivity's
		// day counter, so prices change about once a second for the whole game.
		CountDownTimer counter = new CountDownTimer(20 * 10000 + 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				redisplayPrice((Integer) convertView.getTag(), convertView);
			}

			@Override
			public void onFinish() {
			}
		};
		counter.start();
		priceCounters.add(counter);
	}

	/**
	 * Must be called when the screen goes away, as MainActivity.onDestroy does; otherwise the
	 * timers keep changing prices and casting the context to MainActivity.
	 */
	void cancelPriceCounters() {
		for (CountDownTimer counter : priceCounters) {
			counter.cancel();
		}
	}

	private void colorContainers(final View view) {
		ColorScheme colorScheme = ColorSchemeEnum.getRandomColorScheme(
				alreadyAddedColorsPositions, context);
		View column1 = view.findViewById(R.id.itemColumn1);
		int color1 = colorScheme.getColorvvvLight();
		column1.setBackgroundColor(color1);
		View amountTextView = view.findViewById(R.id.itemAmount);
		amountTextView.setBackgroundColor(color1);
		View nameTextView = view.findViewById(R.id.itemName);
		nameTextView.setBackgroundColor(color1);
		View column2 = view.findViewById(R.id.itemColumn2);
		int color2 = colorScheme.getColorLight();
		column2.setBackgroundColor(color2);
		View sellButton = view.findViewById(R.id.sellItemBtn);
		StateListDrawable stateListDrawableSell = new StateListDrawable();
		int pressedColor = colorScheme.getColordLight();
		int border = colorScheme.getColorvvLight();
		float r = 9;
		// Each radii array holds four x/y corner pairs. Radius 9 is set only on the third pair for
		// sell and only on the second pair for buy, so the two buttons round different corners.
		float[] radii = { 0, 0, 0, 0, r, r, 0, 0 };
		// The pressed state is added before the empty state set because a StateListDrawable uses
		// the first matching entry, and an empty set matches every state.
		stateListDrawableSell.addState(new int[] { android.R.attr.state_pressed },
				ActivityUtils.getShape(pressedColor, pressedColor, pressedColor, radii));
		stateListDrawableSell.addState(new int[] {}, ActivityUtils.getShape(pressedColor,
				color2, border, radii));
		sellButton.setBackgroundDrawable(stateListDrawableSell);

		View buyButton = view.findViewById(R.id.buyItemBtn);
		StateListDrawable stateListDrawableBuy = new StateListDrawable();
		float[] radii2 = { 0, 0, r, r, 0, 0, 0, 0 };
		stateListDrawableBuy.addState(new int[] { android.R.attr.state_pressed },
				ActivityUtils.getShape(pressedColor, pressedColor, pressedColor, radii2));
		stateListDrawableBuy.addState(new int[] {}, ActivityUtils.getShape(pressedColor,
				color2, border, radii2));
		buyButton.setBackgroundDrawable(stateListDrawableBuy);

	}
}
