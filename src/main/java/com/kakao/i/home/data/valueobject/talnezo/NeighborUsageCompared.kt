/*
 * Four outcomes of comparing usage against neighbors, with ERROR for failures.
 */
package com.kakao.i.home.data.valueobject.talnezo

enum class NeighborUsageCompared {
    MORE,
    SIMILAR,
    LESS,
    ERROR,
}
