package app.repository

/** The user detail source as its callers name it: UserDetailRepository2. */
typealias UserDetailRepository = UserDetailRepository2
