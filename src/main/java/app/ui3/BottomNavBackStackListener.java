/*
 * Reacts to every change of a fragment back stack under bottom navigation. When the start-tab flag
 * is false and no back-stack entry is named rootTag any more, it selects the start item on the
 * bar. Afterwards it makes sure the published NavController, if there is one, has a current
 * destination. The flag, the start item and the controller sit in mutable holders, so each call
 * reads their current values rather than values fixed at construction.
 */
package app.ui3;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import app.fileimport.FileImporter;
import app.protect.Checks;
import database.XorDecoder;
import kotlin.jvm.internal.Ref;

public final class BottomNavBackStackListener implements FragmentManager.OnBackStackChangedListener {
    /**
     * Mutable holder read on every call; when its element is true, the back-stack scan and the tab
     * reset are both skipped.
     */
    public final Ref.BooleanRef onStartTab;
    public final MessageKeys navConfig;
    public final FragmentManager fragmentManager;
    public final String rootTag;
    public final BottomNavigationView navBar;
    /**
     * Holder for the menu item id that is selected once no entry named rootTag remains.
     */
    public final Ref.IntRef startItem;
    public final MutableLiveData navControllerLiveData;

    @Override
    public final void onBackStackChanged() {
        Ref.BooleanRef onStartTab = this.onStartTab;
        MessageKeys navConfig = this.navConfig;
        FragmentManager fragmentManager = this.fragmentManager;
        String rootTag = this.rootTag;
        NavigationBarView navBar = this.navBar;
        Ref.IntRef startItem = this.startItem;
        LiveData navControllerLiveData = this.navControllerLiveData;
        Checks.checkParameter(onStartTab, FileImporter.decode(""));
        Checks.checkParameter(navConfig, XorDecoder.decode(""));
        Checks.checkParameter(fragmentManager, FileImporter.decode(""));
        Checks.checkParameter(navBar, XorDecoder.decode(""));
        Checks.checkParameter(startItem, FileImporter.decode(""));
        Checks.checkParameter(navControllerLiveData, XorDecoder.decode(""));
        if (!onStartTab.element) {
            Checks.checkValue(rootTag, FileImporter.decode(""));
            // Linear scan by index that compares each entry name with rootTag using
            // Checks.areEqual. With zero entries found stays false, so the start item is selected.
            // Example: entries named [rootTag] leave the bar alone, while [] resets it.
            int count = fragmentManager.getBackStackEntryCount();
            boolean found = false;
            for (int i = 0; i < count; i++) {
                FragmentManager.BackStackEntry element = fragmentManager.getBackStackEntryAt(i);
                if (Checks.areEqual(element.getName(), rootTag)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                navBar.setSelectedItemId(startItem.element);
        }
        // The controller is read when the callback fires; a null value means none has been
        // published yet, and the method returns without navigating.
        NavController controller = (NavController) navControllerLiveData.getValue();
        if (controller == null)
            return;
        // A controller with no current destination is sent to its own graph's id, which enters the
        // graph at its start destination.
        if (controller.getCurrentDestination() == null) {
            NavGraph graph = controller.getGraph();
            int id = graph.getId();
            controller.navigate(id);
        }
    }

    /**
     * Stores the holders as given; nothing is checked until onBackStackChanged runs.
     */
    public BottomNavBackStackListener(Ref.BooleanRef onStartTab, MessageKeys navConfig, FragmentManager fragmentManager, String rootTag, BottomNavigationView navBar, Ref.IntRef startItem, MutableLiveData navControllerLiveData) {
        this.onStartTab = onStartTab;
        this.navConfig = navConfig;
        this.fragmentManager = fragmentManager;
        this.rootTag = rootTag;
        this.navBar = navBar;
        this.startItem = startItem;
        this.navControllerLiveData = navControllerLiveData;
    }
}
