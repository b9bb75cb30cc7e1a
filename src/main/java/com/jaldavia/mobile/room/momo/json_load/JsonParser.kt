package com.jaldavia.mobile.room.momo.json_load

import android.content.Context
import com.galravan.config_type.BeautyType
import com.galravan.config_type.ConfigType
import com.galravan.config_type.LookupType
import com.galravan.config_type.MakeupGroupType
import com.galravan.config_type.MakeupStyleType
import com.galravan.config_type.MakeupType
import com.galravan.config_type.OneKeyBeautyType
import com.galravan.config_type.TabData
import com.google.gson.Gson
import java.io.File

/**
 * Reads the panels' tabs from the unzipped configuration: beauty.json and sticker.json in
 * ConfigLoader's root folder, each an array of tabs in TabData's fields. An item names its class
 * in "type" (OneKeyBeautyType, BeautyType, LookupType, MakeupType, MakeupGroupType,
 * MakeupStyleType) and carries that class's fields; "value" is its starting and reset strength.
 * A missing file gives no tabs; an item of another type is skipped.
 */
class JsonParser {

    private lateinit var context: Context

    private class Tab(val name: String?, val items: List<Item>?)

    private class Item(
        val type: String?, val id: Int, val name: String?, val iconPath: String?, val value: Float,
        val innerType: Int?, val path: String?, val children: List<Item>?, val makeup: Item?, val lookup: Item?
    )

    fun bindContext(context: Context) {
        this.context = context
    }

    fun parseBeautyTabData(): List<TabData> = parse("beauty.json")

    fun parseStickerTabData(): List<TabData> = parse("sticker.json")

    private fun parse(fileName: String): List<TabData> {
        val file = File(ConfigLoader.rootDir(context), fileName)
        if (!file.isFile) return emptyList()
        return Gson().fromJson(file.readText(), Array<Tab>::class.java)
            .map { tab -> TabData(tab.name ?: "", tab.items.orEmpty().mapNotNull { toType(it) }) }
    }

    private fun toType(item: Item): ConfigType? {
        val name = item.name ?: ""
        val type = when (item.type) {
            "OneKeyBeautyType" -> OneKeyBeautyType(item.id, name, item.iconPath)
            "BeautyType" -> BeautyType(item.id, name, item.iconPath, item.innerType)
            "LookupType" -> LookupType(item.id, name, item.path ?: "", item.iconPath)
            "MakeupType" -> MakeupType(item.id, name, item.path ?: "", item.iconPath)
            "MakeupGroupType" -> MakeupGroupType(item.id, name,
                item.children.orEmpty().mapNotNull { toType(it) as? MakeupType }, item.iconPath)
            "MakeupStyleType" -> {
                val makeup = item.makeup?.let { toType(it) } as? MakeupType
                val lookup = item.lookup?.let { toType(it) } as? LookupType
                if (makeup == null || lookup == null) null
                else MakeupStyleType(item.id, name, makeup, lookup, item.iconPath)
            }
            else -> null
        }
        return type?.apply {
            value = item.value
            defaultValue = item.value
        }
    }
}
