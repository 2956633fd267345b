// Stand-in for the maker's backend2 additional-information koin module
// (com.privovio.backend2.additioninformationrevisit.di): the app builds its web client itself
// (AdditionalInformationRevisitDataSourceDefinition) and resolves nothing from here.
package com.privovio.backend2.additioninformationrevisit.di

import org.koin.dsl.module

val additionalInformationRevisitServiceModule = module { }
