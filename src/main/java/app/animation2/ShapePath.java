/*
 * Records a path as a list of drawing operations, replayed onto an android Path by applyToPath,
 * plus a parallel shadow list of angle segments and corner arcs. Each lineTo adds its line, turns
 * the heading toward the new segment, inserting an arc for turns of up to 180 degrees, then moves
 * the pen; reset empties both lists.
 */
package app.animation2;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

import app.shape.AngleSegment;
import app.shape.ArcOperation;
import app.shape.LineOperation;
import app.shape.PathOperation;
import app.shape.ShapeOperationWrapper;

public final class ShapePath {

    public Object operations;
    public Object shadowOperations;

    public float x;
    public float y;
    public float startX;
    public float currentAngle;

    public ShapePath() {
        this.operations = new ArrayList<>();
        this.shadowOperations = new ArrayList<>();
        reset(0, 270, 0);
    }

    /**
     * Example: the no-argument constructor calls reset(0, 270, 0), so heading and endAngle are
     * both 270 and the pen sits at (0, 0).
     */
    public void reset(float startX, float startAngle, float sweepAngle) {
        this.startX = startX;
        this.x = 0;
        this.y = startX;
        this.currentAngle = startAngle;
        this.endAngle = (startAngle + sweepAngle) % 360;
        ((ArrayList) this.operations).clear();
        ((ArrayList) this.shadowOperations).clear();
    }

    public float endAngle;

    public void setAngle(float angle) {
        if (this.currentAngle == angle) {
            return;
        }
        // Adding 360 before the modulo keeps small backward turns positive: 270 to 300 gives 30
        // and adds an arc, while 270 to 260 gives 350, which exceeds 180 and returns with
        // currentAngle unchanged.
        float sweepAngle = (angle - this.currentAngle + 360) % 360;
        if (sweepAngle > 180) {
            return;
        }
        ArcOperation arc = new ArcOperation(this.x, this.y, this.x, this.y);
        arc.startAngle = this.currentAngle;
        arc.sweepAngle = sweepAngle;
        ((ArrayList) this.shadowOperations).add(new ShapeOperationWrapper(arc));
        this.currentAngle = angle;
    }

    public void applyToPath(Matrix matrix, Path path) {
        ArrayList operations = (ArrayList) this.operations;
        int size = operations.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) operations.get(i)).applyToPath(matrix, path);
        }
    }

    public void lineTo(float x, float y) {
        LineOperation line = new LineOperation();
        line.x = x;
        line.y = y;
        ((ArrayList) this.operations).add(line);

        // Built before x and y move, so the segment runs from the previous pen point to the new
        // one.
        AngleSegment segment = new AngleSegment(line, this.x, this.y);
        float startAngle = 270 + segment.getAngle();
        float endAngle = 270 + segment.getAngle();
        setAngle(startAngle);
        ((ArrayList) this.shadowOperations).add(segment);

        // Set even when setAngle skipped the arc, so the heading always follows the last line.
        this.currentAngle = endAngle;
        this.x = x;
        this.y = y;
    }

    // Leaves every field at its default value.
    public ShapePath(int i) {
    }
}
