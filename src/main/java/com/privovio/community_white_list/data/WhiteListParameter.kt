package com.privovio.community_white_list.data

/**
 * The member's state the white-list chain inspects. The app supplies its own implementation under
 * WHITE_LIST_PARAM.
 */
interface WhiteListParameter {
    /** 可以發言的 email 網域，例如 gmail.com */
    var emailDomainList: List<String>
    var userEmail: String
    var isCellphoneLogin: Boolean
    var isBindCellPhone: Boolean
    var isVip: Boolean
    var isGuest: Boolean
}

/**
 * Holds the values set on it; a new instance describes a guest with no e-mail.
 */
class DefaultWhiteListParameter(
    override var emailDomainList: List<String> = emptyList(),
    override var userEmail: String = "",
    override var isCellphoneLogin: Boolean = false,
    override var isBindCellPhone: Boolean = false,
    override var isVip: Boolean = false,
    override var isGuest: Boolean = true
) : WhiteListParameter
