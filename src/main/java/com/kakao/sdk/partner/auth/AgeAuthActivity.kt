/*
 * Declares an internal subclass of i_2 that adds no members of its own.
 */
package com.kakao.sdk.partner.auth

import td.i_2

internal class AgeAuthActivity : i_2()
