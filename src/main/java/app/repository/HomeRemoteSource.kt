package app.repository

/** The home channel source as its callers name it: ChannelRepository. */
typealias HomeRemoteSource = ChannelRepository
