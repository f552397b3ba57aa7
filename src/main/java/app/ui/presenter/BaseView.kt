package app.ui.presenter

/**
 * View side of a presenter contract: every contract's View extends it, and BasePresenter binds one.
 */
interface BaseView
