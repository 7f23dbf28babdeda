// Stand-in for the audio_service plug-in's AudioServicePlugin, which no registry here serves.
package com.ryanheise.audioservice

object AudioServicePlugin {
    fun getFlutterEngineId() = "audio_service_engine"
}
