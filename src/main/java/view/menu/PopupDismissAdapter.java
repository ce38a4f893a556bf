/*
 * Forwards a popup window's dismissal to an owner object chosen by kind: kind 0 sends it to
 * MenuPopupHelper.onDismiss.
 */
package view.menu;

import android.widget.PopupWindow;

import tasks.TaskRunner;

public final class PopupDismissAdapter implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind. A kind 0 target must be a MenuPopupHelper and any other kind needs a
     * TaskRunner, otherwise onDismiss throws ClassCastException.
     */
    public PopupDismissAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                ((MenuPopupHelper) this.target).onDismiss();
                return;
            // For any kind other than 0, target is only cast and getClass is called, so no
            // dismissal callback is forwarded.
            default:
                TaskRunner taskRunner = (TaskRunner) this.target;
                taskRunner.getClass();
                return;
        }
    }
}
