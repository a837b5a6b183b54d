/*
 * Android helpers shared by activities: a gradient background for buttons, applying the
 * customfont.ttf asset to views by ID, keeping the screen on, and two integers stored in the
 * private "scores" preferences file. The score helpers read before they write, so putHighScore and
 * incrementGamesPlayed each call a getter first and then commit through an Editor.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ActivityUtils {

    /**
     * Preference keys and file name; they are public and not final, so reassigning one changes
     * where every later read and write goes.
     */
    public static String HIGH_SCORE = "HIGH_SCORE";
    public static String GAMES_PLAYED = "GAMES_PLAYED";
    public static String SHARED_PREFS_NAME = "scores";

    /**
     * Loads the font asset anew on every call; the file must exist in assets.
     */
    public static Typeface getTypeface(Activity context) {
        return Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Gets drawable shape.
     */
    public static Drawable getShape(int strokeColor, int colord, int colorl, float[] cornerRadiiArray) {
        // The darker color takes the first stop and the lighter one the other two, so from
        // top-left to bottom-right the fill goes from colord to colorl and then holds colorl;
        // cornerRadiiArray needs eight values, an x and a y radius for each corner.
        int[] colorsArray = { colord, colorl, colorl };

        GradientDrawable gd = new GradientDrawable(Orientation.TL_BR, colorsArray);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setCornerRadii(cornerRadiiArray);
        // Only the y center is moved, to 0.45 of the height; the stroke is 1 pixel wide in
        // strokeColor.
        gd.setGradientCenter(0f, 0.45f);
        gd.setStroke(1, strokeColor);
        return gd;
    }

    /**
     * Initialises the given text views with custom font.
     */
    public static void initViewWithFontTextViews(Activity context, Integer... viewsIds) {
        int[] viewsIdsArray = convertToArray(viewsIds);
        initViewWithFont(context, false, viewsIdsArray);
    }

    /**
     * Unboxes each Integer in order; a null element throws NullPointerException, and an empty
     * argument list gives an empty array so no view is touched.
     */
    private static int[] convertToArray(Integer... viewsIds) {
        int[] viewsIdsArray = new int[viewsIds.length];
        int i = 0;
        for (int viewId : viewsIds) {
            viewsIdsArray[i] = viewId;
            i++;
        }
        return viewsIdsArray;
    }

    /**
     * Initialises the given buttons with custom font.
     */
    public static void initViewWithFontButtons(Activity context, Integer... viewsIds) {
        int[] viewsIdsArray = convertToArray(viewsIds);
        initViewWithFont(context, true, viewsIdsArray);
    }

    /**
     * Initialises the given buttons with custom font.
     */
    public static void initViewWithFontButtons(Activity context, int[] viewsIds) {
        initViewWithFont(context, true, viewsIds);
    }

    /**
     * Each ID must name a view in the activity's current layout of the matching type, Button when
     * buttons is true and TextView otherwise; if findViewById returns null, the setTypeface call
     * fails. The font is loaded once per call and shared by all the views.
     */
    private static void initViewWithFont(Activity context, boolean buttons, int[] viewsIds) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");

        for (int viewId : viewsIds) {
            if (buttons) {
                Button btnV = (Button) context.findViewById(viewId);
                btnV.setTypeface(font);
            } else {
                TextView textV = (TextView) context.findViewById(viewId);
                textV.setTypeface(font);
            }
        }
    }
    /**
     * Returns 0 when no high score has been stored yet.
     */
    public static int getHighScore(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        int highScore = sharedPrefs.getInt(HIGH_SCORE, 0);
        return highScore;
    }

    public static int getGamesPlayed(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        int gamesPlayed = sharedPrefs.getInt(GAMES_PLAYED, 0);
        return gamesPlayed;
    }

    /**
     * Writes only when score is strictly greater than the stored value, e.g. with 500 stored, 500
     * returns false and changes nothing, while 501 stores 501 and returns true. commit writes
     * synchronously and its result is ignored.
     */
    public static boolean putHighScore(int score, Context context) {
        boolean newHighScore = false;
        int highScore = getHighScore(context);
        if (score > highScore) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            Editor editor = sharedPrefs.edit();
            editor.putInt(HIGH_SCORE, score);
            editor.commit();
            newHighScore = true;
        }
        return newHighScore;

    }

    public static void incrementGamesPlayed(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        // The count is read and then written back with no locking; with nothing stored it goes
        // from 0 to 1.
        int currentGamesPlayed = getGamesPlayed(context);
        currentGamesPlayed = currentGamesPlayed + 1;
        Editor ed = sharedPrefs.edit();
        ed.putInt(GAMES_PLAYED, currentGamesPlayed);
        ed.commit();
    }

}
