package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.ui.a.a.t;
import com.jalratix.fangyouquan.ui.a.c.h;

public class SingleSelectField implements h  {
   private String Code;
   private String EstateID;
   private String Name;
   private String RowID;

   public String getCode() {
      return Code;
   }

   public String getEstateID() {
      return EstateID;
   }

   public String getName() {
      return Name;
   }

   public String getRowID() {
      return RowID;
   }

   public void setCode(String code) {
      Code = code;
   }

   public void setEstateID(String estateID) {
      EstateID = estateID;
   }

   public void setName(String name) {
      Name = name;
   }

   public void setRowID(String rowID) {
      RowID = rowID;
   }

   /**
    * Passes this with its own static type, so the compiler picks the overload of a that accepts
    * SingleSelectField. The int it returns is passed back unchanged.
    */
   @Override
   public int type(t visitor) {
      return visitor.a(this);
   }
}
