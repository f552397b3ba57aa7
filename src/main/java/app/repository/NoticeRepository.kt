package app.repository

/** The notice popup and detail source as its callers name it: ApiRepository3. */
typealias NoticeRepository = ApiRepository3
