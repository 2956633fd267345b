/*
 * Reuses FuturesViewModel unchanged, passing the context to its constructor.
 */
package com.lorvono.android.finance.component.vm;

import android.content.Context;

public class OptionViewModel extends FuturesViewModel {
    public OptionViewModel(Context context) {
        super(context);
    }
}
