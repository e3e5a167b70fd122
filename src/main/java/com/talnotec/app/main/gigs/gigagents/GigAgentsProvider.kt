/*
 * Network side of the gig-agents email request.
 */
package com.talnotec.app.main.gigs.gigagents

interface GigAgentsProvider {
    fun sendEmail(gigId: String)
    fun unSubscribe()
}
