/*
 * Forwards the single field a of an o8.b_2 to the encoder under the storageMetrics descriptor.
 */
package metrics.encoders

object StorageMetricsEncoder : zb.d_2<o8.b_2> {
  @JvmField
  val storageMetricsDescriptor = zb.c_2(
    "storageMetrics",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(1)))
  )
  override fun a(`object`: o8.b_2, encoder: zb.e_2) {
    encoder.a(storageMetricsDescriptor, `object`.a)
  }
}
