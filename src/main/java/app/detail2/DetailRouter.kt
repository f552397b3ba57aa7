/*
 * Groups the route navigator, H5 URL resolver and rich-text fetcher so one injected object
 * supplies all three.
 */
package app.detail2

import app.banner2.ChannelActionNavigator
import app.banner2.RichTextFetcher
import app.navigation2.ServiceUrlResolver
import javax.inject.Inject

class DetailRouter @Inject constructor(
    val routeDispatcher: ChannelActionNavigator,
    val h5UrlResolver: ServiceUrlResolver,
    val richTextNavigator: RichTextFetcher,
)
