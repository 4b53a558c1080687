package report.ui2

/** The customer-manager row types under the short names the row holders import. */
typealias BaseViewHolder = CustomerItemTypes.BaseViewHolder
typealias ItemSupport = CustomerItemTypes.ItemSupport
typealias ListItem = CustomerItemTypes.ListItem

/** A row's report and view type under the property names the holders and the adapter read. */
val ListItem.report get() = getReport()
val ListItem.viewType get() = getViewType()
