/*
 * Hands an o8.d_2 to the encoder in two calls: field a goes through d with eventsDroppedCount, and
 * field b goes through a with reason. The reason descriptor takes 3 rather than 2.
 */
package metrics.encoders

object EventsDroppedEncoder : zb.d_2<o8.d_2> {
  @JvmField
  val eventsDroppedCountDescriptor = zb.c_2(
    "eventsDroppedCount",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(1)))
  )
  @JvmField
  val reasonDescriptor = zb.c_2(
    "reason",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(3)))
  )
  override fun a(`object`: o8.d_2, encoder: zb.e_2) {
    encoder.d(eventsDroppedCountDescriptor, `object`.a)
    encoder.a(reasonDescriptor, `object`.b)
  }
}
