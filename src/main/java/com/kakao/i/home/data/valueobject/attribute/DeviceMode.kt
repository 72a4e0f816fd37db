/*
 * Lists device modes and looks them up loosely. Both the keys and the input are reduced to
 * lowercase letters and digits before matching, so "Fan Only" and "FAN_ONLY" both find FanOnly.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class DeviceMode(val key: String) {
    Auto("auto"),
    SmartCooling("smart_cooling"),
    Cool("cool"),
    Heat("heat"),
    Dehumidify("dehumidify"),
    FanOnly("fan_only"),
    Clear("clear"),

    ClearCooling("clear_cooling"),
    ClearDehumidify("clear_dehumidify"),
    AiComfort("ai_comfort"),

    NormalWater("normalWater"),
    ColdWater("coldWater"),
    HotWater("hotWater"),
    Rest("rest"),
    Concentration("concentration"),
    Daily("daily"),
    Manual("manual"),
    Bypass("bypass"),
    Sleep("sleep");


    companion object {

        /**
         * Built once on first use with normalized keys, so "normalWater" is stored as
         * "normalwater". No two keys collide after normalizing, which matters because associateBy
         * would keep only the last.
         */
        private val VALUE_MAP by lazy { values().associateBy { it.key.caseInsensitiveKey() } }

        /**
         * 대소문자 뿐 아니라 특수문자, 공백도 동일하게 처리
         */
        private fun String.caseInsensitiveKey() = buildString {
            for (c in this@caseInsensitiveKey) {
                if (c.isLetterOrDigit()) append(c)
            }
        }.lowercase()

        /**
         * Null input returns null without touching the map.
         */
        operator fun get(value: String?) = value?.caseInsensitiveKey()?.let { VALUE_MAP[it] }

        fun from(value: Any) = get(value.toString())
    }
}
