package io.daldefen.gpxfollower.presentation

import android.content.Context
import java.io.IOException

class Save {
    companion object {
        private const val fileName = "save"
        private var hashMap = HashMap<String,String>()

        fun write(context:Context) {
            var save = ""
            for (item in hashMap) {
                // Each item starts with \u0001, key and value are separated by \u0000 + "2", items end with \u0000 + "3"
                save += "\u0001${item.key}\u00002${item.value}\u00003"
            }
            // Only this call persists. set() alone changes memory only.
            Utils.writeFile("${context.filesDir.absolutePath}/$fileName", save)
        }

        fun load(context:Context) {
            // Try to read the file from storage
            try {
                val load = Utils.readFile("${context.filesDir.absolutePath}/$fileName")
                // Blank the current save data
                hashMap = HashMap()
                for (record in load.split("\u00003")) {
                    val parts = record.split("\u00002")
                    if (parts.size != 2)
                        continue

                    val key = parts[0].substring(1)
                    set(key, parts[1])
                }
            } catch (_:IOException) {}
        }

        fun get(key:String, defaultValue:String):String = hashMap[key] ?: defaultValue
        fun set(key:String, value:String) {
            hashMap[key] = value
        }
    }
}
