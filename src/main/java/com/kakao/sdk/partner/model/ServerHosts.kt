/*
 * Adds a withPhase factory on ServerHosts that builds a new PhasedServerHosts for the given phase.
 */
package com.kakao.sdk.partner.model

import com.kakao.sdk.common.model.ServerHosts

fun ServerHosts.Companion.withPhase(phase: KakaoPhase): ServerHosts = PhasedServerHosts(phase)
