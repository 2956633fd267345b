// Stand-in for the maker's backend2 API-log marker (com.privovio.backend2.base.model.calladapter):
// a Retrofit method marked with it has its calls recorded by RecordApiLogCallAdapterFactory.
package com.privovio.backend2.base.model.calladapter

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RecordApi
