/*
 * Exposes the module EmailHelper builds from ModuleDefinition as a static field.
 */
package koinmodules

import helpers.EmailHelper

object AppModule {
    @JvmField
    val module = EmailHelper.module(ModuleDefinition)
}
