package app.cast.dlna

/** The cast service the picker dialogs and the cast dialog are built on; DlnaCastSession is it. */
interface CastServiceContract
