/*
 * Module value built by passing DataModuleDefinition to modules.buildModule.
 */
package di

import dsl.ModuleDsl

val module: ModuleDsl = modules.buildModule(DataModuleDefinition)
