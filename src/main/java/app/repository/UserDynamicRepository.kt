package app.repository

/** A user's dynamics, comments and danmaku as their callers name them: UserDetailRepository. */
typealias UserDynamicRepository = UserDetailRepository
