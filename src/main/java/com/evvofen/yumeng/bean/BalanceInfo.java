/*
 * Holds two amounts, an integer useSenlinAmount and a double useWalletAmount, each with a plain
 * getter and setter.
 */
package com.evvofen.yumeng.bean;

public class BalanceInfo {

    private int useSenlinAmount;
    /**
     * A double, so fractional amounts fit but are subject to binary rounding.
     */
    private double useWalletAmount;

    public int getUseSenlinAmount() {
        return useSenlinAmount;
    }

    public double getUseWalletAmount() {
        return useWalletAmount;
    }

    public void setUseSenlinAmount(int useSenlinAmount) {
        this.useSenlinAmount = useSenlinAmount;
    }

    public void setUseWalletAmount(double useWalletAmount) {
        this.useWalletAmount = useWalletAmount;
    }
}
