/*
 * Abstract adapter whose subclasses create picker holders and bind a NumberPicker for a given
 * type.
 */
package date.picker

import com.loper7.date_time_picker.number_picker.NumberPicker

abstract class PickerAdapter : PickerInterface {

    abstract fun createHolder(global: Int): PickerHolder
    abstract fun bindPicker(type: Int, picker: NumberPicker): PickerAdapter
}
