/*
 * Builds the player session's StreamSourceRepository from the arguments held in the saved state.
 * The repository is given the application and this ViewModel's coroutine scope, and that scope is
 * cancelled when the ViewModel is cleared.
 */
package app.channels;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.network.StreamSourceRepository;
import app.player.PlayerActivityArgs;

import kotlinx.coroutines.CoroutineScope;

public final class SessionViewModel extends ViewModel {
    public final StreamSourceRepository repository;
    public final SavedStateHandle savedState;

    public SessionViewModel(SavedStateHandle savedStateHandle, Application application) {
        this.savedState = savedStateHandle;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        PlayerActivityArgs playerActivityArgs;
        // If the saved state cannot be read as player arguments, the stack trace is printed and
        // default PlayerActivityArgs are used, so the ViewModel is still created.
        try {
            playerActivityArgs = PlayerActivityArgs.fromSavedStateHandle(savedStateHandle);
        } catch (Exception e) {
            e.printStackTrace();
            playerActivityArgs = new PlayerActivityArgs();
        }
        this.repository = new StreamSourceRepository(application, scope, playerActivityArgs);
    }
}
