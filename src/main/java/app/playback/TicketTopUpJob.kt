/*
 * Ticket check for one episode; a false result logs nothing.
 */
package app.playback

/** TICKET top-up 任务体：成功时记录日志。 */
suspend fun PrefetchManager.ticketTopUpJob(episode: Episode) {
    if (checkTicket(episode)) {
        logger("vd-prefetch ep=${episode.index} kind=TICKET top-up ok")
    }
}
