/*
 * Each test builds a RuleScriptEngine from script source, a LogBuffer, a provider lambda and an
 * optional device id, and shuts it down in finally. The script sets globalThis.__host. Its meta
 * JSON becomes engine.meta, and its search JSON array becomes items with title and href. An error
 * thrown in the script surfaces as a RuleException carrying a fixed prefix followed by the
 * script's message. A script that sets no host fails in the constructor.
 */
package app.cache.remote

import app.log.LogBuffer
import app.log.RuleException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A rule script loaded on its own thread and called through the bridge (__bw_invoke / __bw_done). */
@RunWith(RobolectricTestRunner::class)
class RuleScriptEngineTest {
    /**
     * search echoes keyword#page as the title and /v/category as the href, and throws for the
     * keyword 'boom'.
     */
    private val rule = """
        globalThis.__host = {
          isLoaded: function () { return true; },
          hasSearch: function () { return true; },
          meta: function () { return JSON.stringify({ id: 'r1', name: 'Rule', parserCount: 2 }); },
          search: function (keyword, page, category) {
            if (keyword === 'boom') throw new Error('no such page');
            return JSON.stringify([{ title: keyword + '#' + page, href: '/v/' + category }]);
          }
        };
    """

    @Test
    fun searchGoesThroughTheScriptAndScriptErrorsFailTheCall() = runBlocking {
        // The fourth argument is a device id; the other tests pass null.
        val engine = RuleScriptEngine(rule, LogBuffer(), { "" }, "device-1")
        try {
            assertEquals("Rule", engine.meta.name)
            assertEquals(2, engine.meta.parserCount)
            // Quotes in the keyword survive the double JSON encoding of the arguments.
            val items = engine.search("a\"b", 3, 7)
            assertEquals(listOf("a\"b#3" to "/v/7"), items.map { it.title to it.href })
            val error = runCatching { engine.search("boom", 1, 0) }.exceptionOrNull()
            assertTrue(error is RuleException)
            // The assertion message shows the actual text if the prefix check fails.
            assertTrue(error!!.message, error.message!!.startsWith("规则执行失败:no such page"))
        } finally {
            // Runs even when an assertion fails, so the engine is always stopped.
            engine.shutdown()
        }
    }

    @Test
    fun anAnsweredHostRequestReachesTheScriptAsSuccess() = runBlocking {
        // The script waits for one host HTTP answer (delivered through __bw_deliver) and returns what it got.
        val waiting = """
            var answer = null;
            globalThis.__hostHttpDone = function (id, ok, text, error) { answer(ok ? 'ok:' + text : 'failed:' + error); };
            globalThis.__host = {
              isLoaded: function () { return true; }, hasSearch: function () { return true; },
              meta: function () { return JSON.stringify({ id: 'r2' }); },
              search: function () { return new Promise(function (resolve) { answer = function (s) { resolve(JSON.stringify([{ title: s }])); }; }); }
            };
        """
        val engine = RuleScriptEngine(waiting, LogBuffer(), { "" }, null)
        try {
            // The search runs on IO so this coroutine can keep polling while the call waits inside
            // the script.
            val search = async(kotlinx.coroutines.Dispatchers.IO) { engine.search("x", 1, 0) }
            // A pending entry means the engine has registered the call.
            while (engine.pendingCalls.isEmpty()) kotlinx.coroutines.delay(10)
            kotlinx.coroutines.delay(200)   // the call reaches the script thread before its answer
            // Delivers a successful host answer with id h1, so __hostHttpDone gets ok true and the
            // text.
            engine.logCallback("__hostHttpDone", "h1", Result.success("<html>"))
            // That resolves the script's promise, and its single item carries the title
            // "ok:<html>".
            assertEquals("ok:<html>", search.await().single().title)
        } finally {
            engine.shutdown()
        }
    }

    @Test
    fun scriptThatDefinesNoRuleFailsToLoad() {
        // No __host is set, so construction itself throws.
        val error = assertThrows(RuleException::class.java) { RuleScriptEngine("var x = 1;", LogBuffer(), { "" }, null) }
        assertEquals("规则装载失败:脚本没有调用 defineRule", error.message)
    }
}
