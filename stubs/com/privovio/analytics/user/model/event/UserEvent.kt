// Stand-in for the maker's analytics user event (com.privovio.analytics.user.model.event): the base
// type of the events feature modules report (the forum's logger events).
package com.privovio.analytics.user.model.event

interface UserEvent
