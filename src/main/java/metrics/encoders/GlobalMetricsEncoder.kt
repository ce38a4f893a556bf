/*
 * Passes the four fields a to d of an o8.a_2 to the encoder's a method. Each goes with its own
 * named descriptor (window, logSourceMetrics, globalMetrics, appNamespace), numbered 1 to 4
 * through cc.a_2.
 */
package metrics.encoders

object GlobalMetricsEncoder : zb.d_2<o8.a_2> {
  @JvmField
  val windowDescriptor = zb.c_2(
    "window",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(1)))
  )
  @JvmField
  val logSourceMetricsDescriptor = zb.c_2(
    "logSourceMetrics",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(2)))
  )
  @JvmField
  val globalMetricsDescriptor = zb.c_2(
    "globalMetrics",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(3)))
  )
  @JvmField
  val appNamespaceDescriptor = zb.c_2(
    "appNamespace",
    kotlin.jvm.internal.k_2.o(kotlin.jvm.internal.k_2.n(cc.e_2::class.java, cc.a_2(4)))
  )
  override fun a(`object`: o8.a_2, encoder: zb.e_2) {
    encoder.a(windowDescriptor, `object`.a)
    encoder.a(logSourceMetricsDescriptor, `object`.b)
    encoder.a(globalMetricsDescriptor, `object`.c)
    encoder.a(appNamespaceDescriptor, `object`.d)
  }
}
