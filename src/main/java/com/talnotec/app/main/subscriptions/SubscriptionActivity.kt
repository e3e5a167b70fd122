/*
 * A screen that hosts SubscriptionFragment inside BaseActivity, titled with the subscription
 * string and tied to the HOME drawer item. It ignores back presses and runs the base authorization
 * only when shouldAuthorizeUser is set. When billing is set up, it registers itself with
 * WalletManager.
 */
package com.talnotec.app.main.subscriptions

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.navigation.HOME

class SubscriptionActivity : BaseActivity()
{

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.subscription)
    }

    override fun getNavigationDrawerItemId(): Int {
        return HOME
    }

    override fun getChildFragmentTag(): String {
        return SUBSCRIPTION_FRAGMENT_TAG
    }

    override fun authorizeUser()
    {
        if(shouldAuthorizeUser)
            super.authorizeUser()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        addFragment(SubscriptionFragment(), getChildFragmentTag())


    }

    override fun onBackPressedInternal() {
        /* NO OP */
    }

    override fun initializeBillingLibrary() {
        super.initializeBillingLibrary()
        // Set as presenter before the billing helper is initialized, so WalletManager already
        // refers to this activity when setup starts.
        WalletManager.presenter = this
        WalletManager.initBillingHelper(this, purchaseProductCallback, false)
    }

}
