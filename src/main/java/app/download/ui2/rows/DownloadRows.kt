package app.download.ui2.rows

import app.download.page.ActiveItem
import app.download.page.ActiveSummary
import app.download.page.ButtonHolder
import app.download.page.CompletedGroup

/** The downloads adapter's names for the page's rows. */
typealias DownloadRow = ButtonHolder

typealias SummaryRow = ActiveSummary

typealias ActiveDownloadRow = ActiveItem

typealias GroupRow = CompletedGroup
