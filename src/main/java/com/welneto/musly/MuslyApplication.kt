/*
 * Attaches the wake-lock channel to audio_service's cached Flutter engine whenever that engine
 * shows up in FlutterEngineCache. An idle handler on the main looper checks the cache each time
 * the queue empties and hands any new engine to AudioServiceWakeLock.register.
 */
package com.welneto.musly

import android.app.Application
import android.os.Looper
import android.util.Log
import com.ryanheise.audioservice.AudioServicePlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import java.lang.ref.WeakReference

/**
 * Watches the `FlutterEngineCache` for audio_service's engine from a
 * `MessageQueue.IdleHandler` and registers the `releaseWakeLock`
 * MethodChannel on each engine that appears.
 */
class MuslyApplication : Application() {

    // Only touched on the main thread (onCreate() and the IdleHandler).
    private var wakeLockEngine: WeakReference<FlutterEngine> = WeakReference(null)

    override fun onCreate() {
        super.onCreate()
        Log.d("MuslyApplication", "Application started")

        Looper.myQueue().addIdleHandler {
            val engine = FlutterEngineCache.getInstance().get(AudioServicePlugin.getFlutterEngineId())
            // The identity check registers each distinct engine once, and the weak reference does
            // not keep a discarded engine alive.
            if (engine != null && engine !== wakeLockEngine.get()) {
                AudioServiceWakeLock.register(engine)
                wakeLockEngine = WeakReference(engine)
            }
            true // keep the handler registered
        }
    }
}
