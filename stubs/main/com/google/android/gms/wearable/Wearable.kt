// Stands in for Google Play services' Wearable data layer (com.google.android.gms.wearable): one data
// layer inside this process. An app that listens for messages is a reachable node whose capabilities
// are its android_wear_capabilities; messages reach that node's listeners on the main thread.
package com.google.android.gms.wearable

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

object Wearable {
    fun getMessageClient(context: Context) = MessageClient(context)

    fun getCapabilityClient(context: Context) = CapabilityClient(context)
}

class Node internal constructor(val id: String)

class CapabilityInfo internal constructor(val name: String, val nodes: Set<Node>)

class MessageEvent internal constructor(val requestId: Int, val path: String, val data: ByteArray)

class MessageClient internal constructor(private val context: Context) {
    fun interface OnMessageReceivedListener {
        fun onMessageReceived(messageEvent: MessageEvent)
    }

    fun addListener(listener: OnMessageReceivedListener): Task<Void?> {
        val node = DataLayer.join(context)
        node.listeners.add(listener)
        return Tasks.forResult(null)
    }

    fun removeListener(listener: OnMessageReceivedListener): Task<Boolean> =
        Tasks.forResult(DataLayer.nodes(context)[context.packageName]?.listeners?.remove(listener) == true)

    fun sendMessage(nodeId: String, path: String, data: ByteArray): Task<Int> {
        // Node ids here are package names of apps in this process. Real data-layer node ids are
        // opaque and name devices.
        val node = DataLayer.nodes(context)[nodeId]
            ?: return Tasks.forException(IllegalStateException("Node $nodeId is not connected"))
        val requestId = DataLayer.nextRequestId++
        val result = TaskCompletionSource<Int>()
        DataLayer.main.post {
            node.listeners.toList().forEach { it.onMessageReceived(MessageEvent(requestId, path, data)) }
            result.setResult(requestId)
        }
        return result.task
    }
}

class CapabilityClient internal constructor(private val context: Context) {
    fun interface OnCapabilityChangedListener {
        fun onCapabilityChanged(capabilityInfo: CapabilityInfo)
    }

    companion object {
        const val FILTER_ALL = 0
        const val FILTER_REACHABLE = 1
    }

    /**
     * nodeFilter is ignored, so every joined node with the capability is returned. In Play
     * services, FILTER_REACHABLE leaves out nodes that cannot be reached.
     */
    fun getCapability(capability: String, nodeFilter: Int): Task<CapabilityInfo> =
        Tasks.forResult(DataLayer.capabilityInfo(context, capability))

    fun addListener(listener: OnCapabilityChangedListener, capability: String): Task<Void?> {
        DataLayer.capabilityListeners(context).add(capability to listener)
        return Tasks.forResult(null)
    }

    fun removeListener(listener: OnCapabilityChangedListener, capability: String): Task<Boolean> =
        Tasks.forResult(DataLayer.capabilityListeners(context).remove(capability to listener))
}

/** The nodes and listeners of one application; a new application starts an empty data layer. */
internal object DataLayer {
    class LocalNode(val capabilities: List<String>) {
        val listeners = mutableListOf<MessageClient.OnMessageReceivedListener>()
    }

    val main = Handler(Looper.getMainLooper())
    var nextRequestId = 1
    private var application: Application? = null
    private val nodes = LinkedHashMap<String, LocalNode>()
    private val capabilityListeners = mutableListOf<Pair<String, CapabilityClient.OnCapabilityChangedListener>>()

    @Synchronized
    fun nodes(context: Context): MutableMap<String, LocalNode> {
        val app = context.applicationContext as Application
        if (app !== application) {
            application = app
            nodes.clear()
            capabilityListeners.clear()
        }
        return nodes
    }

    fun capabilityListeners(context: Context) = nodes(context).let { capabilityListeners }

    fun capabilityInfo(context: Context, capability: String) =
        CapabilityInfo(capability, nodes(context).filterValues { capability in it.capabilities }.keys.map { Node(it) }.toSet())

    /** Makes the app of this context a reachable node, and tells who waits for one of its capabilities. */
    fun join(context: Context): LocalNode {
        nodes(context)[context.packageName]?.let { return it }
        val id = context.resources.getIdentifier("android_wear_capabilities", "array", context.packageName)
        val node = LocalNode(if (id == 0) emptyList() else context.resources.getStringArray(id).toList())
        nodes[context.packageName] = node
        for ((capability, listener) in capabilityListeners.filter { it.first in node.capabilities }) {
            main.post { listener.onCapabilityChanged(capabilityInfo(context, capability)) }
        }
        return node
    }
}
