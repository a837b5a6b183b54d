/*
 * Shows the end-of-game screen. onCreate reads the score passed under INTENT_SCORE and chooses the
 * normal or high-score text depending on what ActivityUtils.putHighScore returns. It then applies
 * fonts and hides the ad view when ads are turned off. The OK button finishes this screen and
 * returns to MainMenuActivity.
 */
package main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.simapps.buylowsellhigh.R;

import util.ActivityUtils;
import util.StringUtil;

public class GameOverActivity extends Activity {

	/**
	 * Set by the constructor so getContext returns the most recently created instance; onCreate
	 * passes it to putHighScore.
	 */
	private static GameOverActivity instance;

	public static String INTENT_SCORE = "INTENT_SCORE";

	public GameOverActivity() {
		instance = this;
	}

	public static Activity getContext() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		TextView gameOverScore = (TextView) this
				.findViewById(R.id.gameOverScore);
		Intent intent = getIntent();
		// The score defaults to 0 when the launching intent carries none.
		int score = intent.getIntExtra(INTENT_SCORE, 0);
		String gameOverString;
		if (!ActivityUtils.putHighScore(score, getContext())) {
			gameOverString = StringUtil.getFinalScoreString(score, this);
		} else {
			gameOverString = StringUtil.getFinalScoreHighScoreString(score, this);
		}

		gameOverScore.setText(gameOverString);

		backButtonListener();
		ActivityUtils.initViewWithFontTextViews(this, R.id.gameOverScore);
		ActivityUtils.initViewWithFontButtons(this, R.id.gameOverOk);
		processAds();
	}

	private void processAds() {
		if (!getResources().getBoolean(R.bool.show_ads)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
			return;
		}

	}

	private void backButtonListener() {
		Button gameOverOkButton = (Button) this.findViewById(R.id.gameOverOk);
		gameOverOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameOverActivity.this.finish();
				Intent intent = new Intent(getContext(), MainMenuActivity.class);
				// CLEAR_TOP brings an existing MainMenuActivity in the task forward and removes
				// the activities above it, instead of stacking another menu.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				GameOverActivity.this.startActivity(intent);
			}
		});

	}

}
