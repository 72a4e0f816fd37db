/*
 * Provides an internal ApprovalType whose value is fixed to the string project.
 */
package com.kakao.sdk.partner.model

import com.kakao.sdk.common.model.ApprovalType

internal class ProjectApprovalType : ApprovalType() {
    override val value: String = "project"
}
