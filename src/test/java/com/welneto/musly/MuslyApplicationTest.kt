package com.welneto.musly

import android.os.Handler
import android.os.Looper
import com.ryanheise.audioservice.AudioService
import com.ryanheise.audioservice.AudioServicePlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class MuslyApplicationTest {

    private fun cache(engine: FlutterEngine): FlutterEngine {
        Handler(Looper.getMainLooper()).post {
            FlutterEngineCache.getInstance()[AudioServicePlugin.getFlutterEngineId()] = engine
        }
        shadowOf(Looper.getMainLooper()).idle()
        return engine
    }

    private fun call(engine: FlutterEngine, method: String): String {
        var answer = ""
        engine.dartExecutor.binaryMessenger.getValue("com.welneto.musly/audio_service").onMethodCall(MethodCall(method), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = "$result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun registersEachDistinctCachedEngineOnce() {
        val first = cache(FlutterEngine())
        assertEquals("notImplemented", call(first, "seek"))
        first.dartExecutor.binaryMessenger.clear()
        cache(first)
        assertTrue(first.dartExecutor.binaryMessenger.isEmpty())
        assertEquals("notImplemented", call(cache(FlutterEngine()), "seek"))
    }

    @Test
    fun releaseWakeLockAnswersByServiceState() {
        AudioService.instance = null
        val engine = cache(FlutterEngine())
        assertEquals("false", call(engine, "releaseWakeLock"))
        val service = Robolectric.setupService(AudioService::class.java)
        val lock = ShadowPowerManager.getLatestWakeLock()
        service.isPlaying = true
        assertEquals("false", call(engine, "releaseWakeLock"))
        assertTrue(lock.isHeld)
        service.isPlaying = false
        assertEquals("true", call(engine, "releaseWakeLock"))
        assertFalse(lock.isHeld)
        assertEquals("RELEASE_ERROR", call(engine, "releaseWakeLock"))
        assertEquals("notImplemented", call(engine, "seek"))
    }
}
