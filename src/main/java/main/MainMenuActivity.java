package main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.simapps.buylowsellhigh.R;

import util.ActivityUtils;
import util.GameUtils;
import util.StringUtil;

/**
 * The start screen: shows the high score and the games played, and starts a new game.
 */
public class MainMenuActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		Button newGameButton = (Button) findViewById(R.id.newGameBtn);
		newGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The menu stays in the task, so GameOverActivity's CLEAR_TOP comes back to it.
				startActivity(new Intent(MainMenuActivity.this, MainActivity.class));
			}
		});
		ActivityUtils.initViewWithFontTextViews(this, R.id.menuHighScore, R.id.menuGamesPlayed);
		ActivityUtils.initViewWithFontButtons(this, R.id.newGameBtn);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read each time the menu comes to the front, so a finished game shows at once.
		TextView highScore = (TextView) findViewById(R.id.menuHighScore);
		// The "$" follows the dot-grouped number, so 12345 shows as "High score: 12.345$".
		highScore.setText(StringUtil.formLabel(getResources().getString(R.string.high_score),
				GameUtils.formatNrToCurrency(ActivityUtils.getHighScore(this)) + "$"));
		TextView gamesPlayed = (TextView) findViewById(R.id.menuGamesPlayed);
		// The count rises when a game screen is created, not when a game ends.
		gamesPlayed.setText(StringUtil.getGamesPlayedString(ActivityUtils.getGamesPlayed(this), this));
	}
}
