/*
 * Hands an o8.f_2 to the encoder's d method as two named entries, currentCacheSizeBytes with field
 * a and then maxCacheSizeBytes with field b, in that order.
 */
package metrics.encoders

object CacheSizeEncoder : zb.d_2<o8.f_2> {
  @JvmField
  val currentCacheSizeBytesDescriptor = zb.c_2(
    "currentCacheSizeBytes",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(1)))
  )
  @JvmField
  val maxCacheSizeBytesDescriptor = zb.c_2(
    "maxCacheSizeBytes",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(2)))
  )
  override fun a(`object`: o8.f_2, encoder: zb.e_2) {
    encoder.d(currentCacheSizeBytesDescriptor, `object`.a)
    encoder.d(maxCacheSizeBytesDescriptor, `object`.b)
  }
}
