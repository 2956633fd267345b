package com.lorvono.android.finance.component.temp;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base activity of the component's screens and of the app's activities: a Fragmentation
 * SupportActivity, which hosts the fragment stack (loadRootFragment, start, pop, back handling).
 */
public class TempSupportActivity extends SupportActivity {
}
