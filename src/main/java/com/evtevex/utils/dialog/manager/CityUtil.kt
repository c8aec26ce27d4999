package com.evtevex.utils.dialog.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.R

/**
 * Names of China's provinces and cities by GB/T 2260 code. res/raw/city_codes.json is cut from the
 * npm package china-area-data 5.0.1 (MIT).
 */
object CityUtil {
    /**
     * Read and parsed once, on first use. A missing resource or malformed JSON throws on that
     * first call.
     */
    private val codes: Map<String, String> by lazy {
        val json = Utils.getApp().resources.openRawResource(R.raw.city_codes).use { String(it.readBytes()) }
        JSON.parseObject(json, object : TypeReference<Map<String, String>>() {})
    }

    /** The city of a city or district code; for municipalities and county-level cities, the province. */
    fun searchCityByCodeOnlyCity(code: String): String {
        // Codes shorter than six characters return an empty string.
        if (code.length < 6) return ""
        // For example, 123456 tries 123400 first, then 120000. The result is empty if neither is
        // known.
        return codes[code.substring(0, 4) + "00"] ?: codes[code.substring(0, 2) + "0000"] ?: ""
    }
}
