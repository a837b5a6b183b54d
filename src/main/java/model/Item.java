/*
 * Mutable record of one tradeable good: a name, a base price, a price that can move away from it,
 * the amount held and an affordable count. GameUtils.createItemsList passes the same resource
 * price as both prices, and currentStashValue multiplies current price by amount.
 */
package model;

public class Item {
    private int amountYouAfford;
    private String itemName;
    /**
     * GameUtils.getRandomPrice takes its step and bounds from this, e.g. 100 gives steps of 10
     * between 10 and 200.
     */
    private int standardPrice;
    private int currentPrice;
    private int currentAmount;

    public Item(String itemName, int standardPrice, int currentPrice) {
        super();
        this.itemName = itemName;
        this.standardPrice = standardPrice;
        this.currentPrice = currentPrice;
        // A new item starts with nothing held and nothing affordable.
        this.currentAmount = 0;
        this.setAmountYouAfford(0);
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(int standardPrice) {
        this.standardPrice = standardPrice;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
    }

    public int getAmountYouAfford() {
        return amountYouAfford;
    }

    public void setAmountYouAfford(int amountYouAfford) {
        this.amountYouAfford = amountYouAfford;
    }
}
