/*
 * Stores a keyframe flag and an index; the middle constructor argument is not kept.
 */
package media.mp4;

public final class SampleFlags {
    public final int index;
    public final boolean keyframe;

    public SampleFlags(boolean keyframe, int i, int index) {
        this.index = index;
        this.keyframe = keyframe;
    }
}
