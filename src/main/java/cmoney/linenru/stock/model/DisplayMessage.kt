/*
 * Models every user-facing message as a closed hierarchy, grouped by situation (common errors,
 * login, registration, input validation, password reset, suggestion sending), with each leaf class
 * supplying a title and message through DisplayMessageInterface. The text is loaded from Android
 * string resources when each instance is constructed, using the shared resources property.
 * MyApplication.context must therefore be set before any message is created, or the non-null
 * assertion throws. A null title means the message has no heading. Because every level is sealed,
 * a `when` over these types can be checked for exhaustiveness.
 */
package cmoney.linenru.stock.model

import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R

/**
 * The root only declares the interface; every concrete leaf overrides both title and message.
 */
sealed class DisplayMessage : DisplayMessageInterface {

    /**
     * The base constructor runs before subclass property initializers, so this is already set when
     * each leaf's title and message call getString.
     */
    internal val resources = MyApplication.context!!.resources

    /**
     * This sits directly under the root rather than in one of the grouped subclasses.
     */
    class DataUpdateFail : DisplayMessage(), DisplayMessageInterface {

        override val title: String? = null

        /**
         * The string is resolved once per instance, so a configuration change after creation does
         * not alter an existing message.
         */
        override val message: String = resources.getString(R.string.data_update_fail)

    }

    /**
     * 通用的錯誤
     */
    sealed class CommonError: DisplayMessage() {

        /**
         * 代表網路發生異常的時候
         */
        class NetworkError: DisplayMessage.CommonError(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.network_error_message)
        }

        /**
         * 認證失敗
         */
        class AuthFailError: DisplayMessage.CommonError(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.auth_fail_message)
        }

    }

    /**
     * 登入相關錯誤
     */
    sealed class LoginError: DisplayMessage() {

        /**
         * 當使用者登入失敗時 代表帳號或密碼錯誤
         */
        class InvalidInfo: LoginError(), DisplayMessageInterface {
            /**
             * This shares generic_error_title with PasswordReset.InvalidEmail.
             */
            override val title: String = resources.getString(R.string.generic_error_title)

            override val message: String = resources.getString(R.string.login_fail_message)
        }

        /**
         * 沒有完成 Email 認證時
         */
        class FailedEmailVerification: LoginError(), DisplayMessageInterface {
            override val title: String = resources.getString(R.string.email_confirmation_title)

            override val message: String = resources.getString(R.string.email_confirmation_message)
        }
    }

    /**
     * 註冊相關錯誤
     */
    sealed class RegisterError: DisplayMessage() {

        /**
         * Email 已註冊
         */
        class AlreadyRegistered: RegisterError(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.invalid_email_register_message)
        }

        /**
         * This is the only leaf where both title and message are null, so a consumer gets no text
         * to show.
         */
        class Unknown: RegisterError(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String? = null
        }

    }

    /**
     * 輸入驗證錯誤
     */
    sealed class ValidationError: DisplayMessage() {
        /**
         * This has the same simple name as PasswordReset.InvalidEmail, so the enclosing class must
         * be written to tell them apart.
         */
        class InvalidEmail: ValidationError(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.invalid_email_input_message)
        }

        class InvalidPassword: ValidationError(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.invalid_password_input_message)
        }

        class InvalidRepeatedPassword: ValidationError(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.invalid_confirm_password_input_message)
        }
    }

    /**
     * Both password reset outcomes carry a non-null title, unlike most other leaves.
     */
    sealed class PasswordReset: DisplayMessage() {

        class Success: PasswordReset(), DisplayMessageInterface {
            override val title: String = resources.getString(R.string.password_reset_email_sended_title)

            override val message: String = resources.getString(R.string.password_reset_email_sended_message)
        }

        class InvalidEmail: PasswordReset(), DisplayMessageInterface {
            override val title: String = resources.getString(R.string.generic_error_title)

            override val message: String =
                resources.getString(R.string.email_not_exists)
        }
    }

    sealed class SendSuggestionResult: DisplayMessage() {
        /**
         * Both outcomes leave the title null and differ only in their message resource.
         */
        class SUCCESS: SendSuggestionResult(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.send_suggestion_success)
        }

        class FAIL: SendSuggestionResult(), DisplayMessageInterface {
            override val title: String? = null

            override val message: String = resources.getString(R.string.send_suggestion_fail)
        }
    }

}
