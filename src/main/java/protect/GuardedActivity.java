package protect;

import app.protect.MainActivity;

// A screen that runs the protection start-up of app.protect.MainActivity before its own.
public class GuardedActivity extends MainActivity {
}
