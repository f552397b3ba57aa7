package app.navigation3

// The More sheet's UI state under the name the sheet openers use.
typealias SheetState = State
