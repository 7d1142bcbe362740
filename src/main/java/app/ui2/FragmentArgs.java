/*
 * Holds the argument key under which ItemListFragment.onCreate reads its item id.
 */
package app.ui2;

import app.ui.Constants;

public final class FragmentArgs {
    public static final String ARG_ITEM_ID = Constants.ITEM_ID_KEY;
}
