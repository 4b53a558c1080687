/*
 * Describes one room type as a flat record of counts, areas, prices, flags, text and image lists.
 * Each field has a getter and a setter that pass values through unchanged. No method computes one
 * field from another, so totals, price parts and the many price strings stay consistent only if
 * the code that fills the object makes them so. Unset primitives read as 0, and unset Strings,
 * lists and the boxed Aprice read as null.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class RoomTypeDetail {

    /**
     * The Count fields are separate ints; the class never totals them or checks them against each
     * other.
     */
    private int CountW;
    /**
     * A boxed Double, unlike the primitive doubles below, so it can be null; unboxing a null value
     * into a double throws NullPointerException.
     */
    private Double Aprice;
    private int CountF;
    private int WNPRoomTypeID;
    private int CountGardon;
    private String AvilStatus;
    private int CountT;
    /**
     * List fields are stored by reference: the setter keeps the caller's list, and the getter
     * hands back that same list, or null.
     */
    private List<String> LoanPlanDes;
    private String RoomTypeInfo;
    private long ModDate;
    private String Squares;
    /**
     * Price values appear in several forms, as Strings here and as doubles such as RoomTypePriceY;
     * the class converts between none of them.
     */
    private String RoomTypePrice;
    /**
     * The two price parts are separate Strings; nothing joins them into RoomTypePrice or splits
     * RoomTypePrice into them.
     */
    private String RoomTypePricePartOne;
    private String RoomTypePricePartTwo;
    private String PropertyUsage;
    private int CountY;
    private String RoomTypePrices;
    private String IntentionHouses;
    /**
     * Areas are doubles while Squares above is text; the class never builds one from the other.
     */
    private double SquarePublic;
    private String DistrictName;
    private int KitchenCnt;
    private String RoomTypeName;
    private String EstateID;
    private String EstateName;
    /**
     * A second list field, shared by reference in the same way as LoanPlanDes.
     */
    private List<String> RoomeTypeImages;
    private double SquareUsed;
    private double RoomTypePriceY;
    private String FirstPayMent;
    private String FaceDesc;
    private int IntentionHouse;
    private double Square;
    /**
     * An int flag, not a boolean; the class only stores it and hides nothing itself.
     */
    private int IsHideFTWCount;
    private String RoomTotalPrice;
    private int IsHideRoomTypeImage;
    private String RoomTypeID;
    /**
     * Declared last, with its accessors after all the others; like the other price strings, it is
     * stored and returned as given.
     */
    private String SystemCalculatePrices;

    public int getCountW() {
        return CountW;
    }

    public Double getAprice() {
        return Aprice;
    }

    public int getCountF() {
        return CountF;
    }

    public int getWNPRoomTypeID() {
        return WNPRoomTypeID;
    }

    public int getCountGardon() {
        return CountGardon;
    }

    public String getAvilStatus() {
        return AvilStatus;
    }

    public int getCountT() {
        return CountT;
    }

    /**
     * Returns the live list, so edits by the caller change this object's data.
     */
    public List<String> getLoanPlanDes() {
        return LoanPlanDes;
    }

    public String getRoomTypeInfo() {
        return RoomTypeInfo;
    }

    public long getModDate() {
        return ModDate;
    }

    public String getSquares() {
        return Squares;
    }

    public String getRoomTypePrice() {
        return RoomTypePrice;
    }

    public String getRoomTypePricePartOne() {
        return RoomTypePricePartOne;
    }

    public String getRoomTypePricePartTwo() {
        return RoomTypePricePartTwo;
    }

    public String getPropertyUsage() {
        return PropertyUsage;
    }

    public int getCountY() {
        return CountY;
    }

    public String getRoomTypePrices() {
        return RoomTypePrices;
    }

    public String getIntentionHouses() {
        return IntentionHouses;
    }

    public double getSquarePublic() {
        return SquarePublic;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public int getKitchenCnt() {
        return KitchenCnt;
    }

    public String getRoomTypeName() {
        return RoomTypeName;
    }

    public String getEstateID() {
        return EstateID;
    }

    public String getEstateName() {
        return EstateName;
    }

    public List<String> getRoomeTypeImages() {
        return RoomeTypeImages;
    }

    public double getSquareUsed() {
        return SquareUsed;
    }

    /**
     * Returns a double with floating-point rounding; no rounding or formatting is applied here.
     */
    public double getRoomTypePriceY() {
        return RoomTypePriceY;
    }

    public String getFirstPayMent() {
        return FirstPayMent;
    }

    public String getFaceDesc() {
        return FaceDesc;
    }

    public int getIntentionHouse() {
        return IntentionHouse;
    }

    /**
     * A value of 0.0 here can mean either unset or a real zero area; the class keeps no separate
     * marker.
     */
    public double getSquare() {
        return Square;
    }

    public int getIsHideFTWCount() {
        return IsHideFTWCount;
    }

    public String getRoomTotalPrice() {
        return RoomTotalPrice;
    }

    public int getIsHideRoomTypeImage() {
        return IsHideRoomTypeImage;
    }

    public String getRoomTypeID() {
        return RoomTypeID;
    }

    /**
     * From here through setRoomTypeID each parameter shares its field's name, so the this. prefix
     * is what writes the field; without it the assignment would change only the parameter.
     */
    public void setCountW(int CountW) {
        this.CountW = CountW;
    }

    /**
     * Accepts null as well as a number, so a cleared value can be stored; the primitive setters in
     * this class cannot hold null.
     */
    public void setAprice(Double Aprice) {
        this.Aprice = Aprice;
    }

    public void setCountF(int CountF) {
        this.CountF = CountF;
    }

    public void setWNPRoomTypeID(int WNPRoomTypeID) {
        this.WNPRoomTypeID = WNPRoomTypeID;
    }

    public void setCountGardon(int CountGardon) {
        this.CountGardon = CountGardon;
    }

    public void setAvilStatus(String AvilStatus) {
        this.AvilStatus = AvilStatus;
    }

    public void setCountT(int CountT) {
        this.CountT = CountT;
    }

    public void setLoanPlanDes(List<String> LoanPlanDes) {
        this.LoanPlanDes = LoanPlanDes;
    }

    public void setRoomTypeInfo(String RoomTypeInfo) {
        this.RoomTypeInfo = RoomTypeInfo;
    }

    public void setModDate(long ModDate) {
        this.ModDate = ModDate;
    }

    public void setSquares(String Squares) {
        this.Squares = Squares;
    }

    public void setRoomTypePrice(String RoomTypePrice) {
        this.RoomTypePrice = RoomTypePrice;
    }

    public void setRoomTypePricePartOne(String RoomTypePricePartOne) {
        this.RoomTypePricePartOne = RoomTypePricePartOne;
    }

    public void setRoomTypePricePartTwo(String RoomTypePricePartTwo) {
        this.RoomTypePricePartTwo = RoomTypePricePartTwo;
    }

    public void setPropertyUsage(String PropertyUsage) {
        this.PropertyUsage = PropertyUsage;
    }

    public void setCountY(int CountY) {
        this.CountY = CountY;
    }

    public void setRoomTypePrices(String RoomTypePrices) {
        this.RoomTypePrices = RoomTypePrices;
    }

    public void setIntentionHouses(String IntentionHouses) {
        this.IntentionHouses = IntentionHouses;
    }

    public void setSquarePublic(double SquarePublic) {
        this.SquarePublic = SquarePublic;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public void setKitchenCnt(int KitchenCnt) {
        this.KitchenCnt = KitchenCnt;
    }

    public void setRoomTypeName(String RoomTypeName) {
        this.RoomTypeName = RoomTypeName;
    }

    public void setEstateID(String EstateID) {
        this.EstateID = EstateID;
    }

    public void setEstateName(String EstateName) {
        this.EstateName = EstateName;
    }

    public void setRoomeTypeImages(List<String> RoomeTypeImages) {
        this.RoomeTypeImages = RoomeTypeImages;
    }

    public void setSquareUsed(double SquareUsed) {
        this.SquareUsed = SquareUsed;
    }

    public void setRoomTypePriceY(double RoomTypePriceY) {
        this.RoomTypePriceY = RoomTypePriceY;
    }

    public void setFirstPayMent(String FirstPayMent) {
        this.FirstPayMent = FirstPayMent;
    }

    public void setFaceDesc(String FaceDesc) {
        this.FaceDesc = FaceDesc;
    }

    public void setIntentionHouse(int IntentionHouse) {
        this.IntentionHouse = IntentionHouse;
    }

    public void setSquare(double Square) {
        this.Square = Square;
    }

    public void setIsHideFTWCount(int IsHideFTWCount) {
        this.IsHideFTWCount = IsHideFTWCount;
    }

    public void setRoomTotalPrice(String RoomTotalPrice) {
        this.RoomTotalPrice = RoomTotalPrice;
    }

    public void setIsHideRoomTypeImage(int IsHideRoomTypeImage) {
        this.IsHideRoomTypeImage = IsHideRoomTypeImage;
    }

    public void setRoomTypeID(String RoomTypeID) {
        this.RoomTypeID = RoomTypeID;
    }

    public String getSystemCalculatePrices() {
        return SystemCalculatePrices;
    }

    /**
     * Unlike the other setters, this one names its parameter with a lower-case first letter, so
     * the bare field name already refers to the field.
     */
    public void setSystemCalculatePrices(String systemCalculatePrices) {
        SystemCalculatePrices = systemCalculatePrices;
    }

}
