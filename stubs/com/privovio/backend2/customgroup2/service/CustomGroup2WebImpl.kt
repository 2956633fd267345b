// Stand-in for the maker's backend2 custom-group (second version) web client implementation: the
// same groups in the local Backend2Store as CustomGroupWebImpl.
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup.service.CustomGroupWebImpl
import standin.backend2.Backend2Store

class CustomGroup2WebImpl(store: Backend2Store, setting: Setting) : CustomGroupWebImpl(store, setting), CustomGroup2Web
