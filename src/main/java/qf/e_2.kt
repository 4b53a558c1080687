package qf

// The refresh layout kernel's refresh and load-more listener under the short name the code uses.
typealias e_2 = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
