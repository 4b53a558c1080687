/*
 * Holds one key/value row of a report detail, with optional flags and child key/values, and passes
 * it between Android components as a Parcelable. writeToParcel emits the three strings, then each
 * of the five nullable flags as a presence int optionally followed by a value int, then the child
 * count and each child. Creator.createFromParcel reads these back in exactly that order, so the
 * two must change together. stringValue turns the row into styled text: the value, then icons for
 * set flags, then each child rendered by its styleName.
 */
package com.jalratix.fangyouquan.main.data.request

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.coupon.dialog.BadgeSpan
import app.nav.IconSpanAppender
import resource.ResourceIds
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDetailData(val key:String?,
    val styleName:String?,
    val value: String?,
    var isShowEnterReport:Boolean? = false,
    var isStaffUploadFile:Boolean? = false,
    var isRegisterDemand:Boolean? = false,
    var isShowAllPhoneNumber:Boolean? = false,
    var isOnlineSee:Boolean? = false,
    val childrens:MutableList<ReportKeyValue> = mutableListOf(),) :Parcelable{
    class Creator : Parcelable.Creator<ReportDetailData> {
        override fun createFromParcel(parcel: Parcel): ReportDetailData {
            return ReportDetailData(
                key = parcel. readString( ),
                styleName = parcel. readString ( ),
                value = parcel.readString(),
                isShowEnterReport = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                isStaffUploadFile = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                isRegisterDemand =  if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                isShowAllPhoneNumber =  if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                isOnlineSee =  if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                childrens =  MutableList(parcel.readInt()) { ReportKeyValue.CREATOR.createFromParcel(parcel) },
            )
        }
        override fun newArray(size: Int): Array<ReportDetailData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return  0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out. writeString (key)
        out. writeString (styleName)
        out. writeString (value)
        // Each nullable Boolean: presence flag, then the value
        isShowEnterReport?.let { b ->
            out.writeInt(1)
            out.writeInt(if(b)1 else 0)
        }?: run {
            out.writeInt(0)
        }
        isStaffUploadFile?.let { b ->
            out.writeInt(1)
            out.writeInt(if(b)1 else 0)
        }?: run {
            out.writeInt(0)
        }
        isRegisterDemand?.let { b ->
            out.writeInt(1)
            out.writeInt(if(b)1 else 0)
        }?: run {
            out.writeInt(0)
        }
        isShowAllPhoneNumber?.let { b ->
            out.writeInt(1)
            out.writeInt(if(b)1 else 0)
        }?: run {
            out.writeInt(0)
        }
        isOnlineSee?.let { b ->
            out.writeInt(1)
            out.writeInt(if(b)1 else 0)
        }?: run {
            out.writeInt(0)
        }
        // The count comes before the children so the reader knows how many to create; an empty
        // list writes only 0.
        var childList = childrens
        out.writeInt(childList.size)
        for (value in childList){
            value.writeToParcel(out,flags)
        }

    }

    fun stringValue(): SpannableStringBuilder {
        // A null value starts from empty text, so only icons and children appear.
        val ssb = SpannableStringBuilder(value ?: "")
        if (isShowAllPhoneNumber == true){
            // Icons follow the value text in a fixed order: all-phone-number, online-see, then
            // register-demand. Each is added only when its flag is exactly true, so null counts as
            // false.
            IconSpanAppender.appendIcon(ssb, ResourceIds.allPhoneNumberIcon, 10f, 12f)
        }
        if (isOnlineSee ==true){
            IconSpanAppender.appendIcon(ssb, ResourceIds.onlineSeeIcon, 12f, 12f)
        }
        if (isRegisterDemand == true){
            IconSpanAppender.appendIcon(ssb, ResourceIds.registerDemandIcon, 48.5f, 12f)
        }
        // Inside this loop, value is the child and shadows the row's own value property.
        for (value in childrens){
            // Start is taken before appending, so each child's span covers only what that child
            // adds. For example, existing text of length 3 plus a TextDisplay child "12" gives a
            // span from 3 to 5.
            val start = ssb.length
            when(value.styleName){
                "TextDisplay" ->{
                    ssb.append(value.value ?: "")
                    // A colour that Color.parseColor cannot parse throws IllegalArgumentException,
                    // which is caught here, so the text stays but is uncoloured.
                    try {
                        if(!value.colour.isNullOrEmpty()){
                            // INCLUSIVE_EXCLUSIVE lets text inserted at the span start join the
                            // span but not text appended after it, so the next child's text is not
                            // coloured.
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor(value.colour)),
                                start,
                                ssb.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        print(e.toString())
                    }
                }
                "RecordValidDate" ->{
                    // The icon is appended after start, so the fixed colour span below covers the
                    // icon as well as the date text.
                    IconSpanAppender.appendIcon(ssb, ResourceIds.recordValidDateIcon, 12f, 12f)
                    ssb.append(" " + value.value)
                    ssb.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF7245")),
                        start,
                        ssb.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                else ->{
                    // Any other styleName, including null, renders the child's value as a badge.
                    val span = BadgeSpan()
                    ssb.append(value.value)
                    ssb.setSpan(span, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return ssb
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReportDetailData> = Creator()
    }

}
