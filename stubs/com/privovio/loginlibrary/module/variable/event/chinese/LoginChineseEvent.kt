// Stand-in for the maker's sign-in library Chinese-named log event
// (com.privovio.loginlibrary.module.variable.event.chinese): a LoginEvent whose name is Chinese.
package com.privovio.loginlibrary.module.variable.event.chinese

import com.privovio.loginlibrary.module.log.LoginEvent

class LoginChineseEvent(name: String, parameters: Map<String, String> = emptyMap()) :
    LoginEvent(name, parameters)
