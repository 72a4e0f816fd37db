/*
 * Builds display names for a Thing by putting parent and room names, fetched from the shared
 * HomeManager, in front of its own name. Each lookup blocks on its first emission, and any
 * exception falls back to the bare name.
 */
package app.extension2

import app.home3.HomeManager
import com.kakao.i.home.data.entity.Thing

/**
 * Resolved from the app component on first access and shared by both properties.
 */
private val thingRepository: HomeManager by lazy { getAppComponent().homeManager() }

val Thing.qualifiedName: CharSequence
  get() {
    val parent = parentId
    if (parent != null) {
      return try {
        // blockingFirst holds the calling thread until the flowable emits.
        thingRepository.thingFlowable(parent).blockingFirst().name + " " + name
      } catch (e: Exception) {
        name
      }
    }
    return name
  }

val Thing.locationName: CharSequence
  get() {
    return try {
      val parent = parentId?.let { thingRepository.thingFlowable(it).blockingFirst() }
      // With a parent the result is "room parent name", and without one it is "room name".
      parent?.let { thingRepository.getRoomName(roomId) + " " + it.name + " " + name }
        ?: (thingRepository.getRoomName(roomId) + " " + name)
    } catch (e: Exception) {
      name
    }
  }
