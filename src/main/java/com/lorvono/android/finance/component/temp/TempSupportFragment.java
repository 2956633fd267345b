package com.lorvono.android.finance.component.temp;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base fragment of the component's fragments and of the app's fragments: a Fragmentation
 * SupportFragment, so it can be started on the stack and gets onSupportVisible/onSupportInvisible.
 */
public class TempSupportFragment extends SupportFragment {
}
