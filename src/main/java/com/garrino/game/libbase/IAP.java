/*
 * Describes one in-app product by game, id, name and price, all fixed at construction; only result
 * changes afterwards, through setResult.
 */
package com.garrino.game.libbase;

public class IAP {
    private String gameName;
    private String productId;
    private String productName;
    // in fen, as the pay screen takes it
    private String productPrice;
    /**
     * Null until set; MyPayTest expects "ok" here after a paid purchase.
     */
    private String result;

    /**
     * No argument is checked, so a null or non-numeric price is kept as given.
     */
    public IAP(String gameName, String productId, String productName, String productPrice) {
        this.gameName = gameName;
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
    }

    public String getGameName() {
        return gameName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
