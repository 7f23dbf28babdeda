// Stand-in for the Flutter embedding's FlutterEngineCache, which no registry here serves.
package io.flutter.embedding.engine

object FlutterEngineCache : HashMap<String, FlutterEngine>() {
    fun getInstance() = this
}
