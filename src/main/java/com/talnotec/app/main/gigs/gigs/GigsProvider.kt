/*
 * Fetches gigs for a filter; results come back through GigsPresenter.
 */
package com.talnotec.app.main.gigs.gigs

interface GigsProvider {
    fun requestGigs(filter: String)
    fun unSubscribe()
}
