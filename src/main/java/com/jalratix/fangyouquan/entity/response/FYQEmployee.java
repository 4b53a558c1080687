/*
 * Read-only holder for one employee profile: identity, company and store, contact details, role,
 * audit and save status, an image list and messaging-account binding values. Every field is
 * private and has only a getter, and the class defines no constructor, so in plain Java these
 * values stay at their defaults, null or 0, unless something fills the private fields
 * reflectively.
 */
package com.jalratix.fangyouquan.entity.response;

import java.util.List;

public class FYQEmployee {

    private String ACL;

    private String ADUserID;

    /**
     * AuthStatus, EmpAuditStatus and SaveStatus are unchecked ints; 0 is both the default and a
     * possible real value, so an absent value and a zero look the same.
     */
    private int AuthStatus;

    /**
     * Dates such as CCHRChangeDate, ExDate, ModDate, RegDate and WeiXinBindingDate are raw
     * Strings, so parsing is left to callers.
     */
    private String CCHRChangeDate;

    private String CheckReason;

    private String CityName;

    private String ComName;

    private String CompanyName;

    private String DeptID;

    private String EMail;

    private int EmpAuditStatus;

    private String EmpID;

    private String EmpName;

    private String EmpNo;

    private String ExDate;

    /**
     * The Flag fields are ints, not booleans, and this class gives no meaning to their values.
     */
    private int FlagDeleted;

    private int FlagIpad;

    private int FlagLeave;

    private int FlagTrashed;

    private int FlagType;

    /**
     * flagbelong is the only field starting in lowercase; its getter is getFlagbelong, and any
     * name-based mapping must match this exact spelling.
     */
    private int flagbelong;

    private String Hroc_Code;

    /**
     * List of EmployeeImage objects that is null unless filled, so callers must check it before
     * iterating.
     */
    private List<EmployeeImage> Images;

    private int IsService;

    private int IsShopOwner;

    private String LogonID;

    private String Mobile;

    private String ModDate;

    private String MyEmpCodeImageID;

    private String Path;

    private String PicID;

    private String RegDate;

    private String RoleID;

    private String RoleName;

    private String SaveError;

    private int SaveStatus;

    private String ShortMobile;

    private String StoreName;

    private int UserType;

    private String WeiXinBindingDate;

    private String WeiXinNickname;

    private String WeiXinUnionid;

    /**
     * Getters return fields directly, with no copying and no fallback values.
     */
    public String getACL() {
        return ACL;
    }

    public String getADUserID() {
        return ADUserID;
    }

    public int getAuthStatus() {
        return AuthStatus;
    }

    public String getCCHRChangeDate() {
        return CCHRChangeDate;
    }

    public String getCheckReason() {
        return CheckReason;
    }

    public String getCityName() {
        return CityName;
    }

    public String getComName() {
        return ComName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getDeptID() {
        return DeptID;
    }

    public String getEMail() {
        return EMail;
    }

    public int getEmpAuditStatus() {
        return EmpAuditStatus;
    }

    public String getEmpID() {
        return EmpID;
    }

    public String getEmpName() {
        return EmpName;
    }

    public String getEmpNo() {
        return EmpNo;
    }

    public String getExDate() {
        return ExDate;
    }

    public int getFlagDeleted() {
        return FlagDeleted;
    }

    public int getFlagIpad() {
        return FlagIpad;
    }

    public int getFlagLeave() {
        return FlagLeave;
    }

    public int getFlagTrashed() {
        return FlagTrashed;
    }

    public int getFlagType() {
        return FlagType;
    }

    public int getFlagbelong() {
        return flagbelong;
    }

    public String getHroc_Code() {
        return Hroc_Code;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object's list.
     */
    public List<EmployeeImage> getImages() {
        return Images;
    }

    public int getIsService() {
        return IsService;
    }

    public int getIsShopOwner() {
        return IsShopOwner;
    }

    public String getLogonID() {
        return LogonID;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getModDate() {
        return ModDate;
    }

    public String getMyEmpCodeImageID() {
        return MyEmpCodeImageID;
    }

    public String getPath() {
        return Path;
    }

    public String getPicID() {
        return PicID;
    }

    public String getRegDate() {
        return RegDate;
    }

    public String getRoleID() {
        return RoleID;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getSaveError() {
        return SaveError;
    }

    public int getSaveStatus() {
        return SaveStatus;
    }

    public String getShortMobile() {
        return ShortMobile;
    }

    public String getStoreName() {
        return StoreName;
    }

    public int getUserType() {
        return UserType;
    }

    public String getWeiXinBindingDate() {
        return WeiXinBindingDate;
    }

    public String getWeiXinNickname() {
        return WeiXinNickname;
    }

    public String getWeiXinUnionid() {
        return WeiXinUnionid;
    }
}
