/*
 * Passes an o8.g_2's fields a and b, as startMs then endMs, to the encoder's d method rather than
 * its a method.
 */
package metrics.encoders

object TimeWindowEncoder : zb.d_2<o8.g_2> {
  @JvmField
  val startMsDescriptor = zb.c_2(
    "startMs",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(1)))
  )
  @JvmField
  val endMsDescriptor = zb.c_2(
    "endMs",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(2)))
  )
  override fun a(`object`: o8.g_2, encoder: zb.e_2) {
    encoder.d(startMsDescriptor, `object`.a)
    encoder.d(endMsDescriptor, `object`.b)
  }
}
