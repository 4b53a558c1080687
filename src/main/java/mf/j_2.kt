package mf

// The refresh layout kernel's RefreshLayout under the short name the code uses.
typealias j_2 = com.scwang.smart.refresh.layout.api.RefreshLayout
