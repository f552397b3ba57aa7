package app.repository

/** A user's dynamics, comments and danmaku as their callers name them: UserDetailRepository2. */
typealias UserDynamicRepository = UserDetailRepository2
