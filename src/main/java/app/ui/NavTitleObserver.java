package app.ui;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.jalvelin.balasplayer.launch.MainActivity;

import java.util.Objects;

public final class NavTitleObserver implements Observer {
    public final MainActivity host;
    public final LiveData liveData;
    public final NavController.OnDestinationChangedListener destinationListener;

    public NavTitleObserver(MainActivity host, LiveData liveData, NavController.OnDestinationChangedListener destinationListener) {
        this.host = host;
        this.liveData = liveData;
        this.destinationListener = destinationListener;
    }

    @Override
    public final void onChanged(Object o) {
        NavController navController = (NavController) o;
        ActionBar supportActionBar = host.getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        NavController current = (NavController) liveData.getValue();
        Objects.requireNonNull(current);
        // Re-register so the listener is attached exactly once
        current.removeOnDestinationChangedListener(destinationListener);
        ((NavController) liveData.getValue()).addOnDestinationChangedListener(destinationListener);
        NavigationUI.setupActionBarWithNavController(host, navController);
    }
}
