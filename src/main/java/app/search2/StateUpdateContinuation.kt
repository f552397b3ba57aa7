package app.search2
