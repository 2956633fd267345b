/*
 * Maps FREE to TRY_PAID when the remote config switch is on; other states pass through.
 */
package cmoney.linenru.stock.extension

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorvono.android.cmoney.client.model.UserAuthState

private const val OPEN_TRIAL_REMOTE_CONFIG_KEY = "PowerUserSwitch"

/**
 * Read once, on first use; config values fetched later are not seen.
 */
private val isPowerUser: Boolean = FirebaseRemoteConfig.getInstance().getBoolean(OPEN_TRIAL_REMOTE_CONFIG_KEY)

fun UserAuthState.toPowerUserAuthState(): UserAuthState = if ((this == UserAuthState.FREE) && isPowerUser) UserAuthState.TRY_PAID else this
