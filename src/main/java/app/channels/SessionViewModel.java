package app.channels;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b1;

import app.network.StreamSourceRepository;
import app.player.PlayerActivityArgs;

import com.google.android.gms.internal.measurement.i5_2;

import scopes.ClosableScope;

public final class SessionViewModel extends ViewModel {
    public final StreamSourceRepository repository;
    public final SavedStateHandle savedState;

    public SessionViewModel(SavedStateHandle savedStateHandle, Application application) {
        this.savedState = savedStateHandle;
        ClosableScope scope = b1.g(this);
        PlayerActivityArgs playerActivityArgs;
        // Missing or unreadable arguments don't crash the screen. The error is printed and the
        // repository gets default arguments instead.
        try {
            playerActivityArgs = i5_2.e(savedStateHandle);
        } catch (Exception e) {
            e.printStackTrace();
            playerActivityArgs = new PlayerActivityArgs(null, 511);
        }
        this.repository = new StreamSourceRepository(application, scope, playerActivityArgs);
    }
}
