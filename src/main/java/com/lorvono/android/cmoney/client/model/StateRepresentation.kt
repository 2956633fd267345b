package com.lorvono.android.cmoney.client.model

/**
 * A state representation interface for status objects.
 */
interface StateRepresentation<T> {

    /**
     * The numeric value of the state.
     */
    val value: Int

    /**
     * The state object this representation stands for.
     */
    val state: T

}
