/*
 * Lets Dart ask over a MethodChannel for audio_service's wake lock to be released, and answers
 * with the Boolean from release(). register attaches the handler to one engine. release() then
 * reads the service's static instance and, only when the service is not playing, invokes its
 * private method reflectively. Any reflective failure reaches Dart as a RELEASE_ERROR instead of
 * escaping the handler.
 */
package com.welneto.musly

import android.util.Log
import com.ryanheise.audioservice.AudioService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Exposes a `releaseWakeLock` MethodChannel call that releases audio_service's
 * wake lock through reflection on the plugin's private `instance` field and
 * `releaseWakeLock()` method. Nothing is released while the service is playing.
 */
object AudioServiceWakeLock {

    /**
     * Dart must open a channel with exactly this name to reach the handler below.
     */
    private const val CHANNEL = "com.welneto.musly/audio_service"

    fun register(engine: FlutterEngine) {
        MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL)
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "releaseWakeLock" -> {
                        try {
                            result.success(release())
                        } catch (e: Exception) {
                            Log.w("AudioServiceWakeLock", "Could not release audio_service's wake lock", e)
                            result.error("RELEASE_ERROR", e.toString(), null)
                        }
                    }
                    else -> result.notImplemented()
                }
            }
    }

    /** Returns true if the wake lock was released, false if there is no service or it is playing. */
    private fun release(): Boolean {
        val instanceField = AudioService::class.java.getDeclaredField("instance")
        instanceField.isAccessible = true
        // get(null) reads the static field; a null instance means no service exists, so the call
        // answers false.
        val service = instanceField.get(null) as AudioService? ?: return false

        if (service.isPlaying) return false

        val releaseWakeLock = AudioService::class.java.getDeclaredMethod("releaseWakeLock")
        releaseWakeLock.isAccessible = true
        releaseWakeLock.invoke(service)
        return true
    }
}
