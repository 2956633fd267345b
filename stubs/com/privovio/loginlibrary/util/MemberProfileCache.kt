// Stand-in for the maker's sign-in library profile cache (com.privovio.loginlibrary.util): the
// signed-in member's profile as the sign-in page last stored it.
package com.privovio.loginlibrary.util

import com.privovio.loginlibrary.module.variable.MemberProfileData

class MemberProfileCache(private val manager: LoginLibrarySharedPreferenceManager) {
    /** Read afresh on each access; an empty profile while nobody is signed in. */
    val data: MemberProfileData get() = manager.profile
}
