/*
 * Holds a filtered list together with the original list it was taken from.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase.data

data class FilterPackage<T>(
    val filteredList: List<T>,
    val originalList: List<T>
)
