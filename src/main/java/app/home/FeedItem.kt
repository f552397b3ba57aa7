package app.home

// The home list item type under the name the channel page and adapters use.
typealias FeedItem = BaseItem
