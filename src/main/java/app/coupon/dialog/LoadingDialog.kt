package app.coupon.dialog

/** A modal dialog with a spinner and a changing message (setMessage / show / dismiss). */
@Suppress("DEPRECATION")
typealias LoadingDialog = android.app.ProgressDialog
