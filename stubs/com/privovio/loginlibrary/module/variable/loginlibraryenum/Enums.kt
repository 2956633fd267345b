// Stand-in for the maker's sign-in library enums (com.privovio.loginlibrary.module.variable.loginlibraryenum):
// how the member signed in, the member's authority, the authorization kinds and the page actions.
// Written from the app's callers.
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginType {
    /** Nobody has signed in yet. */
    DEFAULT,
    GUEST,
    AUTO_GUEST,
    EMAIL,
    AUTO_EMAIL,
    FACEBOOK_LOGIN,
    AUTO_FACEBOOK,
    CELLPHONE,
    AUTO_CELLPHONE,
    AUTO
}

/** The member's authority; [value] is what the app stores in its preferences. */
enum class AuthType(val value: Int) {
    FREE(0),
    MOBILE(1),
    COMPUTER(2),
    UNKNOWN(-1)
}

enum class AuthorizationType {
    MOBILE_PAID
}

/** What the sign-in page does on opening: show the page, or sign out first. */
enum class LoginAction {
    TO_LOGIN,
    LOGOUT
}
