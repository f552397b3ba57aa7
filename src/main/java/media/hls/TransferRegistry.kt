/*
 * Global map from tag to transfer. unregister removes the entry only if it is that same instance,
 * then always finishes the transfer.
 */
package media.hls

// 全局 transfer 注册表
internal object TransferRegistry {
  val transfers = HashMap<Any, RequestQueue>()

  // 仅当登记的仍是该 transfer 时移除,随后将其置为终态
  fun unregister(transfer: RequestQueue) {
    synchronized(this) {
      if (transfers[transfer.tag] === transfer) transfers.remove(transfer.tag)
    }
    transfer.finish(StreamStatus.FINISHED)
  }
}
