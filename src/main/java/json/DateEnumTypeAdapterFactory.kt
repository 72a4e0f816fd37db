/*
 * Supplies Gson adapters for java.util.Date and for every enum type, using the Kakao SDK adapters.
 * Returning null for any other type tells Gson to try its next factory.
 */
package json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.kakao.sdk.common.json.KakaoDateTypeAdapter
import com.kakao.sdk.common.json.KakaoEnumTypeAdapter
import java.util.Date

class DateEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only the raw class is checked, so type arguments are ignored.
        val clazz = type.rawType as Class<*>
        return when {
            Date::class.java == clazz -> KakaoDateTypeAdapter() as TypeAdapter<T>
            clazz.isEnum -> KakaoEnumTypeAdapter(clazz) as TypeAdapter<T>
            else -> null
        }
    }
}
