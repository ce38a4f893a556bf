/*
 * Passes an o8.e_2's fields a and b to the encoder's a method under logSource and logEventDropped.
 * Those descriptors are built once as shared @JvmField values.
 */
package metrics.encoders

object LogEventEncoder : zb.d_2<o8.e_2> {
  @JvmField
  val logSourceDescriptor = zb.c_2(
    "logSource",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(1)))
  )
  @JvmField
  val logEventDroppedDescriptor = zb.c_2(
    "logEventDropped",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(2)))
  )
  override fun a(`object`: o8.e_2, encoder: zb.e_2) {
    encoder.a(logSourceDescriptor, `object`.a)
    encoder.a(logEventDroppedDescriptor, `object`.b)
  }
}
