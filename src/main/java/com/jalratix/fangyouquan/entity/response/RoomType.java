/*
 * Groups a list of RoomTypeDetail entries with three summary values, using plain getters and
 * setters. The class never derives Count, CountF or MinPrice from the list, so they can disagree
 * with it. MinPrice is text, not a number.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class RoomType {

    private int Count;
    private int CountF;
    private String MinPrice;
    private List<RoomTypeDetail> RoomTypes;

    public int getCount() {
        return Count;
    }

    public int getCountF() {
        return CountF;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public List<RoomTypeDetail> getRoomTypes() {
        return RoomTypes;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setCountF(int CountF) {
        this.CountF = CountF;
    }

    public void setMinPrice(String MinPrice) {
        this.MinPrice = MinPrice;
    }

    public void setRoomTypes(List<RoomTypeDetail> RoomTypes) {
        this.RoomTypes = RoomTypes;
    }

}
