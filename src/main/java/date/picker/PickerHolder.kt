package date.picker

/**
 * The holder PickerAdapter.createHolder makes for one picker column.
 */
abstract class PickerHolder
