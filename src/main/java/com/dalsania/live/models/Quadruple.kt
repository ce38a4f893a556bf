/*
 * Holds four values of independent types, covariant so subtypes fit.
 */
package com.dalsania.live.models

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
