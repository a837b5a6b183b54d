/*
 * Builds display strings: a capitalised word, and "label: value" texts for final score, high score
 * and games played.
 */
package util;

import android.content.Context;
import android.text.Html;

import com.simapps.buylowsellhigh.R;

public class StringUtil {
    /**
     * Capitalises first letter.
     */
    public static String capitalize(String s) {
        // Empty input comes back as is; otherwise the rest is lower-cased in the default locale,
        // e.g. "hELLO" becomes "Hello".
        if (s.length() == 0)
            return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    public static String getFinalScoreString(int score, Context context) {
        // The score is grouped by GameUtils.formatNrToCurrency and given a trailing $, e.g. 1200
        // becomes 1.200$.
        return StringUtil.formLabel(context.getResources().getString(R.string.final_score),
                GameUtils.formatNrToCurrency(score) + "$");
    }

    public static String getFinalScoreHighScoreString(int score, Context context) {
        return StringUtil.formLabel(context.getResources().getString(R.string.final_high_score),
                GameUtils.formatNrToCurrency(score) + "$");
    }

    public static String getGamesPlayedString(int gamesPlayed, Context context) {
        return StringUtil.formLabel(context.getResources().getString(R.string.games_played), gamesPlayed);
    }

    public static String formLabel(String label, int value) {
        return formLabel(label, Integer.toString(value));
    }

    public static String formLabel(String label, String value) {
        // The value is wrapped in a font tag, but toString on the parsed result keeps only the
        // text, so callers get plain "label: value".
        return Html.fromHtml(label + ": <font color=#FF9D5C>" + value + "</font>").toString();
    }
}
