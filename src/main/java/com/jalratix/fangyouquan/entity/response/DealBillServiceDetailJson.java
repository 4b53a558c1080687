/*
 * Carries one service-bill detail record: identifiers, a receipts amount and date, a status,
 * timestamps and related files. It has only getters, so its values arrive through reflection, as a
 * JSON mapper sets them, and otherwise stay at Java defaults.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class DealBillServiceDetailJson {
    private List<FileRelationJson> FileRelations;
    private String Id;
    private String BillNo;
    private String ServiceBillNo;
    private int IsDel;
    /**
     * ReceiptsMoney is a double, so an amount such as 0.1 is stored inexactly; round it before
     * display or comparison.
     */
    private double ReceiptsMoney;
    private String ReceiptsDate;
    private int Status;
    private String CreateTime;
    private String UpdateTime;

    public List<FileRelationJson> getFileRelations() {
        return FileRelations;
    }

    public String getId() {
        return Id;
    }

    public String getBillNo() {
        return BillNo;
    }

    public String getServiceBillNo() {
        return ServiceBillNo;
    }

    public int getIsDel() {
        return IsDel;
    }

    public double getReceiptsMoney() {
        return ReceiptsMoney;
    }

    public String getReceiptsDate() {
        return ReceiptsDate;
    }

    public int getStatus() {
        return Status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }
}
