package nf

// The refresh layout kernel's RefreshState under the short name the code uses.
typealias b_2 = com.scwang.smart.refresh.layout.constant.RefreshState
