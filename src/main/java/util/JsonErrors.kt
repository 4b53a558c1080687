package util

/** The generated adapters call Moshi's helpers under this package too (see jsonutil.JsonErrors). */
typealias JsonErrors = jsonutil.JsonErrors
