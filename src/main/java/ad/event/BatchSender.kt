package ad.event

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import buffer.AdEventBuffer
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto

// Отправка батчами: шлёт батчами по ≤50, сохраняя недоставленное на диске.
// После каждого шага буфер вместе с недоставленным слоем переписывается на диск.
internal class BatchSender(
    val buffer: AdEventBuffer,
    private val sink: AdEventStorage,
    private val processor: AdEventSender,
) {
    private val mutex = Mutex()
    /**
     * Connection gate: flushBuffer and drain suspend here until sendIfConnected completes it,
     * which happens only once.
     */
    private val stateFlow = CompletableDeferred<Unit>()

    // Слой, который ещё не доставлен в текущем дрейне: буфер его уже отдал чанкам,
    // а сеть ещё нет — ровно эти события теряются при kill процесса, если не спасти
    // (см. sendPending).
    private var pending: List<AdEventDto> = emptyList()

    // Шлёт батчи из буфера по ≤50. Ждёт подключения, буфер забирает снапшотом под
    // локом буфера. На любой ошибке неотправленный остаток возвращается в буфер —
    // дрейн не теряет событие молча.
    suspend fun flushBuffer() {
        stateFlow.await()
        
        mutex.withLock {
            // Snapshot and clear under one lock, so an event added concurrently is neither sent
            // twice nor lost.
            val chunks = synchronized(buffer) {
                buffer.snapshot().also { buffer.events.clear() }
            }.chunked(50)
            
            if (chunks.isEmpty()) return
            
            // Saved before any send: the buffer is already empty, so the taken events survive only
            // through pending.
            pending = chunks.flatten()
            sendPending()
            
            var sent = 0
            for (chunk in chunks) {
                if (runCatching { processor.sendAdEvents(chunk) }.isFailure) {
                    // Не дошло: неотправленные чанки — обратно в буфер, буфер — на диск.
                    synchronized(buffer) { chunks.drop(sent).forEach { buffer.add(it) } }
                    // Remaining chunks are back in the buffer; keeping pending would write them to
                    // disk twice.
                    pending = emptyList()
                    sendPending()
                    break
                }
                sent++
                pending = pending.drop(chunk.size)
                sendPending()
            }
        }
    }

    // Дожидается подключения и сохраняет буфер на диск.
    suspend fun drain() {
        stateFlow.await()
        mutex.withLock {
            sendPending()
        }
    }

    // Переходим в состояние "Подключено", если ещё не. Загружаем сохраненные события и добавляем их к буферу, если не было подключения.
    suspend fun sendIfConnected() {
        mutex.withLock {
            // Checked under the mutex, so saved events are loaded into the buffer at most once.
            if (!stateFlow.isCompleted) {
                val persisted = withContext(Dispatchers.IO) { sink.load() }
                if (persisted.isNotEmpty()) synchronized(buffer) { buffer.add(persisted) }
                stateFlow.complete(Unit)
            }
        }
    }

    // Пишем на диск: события буфера + незавершённый слой. Запись идёт на IO-диспетчере,
    // но её дожидаемся до выхода.
    private suspend fun sendPending() {
        val snapshot = synchronized(buffer) { buffer.snapshot() }
        // Callers hold the mutex, so pending cannot change while this is saved.
        val toSave = snapshot + pending
        withContext(Dispatchers.IO) { sink.save(toSave) }
    }
}
