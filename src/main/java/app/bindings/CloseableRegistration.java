/*
 * Ties a scope, looked up by key in the owner's scope table, to try-with-resources. On close it
 * finds the scope and, unless a collected item makes it throw first, removes the table entry keyed
 * by that scope's b field.
 */
package app.bindings;

import core.Container;

import factories.EntryFactory;

import registry.ScopeTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import util.LifecycleUtils;

public final class CloseableRegistration implements AutoCloseable {
    public final Container owner;
    public final String key;

    public CloseableRegistration(String key, Container owner) {
        this.key = key;
        this.owner = owner;
    }

    @Override  // java.lang.AutoCloseable
    public final void close() {
        ScopeTable table = (ScopeTable)this.owner.scopeRegistry;
        ConcurrentHashMap scopes = table.scopesById;
        wg.a_2 scope = (wg.a_2)scopes.get(this.key);
        // A key with no scope in the table makes close return without doing anything.
        if(scope != null) {
            nc.h_2 instances = (nc.h_2)table.container.instances;
            EntryFactory[] entries = (EntryFactory[])((ConcurrentHashMap)instances.z).values().toArray(new EntryFactory[0]);
            ArrayList list = new ArrayList<>();
            for(EntryFactory entry : entries) {
            }

            Iterator iterator = list.iterator();
            // Any collected item becomes the exception thrown here, which happens before the
            // removal, so the scope stays in the table.
            if(iterator.hasNext()) {
                throw LifecycleUtils.failureFor(iterator);
            }

            // The removal uses the scope's own b value rather than key.
            scopes.remove(scope.b);
        }
    }
}
