/*
 * Runs one game. onCreate counts the play and builds a CurrentGame from the item list. It then
 * fills the header, attaches ItemListAdapter and starts a one-second countdown that writes the
 * remaining time into CurrentGame, from which the days remaining are read. At 150 and 50 days it
 * may show an interstitial ad; the countdown is cancelled while the ad is up and rebuilt from the
 * saved time once it closes. When time runs out, the budget is sent to GameOverActivity as the
 * score, and onDestroy stops this countdown and the adapter's price timers.
 */
package main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.simapps.buylowsellhigh.R;

import model.CurrentGame;

import util.ActivityUtils;
import util.GameUtils;

public class MainActivity extends Activity {

	private static MainActivity instance;

	private CurrentGame currentGame;

	private CountDownTimer counter;

	private ItemListAdapter itemsListAdapter;

	private InterstitialAd interstitialAd;

	/**
	 * Set while an interstitial is on screen so that a tick already queued does not update the
	 * days or trigger another ad.
	 */
	private boolean paused;

	/**
	 * The remaining time saved when the ad interrupts, used to rebuild the counter when the ad
	 * closes.
	 */
	private long pausedMillis;

	public MainActivity() {
		instance = this;
	}

	public static Activity getContext() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ActivityUtils.incrementGamesPlayed(getContext());
		currentGame = new CurrentGame(GameUtils.createItemsList(this.getResources()));
		refreshTextViews();
		keepScreenOn();
		createListview();
		daysCounter();
		ActivityUtils.initViewWithFontTextViews(this, R.id.textViewBudget,
				R.id.textViewStash, R.id.textViewDays, R.id.textViewStashValue);
		RelativeLayout levelInfoContainer = (RelativeLayout) findViewById(R.id.levelInfoContainer);
		int color1 = getResources().getColor(R.color.container_light_red_level3);
		int strokeColor = getResources().getColor(R.color.container_light_red_level5);
		float radius = 9;
		// Eight values form four corner x/y pairs, all 9, so every corner is rounded.
		float[] roundedCornersRadii = { radius, radius, radius, radius, radius,
				radius, radius, radius };
		levelInfoContainer.setBackgroundDrawable(ActivityUtils.getShape(strokeColor,
				color1, color1, roundedCornersRadii));
		processAds();
	}

	private void processAds() {
		if (!getResources().getBoolean(R.bool.show_ads)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
			return;
		}
		AdView adView = (AdView) findViewById(R.id.adViewAd);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Created only when ads are on; showPopupAd relies on its showAds argument to avoid
		// touching this object otherwise.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
		interstitialAd.loadAd(adRequest);
	}

	void refreshTextViews() {
		TextView budget = (TextView) this.findViewById(R.id.textViewBudget);
		String budgetText = getStringRes(R.string.budget)
				+ GameUtils.formatNrToCurrency(currentGame.getBudget()) + "$";
		budget.setText(budgetText);
		TextView stash = (TextView) this.findViewById(R.id.textViewStash);

		// Free spaces are the stash size minus the occupied spaces. At zero or below, the count is
		// wrapped in a red font tag, which Html.fromHtml renders in color.
		int freeSpaces = CurrentGame.STASH_SIZE
				- GameUtils.currentOccupiedSpaces(currentGame.getItems());
		String freeSpacesString = freeSpaces + "";
		if (freeSpaces <= 0) {
			freeSpacesString = "<font color=#FF3333>" + freeSpacesString
					+ "</font>";
		}

		String stashText = getStringRes(R.string.inventory) + freeSpacesString
				+ "/" + CurrentGame.STASH_SIZE;
		stash.setText(Html.fromHtml(stashText));

		refreshTextViewOnTick();
	}

	void refreshTextViewOnTick() {
		TextView stashVal = (TextView) this
				.findViewById(R.id.textViewStashValue);
		String stashValText = getStringRes(R.string.inventory_value)
				+ GameUtils.formatNrToCurrency(GameUtils.currentStashValue(currentGame.getItems()))
				+ "$";
		stashVal.setText(stashValText);
	}

	private String getStringRes(int stringResource) {
		// The trailing space separates each label from the value appended after it.
		return getResources().getString(stringResource) + " ";
	}

	private void keepScreenOn() {
		instance.getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void createListview() {
		ListView itemList = (ListView) findViewById(R.id.itemList);
		itemList.setSelector(android.R.color.transparent);
		itemList.setDivider(null);
		itemsListAdapter = new ItemListAdapter(getContext(),
				R.layout.item_row, currentGame);
		itemList.setAdapter(itemsListAdapter);
	}

	private void daysCounter() {
		// 20 * 10000 + 1000 gives 201000 ms, with one tick per second.
		counter = createCounter(20 * 10000 + 1000);
		counter.start();
	}

	private CountDownTimer createCounter(long startingMill) {
		// Stored before the first tick so CurrentGame already holds the start time and can derive
		// the days remaining from it.
		currentGame.setCurrentMillis(startingMill);
		return new CountDownTimer(startingMill, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				if (!paused) {
					currentGame.setCurrentMillis(millisUntilFinished);
					TextView days = (TextView) findViewById(R.id.textViewDays);
					String daysText = getStringRes(R.string.days)
							+ currentGame.getDaysRemaining();
					days.setText(daysText);
					// An interstitial is offered while the day count reads 150 or 50.
					if (currentGame.getDaysRemaining() == 150
							|| currentGame.getDaysRemaining() == 50) {
						showPopupAd(getResources().getBoolean(
								R.bool.show_ads));
					}
				}
			}

			@Override
			public void onFinish() {
				// When time runs out, the final budget becomes the score passed to
				// GameOverActivity.
				Intent intent = new Intent(getContext(),
						GameOverActivity.class);
				intent.putExtra(GameOverActivity.INTENT_SCORE, currentGame.getBudget());
				getContext().finish();
				getContext().startActivity(intent);
			}
		};
	}

	public void showPopupAd(boolean showAds) {
		// showAds is checked first so the interstitial, which is null when ads are off, is never
		// touched in that case.
		if (showAds && interstitialAd.isLoaded()) {
			interstitialAd.show();
			paused = true;
			// The timer is cancelled because CountDownTimer cannot pause. onAdClosed builds a new
			// timer from pausedMillis and loads a fresh ad for the next popup.
			counter.cancel();
			pausedMillis = currentGame.getCurrentMillis();
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
					paused = false;
					counter = createCounter(pausedMillis);
					counter.start();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancelling on Back keeps onFinish from launching GameOverActivity after the player has
		// left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			counter.cancel();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both the day counter and every row's price timer so none of them fire into the
		// destroyed screen.
		counter.cancel();
		itemsListAdapter.cancelPriceCounters();
	}
}
