package app.search.injection

/** Marks the screen that hosts the search result pager, which result lists reach through their activity. */
interface BannerHost
