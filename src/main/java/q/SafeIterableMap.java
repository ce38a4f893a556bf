/*
 * Keeps entries in a doubly linked chain from x to y: a finds an entry by walking forward from x,
 * and b removes it and returns the entry's y. Each iterator handed out starts from the current x
 * and y and is recorded in z, so b can pass the entry to every live iterator's a before any link
 * changes. equals, hashCode and toString all walk the chain through iterator(), so each call
 * registers one more iterator in z. A falls by one per successful b; an absent key leaves x, y, A
 * and the iterators untouched.
 */
package q;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked entries: x is the head and y the tail. Entries link forward through z
 * and back through A, while this class's own A counts entries. Live iterators are weak keys in the
 * map z, so a removal can notify them.
 */
public class SafeIterableMap implements Iterable {
    public c_2 x;
    public c_2 y;
    public final WeakHashMap z = new WeakHashMap();
    public int A = 0;

    /**
     * Linear scan from the head, O(n); returns null when no entry's key equals the argument.
     */
    public c_2 a(Object key) {
        c_2 entry;
        // The loop variable doubles as the result: it stops on the first entry whose x equals key,
        // or runs off the tail as null. Example: with keys k1, k2, a(k2) visits k1, then k2, and
        // returns the second entry.
        for (entry = this.x; entry != null; entry = entry.z) {
            if (entry.x.equals(key)) {
                break;
            }
        }
        return entry;
    }

    public Object b(Object key) {
        c_2 entry = a(key);
        if (entry == null) {
            return null;
        }
        // The size drops and iterators are notified before unlinking, so listeners still see the
        // entry's neighbours. A missing key and a stored null value both return null.
        this.A--;
        // With no live iterator, the key set is not walked at all.
        if (!this.z.isEmpty()) {
            for (e_2 listener : (Set<e_2>) this.z.keySet()) {
                listener.a(entry);
            }
        }
        // A predecessor now skips the entry; without one the entry was the head, so x moves to its
        // successor.
        c_2 entry2 = entry.A;
        if (entry2 != null) {
            entry2.z = entry.z;
        } else {
            this.x = entry.z;
        }
        // Mirrors the step above from the other side. Example: removing the only entry leaves both
        // x and y null.
        c_2 entry4 = entry.z;
        if (entry4 != null) {
            entry4.A = entry2;
        } else {
            this.y = entry2;
        }
        // Clearing both links detaches the removed entry from the list.
        entry.z = null;
        entry.A = null;
        return entry.y;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other == this) {
            return true;
        }
        if (!(other instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap otherMap = (SafeIterableMap) other;
        // Sizes are compared first. Entries are then compared pairwise in order, so the same
        // entries in a different order are unequal.
        if (this.A != otherMap.A) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = otherMap.iterator();
        while (true) {
            b_2 entryIterator = (b_2) it;
            if (!entryIterator.hasNext()) {
                break;
            }
            b_2 entryIterator2 = (b_2) it2;
            if (!entryIterator2.hasNext()) {
                break;
            }
            Map.Entry next = (Map.Entry) entryIterator.next();
            Object next2 = entryIterator2.next();
            if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                return false;
            }
        }
        b_2 entryIterator3 = (b_2) it;
        // A leftover entry on either side means the lengths differ.
        if (entryIterator3.hasNext() || ((b_2) it2).hasNext()) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, which is order-independent; maps that are equal under equals
        // therefore hash the same.
        Iterator it = iterator();
        int i = 0;
        while (true) {
            b_2 entryIterator = (b_2) it;
            if (entryIterator.hasNext()) {
                // An empty map yields 0.
                i += ((Map.Entry) entryIterator.next()).hashCode();
            } else {
                return i;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        // Every call builds a fresh iterator over the chain as it is now.
        b_2 entryIterator = new b_2(this.x, this.y, 0);
        // Registered weakly, so an iterator drops out of z once nothing else references it.
        this.z.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final String toString() {
        // Example: two entries print as "[e1, e2]"; an empty map prints "[]".
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            b_2 entryIterator = (b_2) it;
            if (entryIterator.hasNext()) {
                sb.append(((Map.Entry) entryIterator.next()).toString());
                // The separator is added only when another entry follows, so no trailing comma
                // appears.
                if (entryIterator.hasNext()) {
                    sb.append(", ");
                }
            } else {
                sb.append("]");
                return sb.toString();
            }
        }
    }
}
