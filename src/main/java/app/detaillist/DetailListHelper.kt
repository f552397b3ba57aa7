package app.detaillist

/** Helper slot of the detail tab's list; the tab presenter holds one once the list is built. */
class DetailListHelper
