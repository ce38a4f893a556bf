/*
 * Forms a node in a tree. Each container keeps child leaves and child containers in two lists,
 * plus a timestamp. Both find methods scan only direct children in insertion order and return the
 * first element whose inherited b equals the id, or null. Nothing in this class fills the lists,
 * so callers add children directly.
 */
package media.mp4;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.layout.d_2;

public final class Mp4Container extends d_2 {
    public final ArrayList containers;
    public final ArrayList leaves;
    public final long timestamp;

    public Mp4Container(int i, long timestamp) {
        // The id passes to d_2 as b, which both find methods and toString rely on.
        super(i, 2);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    /**
     * Nested containers are not searched, so a deeper match needs one call per level.
     */
    public final Mp4Container findContainer(int i) {
        ArrayList arrayList = this.containers;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            Mp4Container mp4Container = (Mp4Container) arrayList.get(index);
            if (mp4Container.b == i) {
                return mp4Container;
            }
        }
        return null;
    }

    public final Mp4Leaf findLeaf(int i) {
        ArrayList arrayList = this.leaves;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            Mp4Leaf mp4Leaf = (Mp4Leaf) arrayList.get(index);
            if (mp4Leaf.b == i) {
                return mp4Leaf;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Lists children through their own toString, so output grows with the depth of the tree.
        return d_2.b(this.b) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
