/*
 * A d_2 node that carries one s_2 payload under an integer id.
 */
package media.mp4;

import app.ui.layout.d_2;

import w1.s_2;

public final class Mp4Leaf extends d_2 {
    public final s_2 payload;

    public Mp4Leaf(int i, s_2 payload) {
        super(i, 2);
        this.payload = payload;
    }
}
