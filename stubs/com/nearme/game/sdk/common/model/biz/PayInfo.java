// Stand-in for OPPO's game-center billing SDK: one order, its amount in fen.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {

    private final String order;
    private final String attach;
    private final int amount;
    private String productName;

    public PayInfo(String order, String attach, int amount) {
        this.order = order;
        this.attach = attach;
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "order=" + order + ", attach=" + attach + ", amount=" + amount + ", product=" + productName;
    }
}
