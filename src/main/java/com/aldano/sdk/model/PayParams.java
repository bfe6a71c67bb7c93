/*
 * Order data shared by the game and APINetUtils.createOrder. The game fills in the product and the
 * price. createOrder then writes the server's status and order number into the same object before
 * it passes the object to the pay module.
 */
package com.aldano.sdk.model;

/**
 * 游戏下单参数；下单后服务器返回的状态码和订单号也记在这里
 */
public class PayParams {

    private String productId;
    private String productName;
    /**
     * Sent to the server as its decimal text; for example, 6 becomes "6".
     */
    private int price;
    /**
     * Holds the HTTP code, or -1 on a network error, until a JSON reply's status field replaces
     * it.
     */
    private int status;
    private String order_no;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    @Override
    public String toString() {
        return "PayParams{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", price=" + price +
                ", status=" + status +
                ", order_no='" + order_no + '\'' +
                '}';
    }
}
