package model;

import java.util.List;

import util.GameUtils;

/**
 * The state of one running game: the goods, the budget and the time left on the day counter. The
 * budget left at the end is the score.
 */
public class CurrentGame {

    private static final int STARTING_BUDGET = 1000;
    /**
     * This is the stash in units across all goods, so 100 wheat bought leaves getFreeSpaces at 0.
     */
    public static final int STASH_SIZE = 100;

    private List<Item> items;
    private int budget = STARTING_BUDGET;
    private long currentMillis;

    public CurrentGame(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getBudget() {
        return budget;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public int getFreeSpaces() {
        return STASH_SIZE - GameUtils.currentOccupiedSpaces(items);
    }

    public long getCurrentMillis() {
        return currentMillis;
    }

    public void setCurrentMillis(long currentMillis) {
        this.currentMillis = currentMillis;
    }

    /**
     * One day per second. The 201000 ms counter starts at 200 days and spends its last second at
     * 0, when trading is over.
     */
    public int getDaysRemaining() {
        // 201000 ms gives 201 - 1 = 200 days; 1499 ms rounds to 1 and gives 0; below 500 ms it
        // gives -1.
        return (int) Math.round(currentMillis / 1000.0) - 1;
    }
}
