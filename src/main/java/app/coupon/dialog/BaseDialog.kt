package app.coupon.dialog

/** The dialog the pickers of this package open from the bottom of the screen. */
typealias BaseDialog = com.google.android.material.bottomsheet.BottomSheetDialog
