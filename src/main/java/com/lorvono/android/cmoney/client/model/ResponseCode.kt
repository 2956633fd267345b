/*
 * Groups server response codes into nested enums, one per request type, where each constant pairs
 * a numeric code (value) with a client-side state (state) taken from StateRepresentation. Several
 * codes can map onto one state, and the same number can mean different things in different enums.
 * Auth is the exception: it carries only an Int through its constructor and has no state. The
 * outer class has a private constructor and no members of its own, so it only serves as a
 * namespace for these enums.
 */
package com.lorvono.android.cmoney.client.model

class ResponseCode private constructor() {

    enum class Register : StateRepresentation<RegisterState> {
        SUCCESS {
            override val state: RegisterState = RegisterState.SUCCESS

            override val value: Int = 1
        },
        /**
         * Codes 4, 6 and 11 are distinct server codes that all report REGISTERED, so callers that
         * only read state cannot tell them apart.
         */
        ALREADY_REGISTERED_4 {
            override val state: RegisterState = RegisterState.REGISTERED

            override val value: Int = 4
        },
        ALREADY_REGISTERED_6 {
            override val state: RegisterState = RegisterState.REGISTERED

            override val value: Int = 6
        },
        ALREADY_REGISTERED_11 {
            override val state: RegisterState = RegisterState.REGISTERED

            override val value: Int = 11
        },

        BLACK_ACCOUNT {
            override val state: RegisterState = RegisterState.BLACKED

            override val value: Int = 10
        },
    }

    enum class Login : StateRepresentation<LoginState> {

        SUCCESS {
            override val state: LoginState = LoginState.SUCCESS

            override val value: Int = 1
        },
        INVALID_EMAIL_PASSWORD {
            override val state: LoginState = LoginState.INVALID_LOGIN

            override val value: Int = 2
        },
        REGISTRATION_NOT_DONE {
            override val state: LoginState = LoginState.REGISTRATION_NOT_DONE

            override val value: Int = 3
        },
        /**
         * Code 110 maps to SUCCESS, so an expired trial still counts as a successful login for
         * anything that reads only state.
         */
        TRIAL_EXPIRED {
            override val state: LoginState = LoginState.SUCCESS

            override val value: Int = 110
        }
    }

    enum class FBLogin : StateRepresentation<LoginState> {

        SUCCESS {
            override val state: LoginState = LoginState.SUCCESS

            override val value: Int = 1
        },
        /**
         * A Facebook login that creates an account (code 2) counts as SUCCESS, while code 2 means
         * INVALID_LOGIN in Login, so a code must be read against the enum of the request that
         * produced it.
         */
        NEW_ACCOUNT {
            override val state: LoginState = LoginState.SUCCESS

            override val value: Int = 2
        },
        INVALID_FB {
            override val state: LoginState = LoginState.INVALID_LOGIN

            override val value: Int = 5
        },
        TRIAL_EXPIRED {
            override val state: LoginState = LoginState.SUCCESS

            override val value: Int = 110
        }
    }

    /**
     * Codes 1 and 3 both report the reset mail as sent, and codes 5 and 6 both report an invalid
     * account.
     */
    enum class ForgetPassword : StateRepresentation<PasswordResetState> {
        NORMAL {
            override val state: PasswordResetState = PasswordResetState.EMAIL_ALREADY_SEND

            override val value: Int = 1
        },
        APPLIED {
            override val state: PasswordResetState = PasswordResetState.EMAIL_ALREADY_SEND

            override val value: Int = 3
        },
        INVALID_FORMAT {
            override val state: PasswordResetState = PasswordResetState.INVALID_ACCOUNT

            override val value: Int = 5
        },
        ACCOUNT_NOT_EXIST {
            override val state: PasswordResetState = PasswordResetState.INVALID_ACCOUNT

            override val value: Int = 6
        }
    }

    enum class Auth(val value: Int) {
        SUCCESS(1),
        FAIL(2)
    }
}
