package accountpage

/**
 * The account page that ActionClickListener's kind 6 casts to is the settings page of a guest:
 * its header opens the login flow. That page stands in login.LoginFragment.
 */
typealias AccountFragment = login.LoginFragment
