package date.picker

/**
 * What a date picker adapter is; PickerAdapter adds the holder and binding steps.
 */
interface PickerInterface
