package app.home.channel

// The channel page presenter under the name the fragment component and collectors use.
typealias HomeChannelPresenter = ChannelViewModel
