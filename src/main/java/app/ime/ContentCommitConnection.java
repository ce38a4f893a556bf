/*
 * Wraps an InputConnection so that content a keyboard commits, such as an image, goes first to a
 * CommitContentListener. Only when the listener returns false does the call reach the wrapped
 * connection.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.compat.CommitContentListener;
import app.rpc.ValueHolder;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CommitContentListener handler;

    public ContentCommitConnection(InputConnection connection, CommitContentListener handler) {
        // Passing false makes the wrapper immutable, so its target cannot be swapped later with
        // setTarget.
        super(connection, false);
        this.handler = handler;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        // On API 25 and later a non-null info is wrapped and tagged 27 in a ValueHolder. Otherwise
        // the listener gets null content but still gets the flags and the bundle.
        ValueHolder content = null;
        if (inputContentInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                content = new ValueHolder(new InputContentInfoWrapper(inputContentInfo), 27);
            }
        }
        // A true result counts as handled, and the wrapped connection never sees the content.
        if (this.handler.onCommitContent(content, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
