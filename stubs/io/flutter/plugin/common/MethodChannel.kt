// Stand-in for the Flutter embedding's method channels, which no registry here serves.
package io.flutter.plugin.common

class BinaryMessenger : HashMap<String, MethodChannel.MethodCallHandler>()

class MethodCall(val method: String)

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger[name] = handler
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }
}
