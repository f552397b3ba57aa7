package app.mock

import app.di.ServiceProvider

/** The injected source that repositories take as `mock`: ServiceProvider. */
typealias MockDataSource = ServiceProvider
