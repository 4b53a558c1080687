/*
 * Shows one visit entry as a RecyclerView row: a picked visit time, name and phone fields, two
 * radio groups and a nested remark list. User edits are written back into the VisInfo and remark
 * objects that bind last stored, so edits made before the first bind change nothing. Changes that
 * matter outside the row go to areaListener as the adapter position plus a code: 0 for a tap on
 * the phone area view, 1 for name typing while the field has focus, 2 or 3 for the first group and
 * 4 or 5 for the second group. Tapping nameView starts a date dialog that leads into a time
 * dialog.
 */
package app.report

import android.app.DatePickerDialog
import android.os.Build
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.dialog.SimpleTextWatcher
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData
import com.jalratix.fangyouquan.main.ui.report.VisInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.internal.Ref

open class ReportInfoViewHolder(itemView: View, val areaListener: (Int, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val nameView: AppCompatTextView = itemView.findViewById(ViewIds.nameView)

    private val dateView: AppCompatTextView =  itemView.findViewById(ViewIds.dateView)

    private val addressEdit: AppCompatEditText = itemView.findViewById(ViewIds.addressEdit)

    private val phoneView: AppCompatTextView = itemView.findViewById(ViewIds.phoneView)

    private val phoneEdit: AppCompatEditText = itemView.findViewById(ViewIds.phoneEdit)

    private val remarkList: RecyclerView = itemView.findViewById(ViewIds.remarkList)

    private val firstGroup: RadioGroup = itemView.findViewById(ViewIds.firstGroup)
    private val firstRadio: RadioButton = itemView.findViewById(ViewIds.firstRadio)
    private val secondRadio: RadioButton = itemView.findViewById(ViewIds.secondRadio)

    private val secondGroup: RadioGroup = itemView.findViewById(ViewIds.secondGroup)
    private val frameLine: View = itemView.findViewById(ViewIds.frameLine)
    private val viewLine: View = itemView.findViewById(ViewIds.viewLine)

    private val onlineSeeNoRadio: RadioButton = itemView.findViewById(ViewIds.onlineSeeNoRadio)
    private val onlineSeeYesRadio: RadioButton = itemView.findViewById(ViewIds.onlineSeeYesRadio)



    private val brokerFrame: FrameLayout = itemView.findViewById(ViewIds.frameLayoutBroker)

    private val brokerPhoneFrame: FrameLayout = itemView.findViewById(ViewIds.frameLayoutBrokerPhone)

    private val brokerView: View = itemView.findViewById(ViewIds.view1)

    private val brokerPhoneView: View = itemView.findViewById(ViewIds.view2)

    private val remarkAdapter = ReportRemarkAdapter()

    /**
     * These hold references to the caller's objects, so edits change them in place. Both are null
     * until bind runs.
     */
    private var remarks: List<ReportRemarkData>? = null

    private var visInfo: VisInfo? = null

    init {
        remarkList.adapter = remarkAdapter

        remarkAdapter.setOnChangeListener { pos, remark ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // getOrNull ignores a pos outside remarks. No write happens while the holder has
                // no adapter position.
                remarks?.getOrNull(pos)?.FieldValue = remark
            }
        }

        nameView.setOnClickListener { showDatePicker() }

        phoneView.setOnClickListener { areaListener?.invoke(adapterPosition, 0) }

        addressEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(name: Editable?) {
                name?.also {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // Writing only on a real change means bind's setText of the same visName,
                        // and the re-set in setBrokerVisible, write nothing. Code 1 is reported
                        // only while the field has focus, so text set by code is not reported.
                        if (visInfo?.visName != it.toString()) {
                            visInfo?.visName = it.toString()
                            if (addressEdit.isFocused) {
                                areaListener?.invoke(adapterPosition, 1)
                            }
                        }
                    }
                }
            }
        })
        phoneEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(phone: Editable?) {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Unlike the name watcher, every change is written and none is reported,
                    // including the setText done by bind.
                    visInfo?.visMobileValue = phone?.toString()
                }
            }
        })

        // firstRadio hides the broker rows and reports 2; secondRadio shows them and reports 3.
        // Checking a radio in bind can fire this listener as well.
        firstGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == ViewIds.firstRadio) {
                setBrokerVisible(false, 2)
            } else if (checkedId == ViewIds.secondRadio) {
                setBrokerVisible(true, 3)
            }
        }

        secondGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                ViewIds.onlineSeeNoRadio -> notifyAreaChanged(4)
                ViewIds.onlineSeeYesRadio -> notifyAreaChanged(5)
            }
        }
    }

    private fun notifyAreaChanged(what: Int){
        areaListener?.invoke(adapterPosition, what)
    }

    private fun setBrokerVisible(visible: Boolean, what: Int) {
        if (visible) {
            setVisible(brokerFrame)
            setVisible(brokerPhoneFrame)
            setVisible(brokerView)
            setVisible(brokerPhoneView)
            // Setting each edit to its own text runs the watchers again. The name watcher sees no
            // change and skips, and the phone watcher copies the field back into visMobileValue.
            addressEdit.setText(addressEdit.text)
            phoneEdit.setText(phoneEdit.text)
        }
        else{
            setGone(brokerFrame)
            setGone(brokerPhoneFrame)
            setGone(brokerView)
            setGone(brokerPhoneView)
        }
        // The code is reported after the visibility change, so the listener sees the new layout.
        areaListener?.invoke(adapterPosition, what)
    }

    /**
     * 0 checks the yes radio and 1 checks the no radio. Null or any other value clears both. A
     * check can fire the second group's listener, which reports 4 or 5.
     */
    fun setOnlineSee(isOnlineSee: Int?) {
        when (isOnlineSee) {
            0 -> onlineSeeYesRadio.isChecked = true
            1 -> onlineSeeNoRadio.isChecked = true
            else -> {
                onlineSeeYesRadio.isChecked = false
                onlineSeeNoRadio.isChecked = false
            }
        }
    }

    fun setFrameLineVisible(visible: Boolean) {
        frameLine.visibility = if (visible) View.VISIBLE else View.GONE
        viewLine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The three lambdas share state through Ref holders: currentTime, fixed when the dialog is
     * built; timeSelect, the chosen instant in millis; and timeStr, its formatted text. month is
     * zero-based, as DatePickerDialog supplies it.
     */
    private fun showTimePicker(year: Int, month: Int, day: Int) {
        val currentCalendar = Calendar.getInstance(Locale.CHINA)
        val currentTime = currentCalendar.timeInMillis

        val view = LayoutInflater.from(itemView.context).inflate(LayoutIds.dialogVisTime, null)
        val timePicker: TimePicker = view.findViewById(ViewIds.timePicker)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        val timeStr = Ref.ObjectRef<String>()
        timeStr.element = ""
        val calendar = Calendar.getInstance(Locale.CHINA)
        // getHour and getMinute exist only from API 23; older versions use currentHour and
        // currentMinute. set leaves the seconds and millis that getInstance gave. For example, at
        // 14:30:45.200 the picker shows 14:30, the calendar keeps about :45.2xx, and today at
        // 14:30 therefore counts as not past.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calendar.set(year, month, day, timePicker.hour, timePicker.minute)
        } else {
            calendar.set(year, month, day, timePicker.currentHour, timePicker.currentMinute)
        }
        val timeSelect = Ref.LongRef()
        timeSelect.element = calendar.timeInMillis
        // timeStr stays empty until a time not earlier than the dialog's creation moment is picked.
        if (timeSelect.element >= currentTime) {
            timeStr.element = dateFormat.format(calendar.time)
        }

        // The picker callback reuses the calendar that holds the current time
        timePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            currentCalendar.set(year, month, day, hourOfDay, minute)
            timeSelect.element = currentCalendar.timeInMillis
            // A time in the past moves timeSelect but leaves timeStr unchanged. So every accepted
            // state was produced by a valid selection, and timeStr holds that selection's text.
            if (currentTime <= timeSelect.element) {
                timeStr.element = dateFormat.format(GregorianCalendar(year, month, day, hourOfDay, minute).time)
            }
        }

        AlertDialog.Builder(itemView.context)
                .setView(view)
                .setPositiveButton("确定") { dialog, _ ->
                    if (currentTime > timeSelect.element) {
                        itemView.context.showToastText("很抱歉，您不能选择已经过去的时间")
                        return@setPositiveButton
                    }
                    // The chosen time goes to both the model and dateView. It is not passed to
                    // areaListener.
                    visInfo?.visTime = timeStr.element
                    dateView.text = timeStr.element
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    private fun showDatePicker() {
        val currentCalendar = Calendar.getInstance(Locale.CHINA)
        val year = currentCalendar.get(Calendar.YEAR)
        val month = currentCalendar.get(Calendar.MONTH)
        val day = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(itemView.context,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth -> showTimePicker(year, month, dayOfMonth) },
                year, month, day)
        // minDate blocks earlier days but still allows today. That is why the time dialog checks
        // again against the clock.
        dialog.datePicker.minDate = currentCalendar.timeInMillis
        dialog.show()
    }

    /**
     * The references are stored before the views are written. Watchers fired by setText therefore
     * write into this row's objects, not the previous row's. A null visInfo leaves every view
     * showing the previous row's values, while the watchers write nothing.
     */
    fun bind(visInfo: VisInfo?, remarks: List<ReportRemarkData>) {
        this.remarks = remarks
        this.visInfo = visInfo
        visInfo?.also {
            dateView.text = it.visTime
            addressEdit.setText(it.visName)
            phoneView.text = it.visMobileCode
            phoneEdit.setText(it.visMobileValue)
            // 1 checks firstRadio and 2 checks secondRadio. Any other value, null included, clears
            // both.
            when (it.visitPeople) {
                1 -> {
                    firstRadio.isChecked = true
                    secondRadio.isChecked = false
                }
                2 -> {
                    firstRadio.isChecked = false
                    secondRadio.isChecked = true
                }
                else -> {
                    firstRadio.isChecked = false
                    secondRadio.isChecked = false
                }
            }
        }
        // The remark adapter gets the same list stored above, so its change callback positions
        // index this list.
        remarkAdapter.setRemarks(remarks)
    }

    companion object
}
