/*
 * Runnable that carries a kind tag, a target, a payload and an int, and performs one deferred
 * delivery when run. The delivery is chosen by kind: an activity result, a send-intent failure
 * turned into a result, an event forward, a notification of a listener set, or a message handler
 * call. The fields are final and set only in the constructors, so a task can be built on one
 * thread and run later on another.
 */
package app.dispatch;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Pair;

import app.receiver.SourceEventForwarder;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;

    /**
     * Both constructors fill the same four fields and differ only in argument order.
     */
    public DispatchTask(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    public DispatchTask(Object target, Object payload, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                results.ResultRegistry registry = (LocalResultRegistry)this.target;
                Object value = ((contracts.SynchronousResult)this.payload).value;
                // The int field holds a request code here; with no key mapped to it, the value is
                // dropped.
                String key = (String)registry.requestCodeToKey.get(this.index);
                if (key == null) break;
                results.CallbackEntry entry = (results.CallbackEntry)registry.keyToCallback.get(key);
                results.ResultCallback callback = entry != null ? entry.callback : null;
                // With no callback registered, the value is parked under the key in
                // parsedPendingResults and any pendingResults entry for that key is removed.
                if (callback == null) {
                    registry.pendingResults.remove(key);
                    registry.parsedPendingResults.put(key, value);
                    break;
                }
                // The callback fires only if the key was still in launchedKeys; removing it means
                // a second result for the same launch is ignored.
                if (!registry.launchedKeys.remove(key)) break;
                callback.onResult(value);
                break;
            }
            case 1: {
                results.ResultRegistry registry = (LocalResultRegistry)this.target;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException)this.payload;
                // The exception travels as an extra of an Intent with the contract's request
                // action and is dispatched with result code 0, which is Activity.RESULT_CANCELED.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                registry.dispatchResult(this.index, 0, intent);
                break;
            }
            case 2: {
                SourceEventForwarder forwarder = (SourceEventForwarder)this.target;
                Pair pair = (Pair)this.payload;
                ((analytics.EventCollector)forwarder.owner.eventListener).onEvent((Integer)pair.first, (source.PeriodId)pair.second, this.index);
                break;
            }
            case 3: {
                dispatchers.EventDispatcher dispatcher = (dispatchers.EventDispatcher)this.target;
                int eventIndex = dispatcher.index;
                source.PeriodId periodId = dispatcher.periodId;
                dispatchers.EventListener eventListener = (dispatchers.EventListener)this.payload;
                // Index and period come from the dispatcher itself; the task's int is the third
                // argument.
                eventListener.onEvent(eventIndex, periodId, this.index);
                break;
            }
            case 4: {
                CopyOnWriteArraySet holders = (CopyOnWriteArraySet)this.target;
                listeners.ListenerEvent event = (listeners.ListenerEvent)this.payload;
                // A CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed
                // during the callbacks do not disturb this loop.
                Iterator iterator = holders.iterator();
                while (iterator.hasNext()) {
                    listeners.ListenerHolder holder = (listeners.ListenerHolder)iterator.next();
                    if (holder.released) continue;
                    // An index of -1 means no flag is recorded; the holder is still marked
                    // notified and invoked.
                    if (this.index != -1) {
                        holder.flags.add(this.index);
                    }
                    holder.notified = true;
                    event.invoke(holder.listener);
                }
                break;
            }
            // Any other kind value, including negative ones, goes to the holder's delegate message
            // handler.
            default: {
                ((handlers.MessageHandler)((callbacks.CallbackHolder)this.target).delegate).handle(this.index, this.payload);
            }
        }
    }
}
