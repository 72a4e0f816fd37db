/*
 * Wraps JobState.get as a function object for use as a string mapper.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.JobState

internal object JobStateMapper : (String) -> JobState? {
    override fun invoke(it: String): JobState? = JobState.get(it)
}
