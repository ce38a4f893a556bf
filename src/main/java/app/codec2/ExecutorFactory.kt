/*
 * Each instance, fixed to an integer variant, fetches one of four Executor entries from an s_2
 * container and returns it through f0_2.n; the companion keeps one shared instance per variant 0
 * to 3.
 */
package app.codec2

import java.util.concurrent.Executor
import jf.f0_2
import nc.s_2
import ub.a_2
import ub.b_2
import ub.d_2
import vb.c_2
import vb.o_2

class ExecutorFactory(@JvmField val variant: Int) : c_2 {
    override fun g(container: s_2): Any? {
        // Variants 0, 1 and 2 select a_2, ub.c_2 and b_2; any other value, not just 3, selects
        // d_2.
        when (variant) {
            0 -> return f0_2.n(
                container.d(o_2(
            a_2::class.java, Executor::class.java)) as Executor)
            1 -> return f0_2.n(
                container.d(o_2(ub.c_2::class.java, Executor::class.java)) as Executor)
            2 -> return f0_2.n(
                container.d(o_2(b_2::class.java, Executor::class.java)) as Executor)
            else -> return f0_2.n(
                container.d(o_2(d_2::class.java, Executor::class.java)) as Executor)
        }
    }

    companion object {
        @JvmField
        val ioExecutorFactory = ExecutorFactory(0)

        @JvmField
        val lightExecutorFactory = ExecutorFactory(1)

        @JvmField
        val uiExecutorFactory = ExecutorFactory(2)

        @JvmField
        val blockingExecutorFactory = ExecutorFactory(3)
    }
}
