/*
 * Mutable holder for one employee id and four double totals, read and written only through plain
 * getters and setters. Nothing here computes or checks one total from the others, so
 * TotaAmountTotal keeps whatever was last set, and any total never set reads as 0.0.
 */
package com.jalratix.fangyouquan.entity.response;

public class TotalAchievementContent {

    private String Empid;
    private double StartAmountTotal;
    private double UnStartAmountTotal;
    private double InComeAmountTotal;
    private double TotaAmountTotal;

    public String getEmpid() {
        return Empid;
    }

    public double getInComeAmountTotal() {
        return InComeAmountTotal;
    }

    public double getStartAmountTotal() {
        return StartAmountTotal;
    }

    public double getTotaAmountTotal() {
        return TotaAmountTotal;
    }

    public double getUnStartAmountTotal() {
        return UnStartAmountTotal;
    }

    public void setEmpid(String empid) {
        Empid = empid;
    }

    public void setInComeAmountTotal(double inComeAmountTotal) {
        InComeAmountTotal = inComeAmountTotal;
    }

    public void setStartAmountTotal(double startAmountTotal) {
        StartAmountTotal = startAmountTotal;
    }

    public void setTotaAmountTotal(double totaAmountTotal) {
        TotaAmountTotal = totaAmountTotal;
    }

    public void setUnStartAmountTotal(double unStartAmountTotal) {
        UnStartAmountTotal = unStartAmountTotal;
    }
}
