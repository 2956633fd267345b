// Stand-in for the maker's billing library authorization (com.privovio.purchase.model.authorization):
// whether the member has paid for the app, and until when. Java, because the app reads it both as
// properties (state, expireTime) and through the getters.
package com.privovio.purchase.model.authorization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public class ProductAuthorization {

    public enum State {
        Free,
        Paid
    }

    @NonNull
    private final State state;
    @Nullable
    private final Date expireTime;

    public ProductAuthorization(@NonNull State state, @Nullable Date expireTime) {
        this.state = state;
        this.expireTime = expireTime;
    }

    @NonNull
    public State getState() {
        return state;
    }

    /** The end of the paid period; null when free. */
    @Nullable
    public Date getExpireTime() {
        return expireTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProductAuthorization(state=" + state + ", expireTime=" + expireTime + ")";
    }
}
