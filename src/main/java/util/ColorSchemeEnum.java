/*
 * Picks one of four color families at random and builds a ColorScheme from five color resources
 * named after it. Each chosen position is added to the caller's list so later calls try to avoid
 * repeats.
 */
package util;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.List;
import java.util.Random;

import model.ColorScheme;

public enum ColorSchemeEnum {
    
    GREEN, RED, BLUE, YELLOW;
    
    @SuppressLint("DefaultLocale")
	private static ColorScheme getColorScheme(ColorSchemeEnum color, Activity activity) {
	ColorScheme colorScheme = new ColorScheme();
	// The lower-cased enum name plus the level number gives names such as
	// container_light_green_level1 to container_light_green_level5; all five must exist as color
	// resources.
	String colorName = color.name().toLowerCase();
	int colorNr = 5;
	for (int i = 1; i <= colorNr; i++) {
	    int resID = activity.getResources().getIdentifier(
		    "container_light_" + colorName + "_level" + i, "color",
		    activity.getPackageName());
	    int colorInt = activity.getResources().getColor(resID);
	    // Level 1 fills the vvvLight slot and level 5 the dLight slot.
	    if (i == 1) {
		colorScheme.setColorvvvLight(colorInt);
	    } else if (i == 2) {
		colorScheme.setColorvvLight(colorInt);
	    } else if (i == 3) {
		colorScheme.setColorvLight(colorInt);
	    } else if (i == 4) {
		colorScheme.setColorLight(colorInt);
	    } else if (i == 5) {
		colorScheme.setColordLight(colorInt);
	    }
	}
	return colorScheme;
    }

    public static ColorScheme getRandomColorScheme(List<Integer> alreadyAddedColorsPositions, Activity activity) {
	ColorSchemeEnum[] colorSchemes = ColorSchemeEnum.values();
	Random random = new Random();
	int i = 0;
	int randomColorPos = random.nextInt(colorSchemes.length);
	// Up to 9 extra draws try to avoid a used position; if all four are used, or after 9 misses,
	// the last draw is kept and added to the list again.
	while (alreadyAddedColorsPositions.contains(randomColorPos) && i < 9) {
	    randomColorPos = random.nextInt(colorSchemes.length);
	    i++;
	}
	alreadyAddedColorsPositions.add(randomColorPos);
	return getColorScheme(colorSchemes[randomColorPos], activity);
    }
    
    
}
