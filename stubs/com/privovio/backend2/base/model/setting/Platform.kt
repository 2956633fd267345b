// Stand-in for the maker's backend2 platform enum (com.privovio.backend2.base.model.setting):
// the client platform sent with every API log.
package com.privovio.backend2.base.model.setting

enum class Platform(val code: Int) {
    Android(2)
}
