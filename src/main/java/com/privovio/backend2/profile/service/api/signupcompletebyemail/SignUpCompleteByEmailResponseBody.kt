package com.privovio.backend2.profile.service.api.signupcompletebyemail

/**
 * The answer to a finished sign-up by email: callers only need it to be there, and read no field.
 */
class SignUpCompleteByEmailResponseBody
