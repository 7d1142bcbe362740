package app.ui3;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import app.protect.Checks;
import guard.AlertType;
import kotlin.jvm.internal.Ref;

// Hidden-string decoder (decodes nothing, gives back its argument) and the alert key of the input checks.
public final class MessageKeys {
    public static final AlertType INVALID_INPUT = AlertType.INVALID_INPUT;

    public static String decode(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    // The bottom navigation with a back stack of its own per tab: one NavHostFragment per graph in the container (tagged by its
    // index; the menu item ids are the graph ids), the selected one attached and the others detached. Selecting, reselecting and
    // going back are handled by NavItemSelectedListener, CallbackDispatcher and BottomNavBackStackListener; the selected tab's
    // NavController is handed on through the returned LiveData.
    public LiveData<NavController> setupWithNavController(BottomNavigationView navBar, List<Integer> navGraphIds, FragmentManager fragmentManager, int containerId) {
        SparseArray<String> itemTags = new SparseArray<>();
        MutableLiveData<NavController> navControllerLiveData = new MutableLiveData<>();
        Ref.IntRef startItem = new Ref.IntRef();
        for (int index = 0; index < navGraphIds.size(); index++) {
            String tag = "bottomNavigation#" + index;
            NavHostFragment host = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
            if (host == null) {
                host = NavHostFragment.create(navGraphIds.get(index));
                fragmentManager.beginTransaction().add(containerId, host, tag).commitNow();
            }
            int graphId = host.getNavController().getGraph().getId();
            if (index == 0)
                startItem.element = graphId;
            itemTags.put(graphId, tag);
            if (navBar.getSelectedItemId() == graphId) {
                navControllerLiveData.setValue(host.getNavController());
                FragmentTransaction transaction = fragmentManager.beginTransaction().attach(host);
                if (index == 0)
                    transaction.setPrimaryNavigationFragment(host);
                transaction.commitNow();
            } else {
                fragmentManager.beginTransaction().detach(host).commitNow();
            }
        }
        String rootTag = itemTags.get(startItem.element);
        Ref.ObjectRef selection = new Ref.ObjectRef();
        selection.element = itemTags.get(navBar.getSelectedItemId());
        Ref.BooleanRef onStartTab = new Ref.BooleanRef();
        onStartTab.element = Checks.areEqual(selection.element, rootTag);
        navBar.setOnNavigationItemSelectedListener(new NavItemSelectedListener(fragmentManager, itemTags, selection, rootTag, onStartTab, navControllerLiveData));
        navBar.setOnNavigationItemReselectedListener(new CallbackDispatcher(itemTags, fragmentManager, 3));
        fragmentManager.addOnBackStackChangedListener(new BottomNavBackStackListener(onStartTab, this, fragmentManager, rootTag, navBar, startItem, navControllerLiveData));
        return navControllerLiveData;
    }
}
