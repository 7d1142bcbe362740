/*
 * Switches bottom-navigation tabs, each backed by a NavHostFragment found by tag. Selecting a new
 * tab pops entries down to and including the one named rootTag. Unless the new tab is the root
 * tab, it then attaches the chosen host in a back-stack transaction. Last it records the
 * selection, the start-tab flag and the new NavController in the shared holders. It returns true
 * only when a switch happens; reselecting the current tab, or any call after state is saved,
 * returns false.
 */
package app.ui3;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalvelin.balasplayer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.fileimport.FileImporter;
import app.protect.Checks;
import database.XorDecoder;
import kotlin.jvm.internal.Ref;

public final class NavItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final FragmentManager fragmentManager;
    public final SparseArray itemTags;
    /**
     * Holds the tag of the tab shown now; it is compared with the new tag to tell a real change
     * from a repeat.
     */
    public final Ref.ObjectRef selection;
    public final String rootTag;
    public final Ref.BooleanRef onStartTab;
    public final MutableLiveData navControllerLiveData;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        FragmentManager fragmentManager = this.fragmentManager;
        SparseArray itemTags = this.itemTags;
        Ref.ObjectRef selection = this.selection;
        String rootTag = this.rootTag;
        Ref.BooleanRef onStartTab = this.onStartTab;
        MutableLiveData navControllerLiveData = this.navControllerLiveData;
        Checks.checkParameter(fragmentManager, XorDecoder.decode(""));
        Checks.checkParameter(itemTags, FileImporter.decode(""));
        Checks.checkParameter(selection, XorDecoder.decode(""));
        Checks.checkParameter(onStartTab, FileImporter.decode(""));
        Checks.checkParameter(navControllerLiveData, XorDecoder.decode(""));
        Checks.checkParameter(item, FileImporter.decode(""));
        // Fragment transactions cannot be committed after the manager has saved its state, so the
        // whole switch is skipped then.
        if (!fragmentManager.isStateSaved()) {
            String newSelectedTagName = (String) itemTags.get(item.getItemId());
            if (!Checks.areEqual(selection.element, newSelectedTagName)) {
                // Popping inclusively to the entry named rootTag undoes an earlier switch, so the
                // new transaction replaces it rather than stacking on it; when no entry has that
                // name, nothing is popped.
                fragmentManager.popBackStack(rootTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Fragment findFragmentByTag = fragmentManager.findFragmentByTag(newSelectedTagName);
                if (findFragmentByTag != null) {
                    NavHostFragment newSelectedFragment = (NavHostFragment) findFragmentByTag;
                    // Selecting the root tab adds no transaction, because the pop above already
                    // removed the switch that had attached another host.
                    if (!Checks.areEqual(rootTag, newSelectedTagName)) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim).attach(newSelectedFragment)
                                .setPrimaryNavigationFragment(newSelectedFragment);
                        int sparseArraySize = itemTags.size();
                        // For each tag that differs from the new one, the fragment found by
                        // rootTag is detached, and checkNotNull requires that root host to exist.
                        // With three tabs this runs once per tag other than the selected one.
                        for (int i = 0; i < sparseArraySize; i++) {
                            int key = itemTags.keyAt(i);
                            String tag = (String) itemTags.valueAt(i);
                            if (!Checks.areEqual(tag, newSelectedTagName)) {
                                Fragment findStartFragment = fragmentManager.findFragmentByTag(rootTag);
                                Checks.checkNotNull(findStartFragment);
                                fragmentTransaction.detach(findStartFragment);
                            }
                        }
                        // Naming the entry rootTag is what the inclusive pop above and any
                        // back-stack scan for rootTag look for.
                        fragmentTransaction.addToBackStack(rootTag).setReorderingAllowed(true).commit();
                    }
                    // These updates also run for the root tab, so selecting it sets onStartTab to
                    // true and publishes the root host's controller.
                    selection.element = newSelectedTagName;
                    onStartTab.element = Checks.areEqual(newSelectedTagName, rootTag);
                    NavController controller = newSelectedFragment.getNavController();
                    // LiveData.setValue must run on the main thread, which is where the bar's
                    // selection callbacks arrive.
                    navControllerLiveData.setValue(controller);
                    return true;
                }
                // Reached when no fragment carries the new tag, including an item id that is
                // missing from itemTags.
                throw new NullPointerException(XorDecoder.decode(""));
            }
        }
        return false;
    }

    public NavItemSelectedListener(FragmentManager fragmentManager, SparseArray itemTags, Ref.ObjectRef selection, String rootTag, Ref.BooleanRef onStartTab, MutableLiveData navControllerLiveData) {
        this.fragmentManager = fragmentManager;
        this.itemTags = itemTags;
        this.selection = selection;
        this.rootTag = rootTag;
        this.onStartTab = onStartTab;
        this.navControllerLiveData = navControllerLiveData;
    }
}
