package app.ui2;

// Arguments of FinishedFragment: the item id, under the one key the download lists use.
public final class FinishedFragmentArgs {
    public static final String KEY_ITEM_ID = FragmentArgs.ARG_ITEM_ID;
}
