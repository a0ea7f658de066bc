package com.privovio.backend2.profile.service.api.signupcompletebyphone

/**
 * The answer to a finished sign-up by cellphone: callers only need it to be there, and read no field.
 */
class SignUpCompleteByPhoneResponseBody
