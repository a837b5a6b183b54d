package util;

import android.content.res.Resources;

import com.simapps.buylowsellhigh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import model.Item;

public class GameUtils {

    /**
     * Inserts a dot every three digits from the right, for example 1234567 becomes "1.234.567".
     * For 123456 the reversed build ends with a dot, giving ".123.456", so the leading dot is
     * stripped to get "123.456".
     */
    public static String formatNrToCurrency(int nr) {
        char[] nrArray = Integer.toString(nr).toCharArray();
        String result = Integer.toString(nr);
        int j = 0;
        if (nrArray.length > 3) {
            result = "";
            for (int i = nrArray.length - 1; i >= 0; i--) {
                result = result + nrArray[i];
                if (j == 2) {
                    result = result + ".";
                    j = 0;
                } else {
                    j++;
                }
            }
            result = new StringBuffer(result).reverse().toString();
        }
        if (result.toCharArray()[0] == '.') {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * Calculates the amount of an item you can afford at the given price.
     */
    public static int calculateAmountYouAfford(int budget, int price) {
        return budget / price;
    }

    /**
     * The step is a tenth of the standard price. For standard 100 and current 100, the result is
     * 110 or 90. randomValue is drawn from 0 to 99: below plusIfSmaller the price rises, from
     * there up to 89 it falls, and from 90 to 99 it stays the same. Prices never step above twice
     * the standard or below one tenth of it. For example, it stops at 10 going down and at
     * 200 going up.
     */
    public static int getRandomPrice(int currentPrice, int standardPrice, int currentAmount) {
        int priceToReturn = currentPrice;
        int maxIntValue = 100;
        int actionIfSmaller = 90;
        int plusIfSmaller = 40;
        if (currentAmount > 0) {
            // price rises more often while items are held
            plusIfSmaller = 50;
        }
        Random random  = new Random();
        int randomValue = random.nextInt(maxIntValue);
        int minPrice = standardPrice / 10;
        int maxPrice = standardPrice * 2;
        if (randomValue < actionIfSmaller) { // 90% chance of a change
            if (randomValue < plusIfSmaller) { // 40% (50% when holding items) chance of an increase
                if (currentPrice + minPrice <= maxPrice) {
                    priceToReturn = currentPrice + minPrice;
                }
            } else {
                if (currentPrice - minPrice >= minPrice) {
                    priceToReturn = currentPrice - minPrice;
                }
            }
        }

        return priceToReturn;
    }

    public static int currentStashValue(List<Item> items) {
        int value = 0;
        for (Item item : items) {
            value = value + item.getCurrentPrice() * item.getCurrentAmount();
        }
        return value;
    }

    public static int currentOccupiedSpaces(List<Item> items) {
        int occupiedSpaces = 0;
        for (Item item : items) {
            occupiedSpaces = occupiedSpaces + item.getCurrentAmount();
        }
        return occupiedSpaces;
    }

    /**
     * The names and prices arrays are paired by index. A length mismatch or an empty list throws.
     * Each item starts at its standard price.
     */
    public static List<Item> createItemsList(Resources res) {
        List<Item> items = new ArrayList<Item>();
        String[] names = res.getStringArray(R.array.item_names);
        int[] prices = res.getIntArray(R.array.item_prices);
        if (names.length != prices.length || names.length == 0) {
            throw new RuntimeException();
        }
        for (int i = 0; i < prices.length; i++) {
            items.add(new Item(names[i], prices[i], prices[i]));
        }
        return items;
    }
}
