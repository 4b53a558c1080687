package cell

typealias CellSupport = app.cell.CellSupport
typealias CellViewHolder = app.cell.CellViewHolder
typealias ReportDetailAdapter = app.cell.ReportDetailAdapter
typealias AgentAdapter = app.cell.AgentAdapter
