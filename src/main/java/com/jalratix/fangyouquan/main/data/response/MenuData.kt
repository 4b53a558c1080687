/*
 * Menu item model that Moshi decodes from JSON and that passes between Android components as a
 * Parcelable, with nested child items in menus. writeToParcel and CREATOR.createFromParcel must
 * stay in lockstep. Each nullable Int or list is preceded by a 0/1 presence flag, and booleans are
 * stored as ints. Children go through the same pair recursively.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.res.ResourceIdMapF

@JsonClass(generateAdapter = true)
data class MenuData(
	//分组名
	val GroupName: String?,
	//菜单id
	val MenuId : Int?,
	//菜单名字
	val menuName: String?,
	//目标类型
	val TargetType: String,
	//目标url
	val TargetUrl: String?,
	//背景图片
	val IconUrl:String? ,
	//小红点
	var RemindCount: Int?,
	//排序
	var DispIndex:Int,
	//小程序原始id
	val MiniProgramId:String? = null ,
	//小程序跳转类型
	val MiniProgramType:Int? = null,
	val menus: List<MenuData>? ,
	// 是否为编辑状态
	var isEdit:Boolean = false,
	// 标记是否为添加状态
	var isAdd:Boolean = false
): Parcelable {

	/**
	 * The no-arg constructor builds a placeholder entry labelled 更多 with
	 * ResourceIdMapF.moreMenuId, no children and DispIndex 0.
	 */
	constructor():this("更多", ResourceIdMapF.moreMenuId, "更多", "", "-1", "", 0, 0, "", menus = null)

	val isShowRemindCount:Boolean
		get() {
			// A null RemindCount counts as zero, so no badge shows.
			return (RemindCount?:0) > 0
		}

	// Badge text, capped at "99+"
	fun remindCount():String{
		// For example, RemindCount 150 gives 99+, 7 gives 7 and null gives 0.
		if ((RemindCount?:0)>99){
			return "99+"
		}
		return "${RemindCount?:0}"
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(GroupName)
		if (MenuId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(MenuId)
		}
		dest.writeString(menuName)
		dest.writeString(TargetType)
		dest.writeString(TargetUrl)
		dest.writeString(IconUrl)
		if (RemindCount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The !! is needed because RemindCount is a var, so the null check above does not
			// smart-cast it.
			dest.writeInt(RemindCount!!)
		}
		dest.writeInt(DispIndex)
		dest.writeString(MiniProgramId)
		if (MiniProgramType == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(MiniProgramType)
		}
		if (menus == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The size is written before the children so the reader knows how many nested items to
			// build.
			dest.writeInt(menus.size)
			for (entry in menus) {
				entry.writeToParcel(dest, flags)
			}
		}
		dest.writeInt(if (isEdit) 1 else 0)
		dest.writeInt(if (isAdd) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<MenuData> {
		override fun createFromParcel(parcel: Parcel): MenuData {
			val GroupName = parcel.readString()
			val MenuId = if (parcel.readInt() == 0) null else parcel.readInt()
			val MenuName = parcel.readString()
			// TargetType is non-null in the model, so a null string here throws
			// NullPointerException.
			val TargetType = parcel.readString()!!
			val TargetUrl = parcel.readString()
			val IconUrl = parcel.readString()
			val RemindCount = if (parcel.readInt() == 0) null else parcel.readInt()
			val DispIndex = parcel.readInt()
			val MiniProgramId = parcel.readString()
			val MiniProgramType = if (parcel.readInt() == 0) null else parcel.readInt()
			val Menus = if (parcel.readInt() == 0) null else {
				// Each child is read recursively in list order and consumes exactly what its own
				// writeToParcel wrote.
				MutableList(parcel.readInt())
				{
					CREATOR.createFromParcel(parcel)
				}
			}
			val isEdit = parcel.readInt() != 0
			val isAdd = parcel.readInt() != 0

			return MenuData(GroupName, MenuId, MenuName, TargetType, TargetUrl, IconUrl,
				RemindCount, DispIndex, MiniProgramId, MiniProgramType, Menus,  isEdit, isAdd)
		}

		override fun newArray(size: Int): Array<MenuData?> {
			return arrayOfNulls(size)
		}
	}


}
