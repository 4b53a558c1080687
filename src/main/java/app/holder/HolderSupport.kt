package app.holder

/**
 * What the holders of one list share; handed to every SupportViewHolder.
 */
open class HolderSupport
