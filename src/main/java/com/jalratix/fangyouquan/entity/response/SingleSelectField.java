package com.jalratix.fangyouquan.entity.response;

import com.jalratix.fangyouquan.ui.adapter.visitor.ItemVisitor;
import com.jalratix.fangyouquan.ui.adapter.visitable.Visitable;

public class SingleSelectField implements Visitable {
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
    * Passes this with its own static type, so the compiler picks the overload of type that accepts
    * SingleSelectField. The int it returns is passed back unchanged.
    */
   @Override
   public int type(ItemVisitor visitor) {
      return visitor.type(this);
   }
}
