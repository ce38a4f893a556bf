/*
 * An Executor that routes each task by the kind fixed at construction. Kind 0 posts to the Handler
 * in an h1_2's z field, kind 1 hands a WrappedRunnable to another Executor, kind 2 schedules on a
 * service's TaskScheduler after checkReady, and any other kind calls post on an h0_2. The
 * no-argument constructor gives kind 3 with an h0_2 built on the main Looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.h1_2;

import com.google.android.gms.internal.measurement.h0_2;

import java.util.concurrent.Executor;

import service.ServiceContext;
import service.ServiceHolder;
import service.TaskScheduler;

import tasks.WrappedRunnable;

public final class TaskExecutor implements Executor
{
	public final int kind;

	public final Object target;

	public TaskExecutor()
	{
		this.kind = 3;
		h0_2 handler_ = new h0_2(Looper.getMainLooper());
		Looper.getMainLooper();
		this.target = handler_;
	}

	/**
	 * target must match type: an h1_2 for 0, an Executor for 1, a ServiceHolder for 2, an h0_2
	 * otherwise. A mismatch surfaces as ClassCastException in execute, not here.
	 */
	public TaskExecutor(Object target, int type)
	{
		this.kind = type;
		this.target = target;
	}

	@Override
	public final void execute(Runnable runnable)
	{
		switch (this.kind)
		{
			case 0:
				Handler handler_ = (Handler) ((h1_2) this.target).z;
				handler_.post(runnable);
				return;
			case 1:
				((Executor) this.target).execute(new WrappedRunnable(runnable, 1));
				return;
			case 2:
				TaskScheduler dis_ = ((ServiceContext) ((ServiceHolder) this.target).service).scheduler;
				// checkReady is called on the scheduler before every schedule call, so each
				// submission repeats the check.
				ServiceContext.checkReady(dis_);
				dis_.schedule(runnable);
				return;
			default:
				((h0_2) this.target).post(runnable);
				return;
		}
	}
}
