/*
 * Wraps one Bill so it can be passed as a single object. The no-arg constructor leaves bill null.
 */
package com.norladex.cloudCommunity.model.bill;

public class BillCallback {

    private Bill bill;

    public BillCallback() {
    }

    public Bill getBill() {
        return bill;
    }

    public BillCallback(Bill bill) {
        this.bill = bill;
    }

}
