// Stand-in for the maker's crypto helper (com.privovio.crypto.di): it would register the Tink
// crypto configs its libraries encrypt with. Tink is not in this build and nothing here encrypts
// with it, so there is nothing to register.
package com.privovio.crypto.di

object CryptoHelper {
    fun registerTink() {
    }
}
